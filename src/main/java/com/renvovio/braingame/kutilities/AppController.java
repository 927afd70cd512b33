/*
 * Application subclass that publishes itself as a static instance in onCreate and builds its
 * billing field there. getRequestQueue creates the Volley queue on its first call, from the
 * application context, and returns that same queue afterwards.
 */
package com.renvovio.braingame.kutilities;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import k.a.a.a.f_2;

/**
 * The application: holds the Volley request queue and the billing object that the screens share.
 */
public class AppController extends Application {

    public static AppController instance;

    public f_2 billing;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billing = new f_2(this);
    }

    public static AppController getInstance() {
        // Null until the application's onCreate has run.
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
