package com.facebook.appevents;

/**
 * Stand-in for the Facebook SDK InternalAppEventsLogger, the logger the SDK itself logs with.
 */
public class t {
    /** loggerImpl */
    public final AppEventsLoggerImpl a;

    public t() {
        this.a = new AppEventsLoggerImpl();
    }
}
