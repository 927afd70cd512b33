package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.e_2;

/**
 * Stand-in for the static callback LoginManager registers when a login starts: it hands the login
 * result to the login manager without an app callback.
 */
public class t implements e_2.a {
    private final u loginManager;

    public t(u loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return loginManager.a(resultCode, data, null);
    }
}
