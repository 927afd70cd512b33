package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Unity Ads 3.x UnityAds. As in 3.x, the SDK is initialized once per process: the
 * first initialize registers its listener, later calls are ignored. setListener (3.0) replaces the
 * listeners. Every callback goes to all registered listeners, on the main thread.
 * <p>
 * After initialization each placement of the game becomes ready and onUnityAdsReady fires for it.
 * show() on a ready placement gives onUnityAdsStart, then onUnityAdsFinish COMPLETED; the placement
 * is then not ready until the next ad is loaded, which fires onUnityAdsReady again. show() on a
 * placement that is not ready gives onUnityAdsError, then onUnityAdsFinish ERROR.
 * <p>
 * The game's placements are "video", "rewardedVideo" and "banner". Test switch: {@link #reset()}
 * puts the SDK back to its state before any initialize.
 */
public final class UnityAds {
    /**
     * A fixed list of placements; the real SDK takes the placements from the game's configuration
     * on the server.
     */
    private static final List<String> PLACEMENTS = Arrays.asList("video", "rewardedVideo", "banner");

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> readyPlacements = new LinkedHashSet<>();
    private static boolean initializeCalled;
    private static boolean initialized;

    public enum FinishState {
        ERROR,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    private UnityAds() {
    }

    /** Test switch: forgets initialization, listeners and ready ads. */
    public static synchronized void reset() {
        listeners.clear();
        readyPlacements.clear();
        initializeCalled = false;
        initialized = false;
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        if (initializeCalled) return;
        initializeCalled = true;
        if (listener != null) listeners.add(listener);
        // The game id is ignored and initialization always succeeds; real Unity Ads can fail here
        // and report INITIALIZE_FAILED.
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (UnityAds.class) {
                    initialized = true;
                }
                for (String placementId : PLACEMENTS) becomeReady(placementId);
            }
        });
    }

    /** 3.0's single listener: it replaces every listener registered so far. */
    public static synchronized void setListener(IUnityAdsListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public static synchronized void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isReady(String placementId) {
        return initialized && readyPlacements.contains(placementId);
    }

    public static synchronized void show(Activity activity, final String placementId) {
        if (!initialized) {
            showError(placementId, UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            return;
        }
        if (!readyPlacements.remove(placementId)) {
            showError(placementId, UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : listeners()) l.onUnityAdsStart(placementId);
                // Every show finishes COMPLETED; the real SDK reports SKIPPED when the user skips,
                // a state this stub lacks.
                for (IUnityAdsListener l : listeners()) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                // The next ad for the placement is loaded after the show.
                post(new Runnable() {
                    @Override
                    public void run() {
                        becomeReady(placementId);
                    }
                });
            }
        });
    }

    private static void showError(final String placementId, final UnityAdsError error, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : listeners()) {
                    l.onUnityAdsError(error, message);
                    l.onUnityAdsFinish(placementId == null ? "" : placementId, FinishState.ERROR);
                }
            }
        });
    }

    private static void becomeReady(String placementId) {
        synchronized (UnityAds.class) {
            if (!initialized || !PLACEMENTS.contains(placementId)) return;
            readyPlacements.add(placementId);
        }
        for (IUnityAdsListener l : listeners()) l.onUnityAdsReady(placementId);
    }

    private static synchronized List<IUnityAdsListener> listeners() {
        return new ArrayList<>(listeners);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
