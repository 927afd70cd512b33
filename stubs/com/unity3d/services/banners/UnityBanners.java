package com.unity3d.services.banners;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.view.BannerPosition;

/**
 * Stand-in for Unity Ads 3.x UnityBanners. loadBanner needs Unity Ads initialized and the banner
 * placement ready; it then gives the banner listener onUnityBannerLoaded with a plain view (the app
 * adds it to its layout), then onUnityBannerShow. A click on that view gives onUnityBannerClick.
 * Otherwise the listener gets onUnityBannerError. Callbacks go to the listener set at the time
 * they are delivered, on the main thread.
 * <p>
 * Test switch: {@link #reset()} forgets the listener.
 */
public final class UnityBanners {
    private static IUnityBannerListener bannerListener;

    private UnityBanners() {
    }

    /** Test switch: forgets the banner listener. */
    public static synchronized void reset() {
        bannerListener = null;
    }

    public static synchronized void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    /**
     * Empty here; the real call stores the position the banner view is placed at.
     */
    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(Activity activity, final String placementId) {
        final String error;
        if (!UnityAds.isInitialized()) error = "Unity Ads is not initialized";
        else if (!UnityAds.isReady(placementId)) error = "Banner placement " + placementId + " is not ready";
        else error = null;
        if (error != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    IUnityBannerListener l = listener();
                    if (l != null) l.onUnityBannerError(error);
                }
            });
            return;
        }
        final BannerView view = new BannerView(activity, placementId);
        post(new Runnable() {
            @Override
            public void run() {
                IUnityBannerListener l = listener();
                if (l != null) l.onUnityBannerLoaded(placementId, view);
                l = listener();
                if (l != null) l.onUnityBannerShow(placementId);
            }
        });
    }

    private static synchronized IUnityBannerListener listener() {
        return bannerListener;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The banner view handed to onUnityBannerLoaded. */
    private static final class BannerView extends RelativeLayout {
        private final String placementId;

        BannerView(Context context, String placementId) {
            super(context);
            this.placementId = placementId;
        }

        @Override
        public boolean performClick() {
            super.performClick();
            post(new Runnable() {
                @Override
                public void run() {
                    IUnityBannerListener l = listener();
                    if (l != null) l.onUnityBannerClick(placementId);
                }
            });
            return true;
        }
    }
}
