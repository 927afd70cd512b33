package com.facebook.appevents;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK AppEventsLoggerImpl. Nothing is sent and nothing is kept.
 */
public class AppEventsLoggerImpl {
    AppEventsLoggerImpl() {
    }

    /** logEvent(eventName, parameters) */
    public void logEvent(String eventName, Bundle parameters) {
    }

    /** logEvent(eventName, valueToSum, parameters) */
    public void logEvent(String eventName, Double valueToSum, Bundle parameters) {
    }
}
