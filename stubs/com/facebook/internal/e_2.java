package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import d.d.f_2;

/**
 * Stand-in for the Facebook SDK CallbackManagerImpl: routes an activity result to the callback
 * registered for its request code on this manager, else to the one registered for the whole
 * process.
 */
public final class e_2 implements f_2 {
    // FacebookSdk's default callback request code offset.
    private static final int CALLBACK_OFFSET = 0xface;

    private static final Map<Integer, a> staticCallbacks = new HashMap<Integer, a>();

    /** CallbackManagerImpl.Callback */
    public interface a {
        /** onActivityResult */
        boolean a(int resultCode, Intent data);
    }

    /** CallbackManagerImpl.RequestCodeOffset */
    public enum b_2 {
        Login(0);

        private final int offset;

        b_2(int offset) {
            this.offset = offset;
        }

        /** toRequestCode */
        public int f() {
            return CALLBACK_OFFSET + offset;
        }
    }

    /** callbacks */
    public final Map<Integer, a> a = new HashMap<Integer, a>();

    public e_2() {
    }

    /** registerStaticCallback: the first callback registered for a request code stays. */
    public static synchronized void a(int requestCode, a callback) {
        d0.a(callback, "callback");
        if (staticCallbacks.containsKey(requestCode)) {
            return;
        }
        staticCallbacks.put(requestCode, callback);
    }

    private static synchronized a getStaticCallback(int requestCode) {
        return staticCallbacks.get(requestCode);
    }

    /** onActivityResult: true when a callback took the result. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        a callback = a.get(requestCode);
        if (callback != null) {
            return callback.a(resultCode, data);
        }
        a staticCallback = getStaticCallback(requestCode);
        if (staticCallback != null) {
            return staticCallback.a(resultCode, data);
        }
        return false;
    }
}
