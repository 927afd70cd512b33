package com.facebook.appevents;

/**
 * Stand-in for the Facebook SDK InternalAppEventsLogger, the logger the SDK itself logs with.
 */
public class InternalAppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl;

    public InternalAppEventsLogger() {
        this.loggerImpl = new AppEventsLoggerImpl();
    }
}
