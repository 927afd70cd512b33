package com.facebook.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK LoginLogger: it holds the app events logger the login steps are
 * logged with and the installed Facebook app's version.
 */
public class q {
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    /** appEventsLogger */
    public final com.facebook.appevents.t a;
    /** facebookVersion: the version of the installed Facebook app, null without it. */
    public String c;

    public q(Context context) {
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
}
