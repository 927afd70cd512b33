package com.facebook.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK LoginLogger: it logs the login steps as app events (kept in memory
 * by the app events stand-in).
 */
public class q {
    private static final String EVENT_LOGIN_COMPLETE = "fb_mobile_login_complete";
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    /** appEventsLogger */
    public final com.facebook.appevents.t a;
    /** applicationId */
    public final String b;
    /** facebookVersion: the version of the installed Facebook app, null without it. */
    public String c;

    public q(Context context, String applicationId) {
        this.b = applicationId;
        this.a = new com.facebook.appevents.t();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo facebookInfo = packageManager.getPackageInfo(FACEBOOK_PACKAGE_NAME, 0);
                if (facebookInfo != null) {
                    c = facebookInfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The Facebook app is not installed.
        }
    }

    /** newAuthorizationLoggingBundle */
    public static Bundle a(String authLoggerId) {
        Bundle bundle = new Bundle();
        bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
        bundle.putString("0_auth_logger_id", authLoggerId);
        bundle.putString("3_method", "");
        bundle.putString("2_result", "");
        bundle.putString("5_error_message", "");
        bundle.putString("4_error_code", "");
        bundle.putString("6_extras", "");
        return bundle;
    }

    public void logCompleteLogin(String loginRequestId, Map<String, String> loggingExtras, o.e_2.b_2 result,
                                 Map<String, String> resultExtras, Exception exception) {
        Bundle bundle = a(loginRequestId);
        if (result != null) {
            bundle.putString("2_result", result.getLoggingValue());
        }
        if (exception != null && exception.getMessage() != null) {
            bundle.putString("5_error_message", exception.getMessage());
        }
        JSONObject extras = null;
        if (!loggingExtras.isEmpty()) {
            extras = new JSONObject(loggingExtras);
        }
        if (resultExtras != null) {
            if (extras == null) {
                extras = new JSONObject();
            }
            try {
                for (Map.Entry<String, String> entry : resultExtras.entrySet()) {
                    extras.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                // Extras are best effort.
            }
        }
        if (extras != null) {
            bundle.putString("6_extras", extras.toString());
        }
        logImplicitly(EVENT_LOGIN_COMPLETE, bundle);
    }

    public void logUnexpectedError(String eventName, String errorMessage) {
        Bundle bundle = a("");
        bundle.putString("2_result", o.e_2.b_2.ERROR.getLoggingValue());
        bundle.putString("5_error_message", errorMessage);
        logImplicitly(eventName, bundle);
    }

    private void logImplicitly(String eventName, Bundle bundle) {
        if (d.d.n.c()) {
            a.a.a(eventName, null, bundle);
        }
    }
}
