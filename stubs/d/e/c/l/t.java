package d.e.c.l;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for Firebase Metadata. The sender id comes from the app's Firebase options, which the
 * Google services plugin writes as the string resources gcm_defaultSenderId and google_app_id.
 */
public final class t {
    private t() {
    }

    /** getDefaultSenderId: null when the app has no Firebase options. */
    public static String a(Context app) {
        Resources resources = app.getResources();
        String packageName = app.getPackageName();
        int senderId = resources.getIdentifier("gcm_defaultSenderId", "string", packageName);
        if (senderId != 0) {
            return resources.getString(senderId);
        }
        int appIdRes = resources.getIdentifier("google_app_id", "string", packageName);
        if (appIdRes == 0) {
            return null;
        }
        String applicationId = resources.getString(appIdRes);
        if (!applicationId.startsWith("1:")) {
            return applicationId;
        }
        String[] parts = applicationId.split(":");
        if (parts.length < 2) {
            return null;
        }
        String projectNumber = parts[1];
        return projectNumber.isEmpty() ? null : projectNumber;
    }
}
