package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network AdView (banner). A plain view that can be added to a
 * layout. loadAd() reports onAdLoaded then onLoggingImpression, or onError, to the listener set at
 * the time the result arrives, on the main thread. A click on a loaded banner reports onAdClicked.
 * <p>
 * Test switch: {@link #failLoads} makes every load report onError (no fill) instead.
 */
public class AdView extends RelativeLayout implements Ad {
    /** Test switch: when true, loads fail with a no-fill AdError. */
    public static boolean failLoads = false;

    private static final int NO_FILL_ERROR_CODE = 1001;

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !fail;
                if (adListener == null) return;
                if (fail) {
                    adListener.onError(AdView.this, new AdError(NO_FILL_ERROR_CODE, "No fill for placement " + placementId));
                } else {
                    adListener.onAdLoaded(AdView.this);
                    adListener.onLoggingImpression(AdView.this);
                }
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
                if (adListener != null) adListener.onAdClicked(AdView.this);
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
        int height = resolveSize(Math.round(adSize.height * density), heightMeasureSpec);
        int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(Math.round(adSize.width * density), widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
