package com.google.firebase.iid;

import android.content.Context;

/**
 * Stand-in for Firebase Metadata. The sender id comes from the app's Firebase options, which the
 * Google services plugin writes as the string resources gcm_defaultSenderId and google_app_id; this
 * app has neither, so there is no sender id.
 */
public final class Metadata {
    private Metadata() {
    }

    /** getDefaultSenderId: null, as the app has no Firebase options. */
    public static String getDefaultSenderId(Context app) {
        return null;
    }
}
