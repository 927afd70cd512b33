package com.google.firebase.iid;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import d.e.b.b.m.e0;
import d.e.b.b.m.h_2;

/**
 * Stand-in for Firebase FirebaseInstanceId. Nothing leaves the device: the instance id is a random
 * UUID made once per process (per running application) and is the token handed out; topic
 * subscriptions are kept in memory ({@link #getTopics()}).
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /** The app (FirebaseApp), here its application context. */
    public final Context b;

    private final String id = UUID.randomUUID().toString();
    private final Set<String> topics = new LinkedHashSet<String>();

    private FirebaseInstanceId(Context app) {
        this.b = app;
    }

    /** The instance of the running application, made when the application first asks for it. */
    public static synchronized FirebaseInstanceId getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.b != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** getInstanceId(senderId, scope): completes with this device's id. */
    public h_2<d.e.c.l.a> a(String senderId, String scope) {
        return new e0<d.e.c.l.a>(new d.e.c.l.a(id));
    }

    /** Runs a topic operation: "S!" + topic subscribes (the app only subscribes). */
    public h_2<Void> a(String topicOperation) {
        synchronized (topics) {
            topics.add(topicOperation.substring("S!".length()));
        }
        return new e0<Void>(null);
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
