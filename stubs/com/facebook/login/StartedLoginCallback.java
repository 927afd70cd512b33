package com.facebook.login;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Stand-in for the static callback LoginManager registers when a login starts: it hands the login
 * result to the login manager without an app callback.
 */
public class StartedLoginCallback implements CallbackManagerImpl.Callback {
    private final LoginManager loginManager;

    public StartedLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        return loginManager.onActivityResult(resultCode, data, null);
    }
}
