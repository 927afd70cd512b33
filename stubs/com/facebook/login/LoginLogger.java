package com.facebook.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.appevents.InternalAppEventsLogger;

/**
 * Stand-in for the Facebook SDK LoginLogger: it holds the app events logger the login steps are
 * logged with and the installed Facebook app's version.
 */
public class LoginLogger {
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public final InternalAppEventsLogger appEventsLogger;
    /** the version of the installed Facebook app, null without it. */
    public String facebookVersion;

    public LoginLogger(Context context) {
        this.appEventsLogger = new InternalAppEventsLogger();
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo facebookInfo = packageManager.getPackageInfo(FACEBOOK_PACKAGE_NAME, 0);
                if (facebookInfo != null) {
                    facebookVersion = facebookInfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The Facebook app is not installed.
        }
    }

    public static Bundle newAuthorizationLoggingBundle(String authLoggerId) {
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
}
