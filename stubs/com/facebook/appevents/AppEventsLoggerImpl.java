package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the Facebook SDK AppEventsLoggerImpl. Events are checked the way the SDK checks them
 * and kept in memory; nothing is sent. An event whose name or parameters the SDK would reject is
 * dropped, as the SDK drops it.
 */
public class AppEventsLoggerImpl {
    private static final String TAG = "AppEvents";
    private static final int MAX_IDENTIFIER_LENGTH = 40;
    private static final Pattern IDENTIFIER = Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$");

    private static final List<Bundle> loggedEvents = new ArrayList<Bundle>();

    AppEventsLoggerImpl() {
    }

    /** logEvent(eventName, parameters) */
    public void a(String eventName, Bundle parameters) {
        a(eventName, null, parameters);
    }

    /** logEvent(eventName, valueToSum, parameters) */
    public void a(String eventName, Double valueToSum, Bundle parameters) {
        String invalid = validateIdentifier(eventName);
        if (invalid == null && parameters != null) {
            for (String key : parameters.keySet()) {
                invalid = validateIdentifier(key);
                if (invalid != null) {
                    break;
                }
                Object value = parameters.get(key);
                if (!(value instanceof String) && !(value instanceof Number)) {
                    invalid = String.format("Parameter value '%s' for key '%s' should be a string or a numeric type.",
                            value, key);
                    break;
                }
            }
        }
        if (invalid != null) {
            Log.w(TAG, "Invalid app event: " + invalid);
            return;
        }
        Bundle event = parameters != null ? new Bundle(parameters) : new Bundle();
        event.putString("_eventName", eventName);
        event.putLong("_logTime", System.currentTimeMillis() / 1000);
        if (valueToSum != null) {
            event.putDouble("_valueToSum", valueToSum);
        }
        synchronized (loggedEvents) {
            loggedEvents.add(event);
        }
    }

    /** The events logged in this process, oldest first: each holds its parameters and _eventName. */
    public static List<Bundle> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<Bundle>(loggedEvents);
        }
    }

    private static String validateIdentifier(String identifier) {
        if (identifier == null || identifier.length() == 0 || identifier.length() > MAX_IDENTIFIER_LENGTH) {
            return String.format("Identifier '%s' must be less than %d characters", identifier, MAX_IDENTIFIER_LENGTH);
        }
        if (!IDENTIFIER.matcher(identifier).matches()) {
            return String.format("Skipping event named '%s' due to illegal name - must be under 40 chars and "
                    + "alphanumeric, _, - or space, and not start with a space or hyphen.", identifier);
        }
        return null;
    }
}
