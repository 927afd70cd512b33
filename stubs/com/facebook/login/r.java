package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.e_2;

import d.d.h_2;

/**
 * Stand-in for the callback LoginManager.registerCallback puts on the callback manager: it hands
 * the login result to the login manager with the app's callback.
 */
public class r implements e_2.a {
    private final u loginManager;
    private final h_2<w> callback;

    public r(u loginManager, h_2<w> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.a(resultCode, data, callback);
    }
}
