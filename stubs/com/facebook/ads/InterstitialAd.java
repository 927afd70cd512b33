package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for Facebook Audience Network InterstitialAd. loadAd() reports onAdLoaded to the
 * listener set at the time the result arrives, on the main thread. show() on a loaded ad
 * reports onInterstitialDisplayed, onLoggingImpression, then onInterstitialDismissed; after a show
 * the ad is no longer loaded. A loaded ad is invalidated once it is older than one hour.
 */
public class InterstitialAd implements Ad {
    private static final long EXPIRY_MS = 60L * 60L * 1000L;

    private InterstitialAdListener adListener;
    private boolean loaded;
    private long loadedAt;

    /**
     * The context and placement id are ignored here; the SDK loads the ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                loadedAt = SystemClock.elapsedRealtime();
                if (adListener != null) adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return loaded && SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MS;
    }

    /** Shows a loaded, valid ad; returns false when there is none to show. */
    public boolean show() {
        if (!loaded || isAdInvalidated()) return false;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onLoggingImpression(InterstitialAd.this);
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
