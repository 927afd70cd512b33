package d.e.c.l;

import android.content.Context;

/**
 * Stand-in for Firebase Metadata. The sender id comes from the app's Firebase options, which the
 * Google services plugin writes as the string resources gcm_defaultSenderId and google_app_id; this
 * app has neither, so there is no sender id.
 */
public final class t {
    private t() {
    }

    /** getDefaultSenderId: null, as the app has no Firebase options. */
    public static String a(Context app) {
        return null;
    }
}
