package com.google.firebase.iid;

import android.content.Context;

import com.google.android.gms.tasks.CompletedTask;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase FirebaseInstanceId. Nothing leaves the device: the instance id is a random
 * UUID made once per process (per running application) and is the token handed out; topic
 * subscriptions are kept in memory ({@link #getTopics()}).
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /** The app (FirebaseApp), here its application context. */
    public final Context app;

    /**
     * A new id in each process; real Firebase keeps the instance id across restarts.
     */
    private final String id = UUID.randomUUID().toString();
    private final Set<String> topics = new LinkedHashSet<String>();

    private FirebaseInstanceId(Context app) {
        this.app = app;
    }

    /** The instance of the running application, made when the application first asks for it. */
    public static synchronized FirebaseInstanceId getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** getInstanceId(senderId, scope): completes with this device's id. */
    public Task<InstanceIdResult> getInstanceId(String senderId, String scope) {
        return new CompletedTask<InstanceIdResult>(new InstanceIdResult(id));
    }

    /** Runs a topic operation: "S!" + topic subscribes (the app only subscribes). */
    public Task<Void> runTopicOperation(String topicOperation) {
        synchronized (topics) {
            // Any two-character prefix is stripped and the topic subscribed; nothing here
            // unsubscribes or fails.
            topics.add(topicOperation.substring("S!".length()));
        }
        return new CompletedTask<Void>(null);
    }

    /** The topics this device is subscribed to. */
    public Set<String> getTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
        }
    }

    // Firebase initializes itself from a content provider when the process starts; the stand-in
    // asks the framework for the running application instead.
    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context app = (Context) activityThread.getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            return app.getApplicationContext() != null ? app.getApplicationContext() : app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }
}
