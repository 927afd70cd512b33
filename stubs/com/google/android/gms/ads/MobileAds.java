package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdImpl;

/**
 * Stand-in for Google Mobile Ads MobileAds (before v20).
 */
public final class MobileAds {
    private MobileAds() {
    }

    /** The process-wide rewarded video ad. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return RewardedVideoAdImpl.getInstance(context);
    }
}
