package d.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads InterstitialAd (before v20). A load reports d() (loaded) to the
 * listener set at the time the result arrives, on the main thread. b() shows a
 * loaded ad: e() (opened), then a() (closed). After a show the ad is no longer loaded.
 */
public class j_2 {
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.d();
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
