/*
 * Reads the running application's context and manifest meta-data when first asked, then keeps the
 * app id and auto-logging flag in static fields for the rest of the process.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

/**
 * Stand-in for the Facebook SDK FacebookSdk. Like the SDK, it initializes itself for the running
 * application: the application context, and the app id and auto-logging flag from the manifest
 * meta-data (com.facebook.sdk.ApplicationId, com.facebook.sdk.AutoLogAppEventsEnabled).
 */
public final class FacebookSdk {
    private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";
    private static final String AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY = "com.facebook.sdk.AutoLogAppEventsEnabled";

    private static String applicationId;
    private static Boolean autoLogAppEventsEnabled;

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        Context application = currentApplication();
        if (application == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    public static synchronized String getApplicationId() {
        // The stub reads the id from the manifest on the first call and caches it. The Facebook
        // SDK instead loads it when the SDK initializes, and setApplicationId can also set it
        // there; this stub has no such setter.
        if (applicationId == null) {
            Bundle metaData = metaData();
            Object appId = metaData != null ? metaData.get(APPLICATION_ID_PROPERTY) : null;
            if (appId instanceof String) {
                String appIdString = (String) appId;
                if (appIdString.toLowerCase(Locale.ROOT).startsWith("fb")) {
                    applicationId = appIdString.substring(2);
                } else {
                    applicationId = appIdString;
                }
            } else if (appId instanceof Integer) {
                throw new FacebookException("App Ids cannot be directly placed in the manifest."
                        + "They must be prefixed by 'fb' or be placed in the string resource file.");
            }
            if (applicationId == null || applicationId.length() == 0) {
                applicationId = null;
                throw new FacebookException("A valid Facebook app id must be set in the AndroidManifest.xml or set by calling"
                        + " FacebookSdk.setApplicationId before initializing the sdk.");
            }
        }
        return applicationId;
    }

    /** getAutoLogAppEventsEnabled: true unless the manifest turns it off. */
    public static synchronized boolean getAutoLogAppEventsEnabled() {
        if (autoLogAppEventsEnabled == null) {
            Bundle metaData = metaData();
            autoLogAppEventsEnabled = metaData == null
                    || metaData.getBoolean(AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY, true);
        }
        return autoLogAppEventsEnabled;
    }

    private static Bundle metaData() {
        Context context = getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // The SDK initializes itself from a content provider when the process starts; the stand-in
    // asks the framework for the running application instead.
    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
