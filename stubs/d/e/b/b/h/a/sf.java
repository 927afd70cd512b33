package d.e.b.b.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.b.a.d_2;
import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;

/**
 * Stand-in for the Google Mobile Ads internal class behind RewardedVideoAd (before v20). The SDK
 * keeps one instance per process ({@link #getInstance(Context)}, what
 * MobileAds.getRewardedVideoAdInstance returns).
 * <p>
 * A load reports Y() (loaded) to the listener set at the time the result
 * arrives, on the main thread. b() shows a loaded ad and reports R() opened, T() started,
 * onRewardedVideoCompleted(), a(pf) rewarded with {@link #rewardAmount}, then U() closed. After a
 * show the ad is no longer loaded.
 * <p>
 * Test switches: {@link #rewardAmount} (default 1) is the amount the ad unit rewards; {@link #reset()} drops the
 * process instance.
 */
public class sf implements b_2 {
    /** Test switch: the reward amount configured for the ad unit, given to a(pf) after a show. */
    public static int rewardAmount = 1;

    private static sf instance;

    private c_2 listener;
    private boolean loaded;

    public sf(Context context) {
    }

    /** The process-wide rewarded video ad (MobileAds.getRewardedVideoAdInstance). */
    public static synchronized sf getInstance(Context context) {
        if (instance == null) instance = new sf(context);
        return instance;
    }

    /** Test switch: forgets the process-wide instance, its listener and its loaded ad. */
    public static synchronized void reset() {
        instance = null;
    }

    @Override
    public void a(String adUnitId, d_2 request) {
        a(adUnitId, request.a);
    }

    /** loadAd(adUnitId, internal request) */
    public void a(String adUnitId, AdRequestParcel request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.Y();
            }
        });
    }

    @Override
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show: does nothing unless an ad is loaded. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        final int amount = rewardAmount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.R();
                listener.T();
                listener.onRewardedVideoCompleted();
                listener.a(new pf(amount));
                listener.U();
            }
        });
    }
}
