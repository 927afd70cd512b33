package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK CallbackManagerImpl: routes an activity result to the callback
 * registered for its request code on this manager, else to the one registered for the whole
 * process.
 */
public final class CallbackManagerImpl implements CallbackManager {
    // FacebookSdk's default callback request code offset.
    private static final int CALLBACK_OFFSET = 0xface;

    private static final Map<Integer, CallbackManagerImpl.Callback> staticCallbacks = new HashMap<Integer, CallbackManagerImpl.Callback>();

    /** CallbackManagerImpl.Callback */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** CallbackManagerImpl.RequestCodeOffset */
    public enum RequestCodeOffset {
        Login(0);

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return CALLBACK_OFFSET + offset;
        }
    }

    public final Map<Integer, CallbackManagerImpl.Callback> callbacks = new HashMap<Integer, CallbackManagerImpl.Callback>();

    public CallbackManagerImpl() {
    }

    /** registerStaticCallback: the first callback registered for a request code stays. */
    public static synchronized void registerStaticCallback(int requestCode, CallbackManagerImpl.Callback callback) {
        Validate.notNull(callback, "callback");
        if (staticCallbacks.containsKey(requestCode)) {
            return;
        }
        staticCallbacks.put(requestCode, callback);
    }

    private static synchronized CallbackManagerImpl.Callback getStaticCallback(int requestCode) {
        return staticCallbacks.get(requestCode);
    }

    /** onActivityResult: true when a callback took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManagerImpl.Callback callback = callbacks.get(requestCode);
        if (callback != null) {
            return callback.onActivityResult(resultCode, data);
        }
        CallbackManagerImpl.Callback staticCallback = getStaticCallback(requestCode);
        if (staticCallback != null) {
            return staticCallback.onActivityResult(resultCode, data);
        }
        return false;
    }
}
