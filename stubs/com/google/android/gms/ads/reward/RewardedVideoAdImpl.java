package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads internal class behind RewardedVideoAd (before v20). The SDK
 * keeps one instance per process ({@link #getInstance(Context)}, what
 * MobileAds.getRewardedVideoAdInstance returns).
 * <p>
 * A load reports onRewardedVideoAdLoaded to the listener set at the time the result
 * arrives, on the main thread. show() shows a loaded ad and reports opened, started,
 * onRewardedVideoCompleted, onRewarded with {@link #rewardAmount}, then closed. After a
 * show the ad is no longer loaded.
 * <p>
 * Test switches: {@link #rewardAmount} (default 1) is the amount the ad unit rewards; {@link #reset()} drops the
 * process instance.
 */
public class RewardedVideoAdImpl implements RewardedVideoAd {
    /** Test switch: the reward amount configured for the ad unit, given to onRewarded after a show. */
    public static int rewardAmount = 1;

    private static RewardedVideoAdImpl instance;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAdImpl(Context context) {
    }

    /** The process-wide rewarded video ad (MobileAds.getRewardedVideoAdInstance). */
    public static synchronized RewardedVideoAdImpl getInstance(Context context) {
        if (instance == null) instance = new RewardedVideoAdImpl(context);
        return instance;
    }

    /** Test switch: forgets the process-wide instance, its listener and its loaded ad. */
    public static synchronized void reset() {
        instance = null;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        // The ad unit id is ignored and onRewardedVideoAdFailedToLoad never fires; the real SDK
        // can report a failed load.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) return;
        loaded = false;
        final int amount = rewardAmount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem(amount));
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
