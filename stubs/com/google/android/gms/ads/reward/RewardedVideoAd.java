package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads RewardedVideoAd (before v20).
 */
public interface RewardedVideoAd {
    /** loadAd(adUnitId, request) */
    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    boolean isLoaded();

    /** show: does nothing unless an ad is loaded. */
    void show();
}
