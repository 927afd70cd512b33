package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network AdView (banner). A plain view that can be added to a
 * layout. loadAd() reports onAdLoaded then onLoggingImpression to the listener set at the time the
 * result arrives, on the main thread. A click on a loaded banner reports onAdClicked.
 */
public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    /**
     * The placement id is ignored here; the SDK loads the banner for it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener == null) return;
                adListener.onAdLoaded(AdView.this);
                adListener.onLoggingImpression(AdView.this);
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
