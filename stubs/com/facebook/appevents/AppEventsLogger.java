package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK AppEventsLogger.
 */
public class AppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl;

    private AppEventsLogger() {
        this.loggerImpl = new AppEventsLoggerImpl();
    }

    public static AppEventsLogger newLogger(Context context) {
        // Context is ignored here, unlike the SDK.
        return new AppEventsLogger();
    }
}
