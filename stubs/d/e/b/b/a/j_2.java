package d.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads InterstitialAd (before v20). A load reports d() (loaded) or a(int)
 * (failed) to the listener set at the time the result arrives, on the main thread. b() shows a
 * loaded ad: e() (opened), then a() (closed). After a show the ad is no longer loaded.
 * <p>
 * Test switch: {@link #failLoads} makes every load report a(3) (no fill) instead of d().
 */
public class j_2 {
    /** Test switch: when true, loads fail with ERROR_CODE_NO_FILL. */
    public static boolean failLoads = false;

    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private b_2 adListener;
    private boolean loaded;

    public j_2(Context context) {
    }

    /** setAdUnitId */
    public void a(String unitId) {
        this.adUnitId = unitId;
    }

    /** setAdListener */
    public void a(b_2 listener) {
        this.adListener = listener;
    }

    /** loadAd */
    public void a(d_2 request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !fail;
                if (adListener == null) return;
                if (fail) adListener.a(ERROR_CODE_NO_FILL);
                else adListener.d();
            }
        });
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show: does nothing unless an ad is loaded. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.e();
                adListener.a();
            }
        });
    }
}
