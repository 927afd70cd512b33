package d.e.b.b.a.x;

import d.e.b.b.a.d_2;

/**
 * Stand-in for Google Mobile Ads RewardedVideoAd (before v20).
 */
public interface b_2 {
    /** loadAd(adUnitId, request) */
    void a(String adUnitId, d_2 request);

    /** setRewardedVideoAdListener */
    void a(c_2 listener);
}
