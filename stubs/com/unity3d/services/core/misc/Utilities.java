package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads 3.x Utilities.
 */
public class Utilities {
    /** Posts the runnable to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
