package d.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads AdView (banner, before v20). A plain view that can be added to a
 * layout. Loading reports to the listener set at the time the result arrives, on the main thread.
 * A click on a loaded banner reports opened, left application, then closed.
 */
public class g_2 extends FrameLayout {
    private e_2 adSize;
    private String adUnitId;
    private b_2 adListener;
    private boolean loaded;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
        this.adSize = size;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    /** setAdUnitId */
    public void b(String unitId) {
        setAdUnitId(unitId);
    }

    public void setAdListener(b_2 listener) {
        this.adListener = listener;
    }

    /** loadAd */
    public void a(d_2 request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.d();
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!loaded) return false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.e();
                adListener.c();
                adListener.a();
            }
        });
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(adSize.width * density), widthMeasureSpec);
        int height = resolveSize(Math.round(adSize.height * density), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
