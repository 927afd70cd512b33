package d.e.b.b.a.x;

import d.e.b.b.h.a.pf;

/**
 * Stand-in for Google Mobile Ads RewardedVideoAdListener (before v20). The stand-in rewarded ad
 * (d.e.b.b.h.a.sf) calls, after a show: R() opened, T() started, onRewardedVideoCompleted(),
 * a(pf) rewarded, U() closed. z() is left application (a click), which the stand-in never reports.
 */
public interface c_2 {
    /** onRewardedVideoAdOpened */
    void R();

    /** onRewardedVideoStarted */
    void T();

    /** onRewardedVideoAdClosed */
    void U();

    /** onRewardedVideoAdLoaded */
    void Y();

    /** onRewarded */
    void a(pf reward);

    /** onRewardedVideoAdFailedToLoad, with the error code */
    void c(int errorCode);

    /** onRewardedVideoCompleted */
    void onRewardedVideoCompleted();

    /** onRewardedVideoAdLeftApplication */
    void z();
}
