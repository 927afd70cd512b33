package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK AppEventsLogger.
 */
public class m {
    /** loggerImpl */
    public final AppEventsLoggerImpl a;

    private m() {
        this.a = new AppEventsLoggerImpl();
    }

    /** newLogger */
    public static m b(Context context) {
        return new m();
    }
}
