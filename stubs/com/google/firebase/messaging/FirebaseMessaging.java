package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

/**
 * Stand-in for Firebase FirebaseMessaging. Topic operations go through the instance id stand-in.
 */
public class FirebaseMessaging {
    /** The allowed topic names. */
    public static final Pattern TOPIC_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    /**
     * Firebase's FirebaseMessaging exposes no such public field.
     */
    public final FirebaseInstanceId instanceId;

    private FirebaseMessaging(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        if (instance == null || instance.instanceId != instanceId) {
            instance = new FirebaseMessaging(instanceId);
        }
        return instance;
    }
}
