package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads RewardedVideoAdListener (before v20). The stand-in rewarded ad
 * (RewardedVideoAdImpl) calls, after a show: opened, started, onRewardedVideoCompleted, onRewarded,
 * closed. Left application (a click) the stand-in never reports.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLoaded();

    void onRewarded(RewardItem reward);

    /** onRewardedVideoAdFailedToLoad, with the error code */
    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();

    void onRewardedVideoAdLeftApplication();
}
