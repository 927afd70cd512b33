package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK LoginResult: the new access token.
 */
public class LoginResult {
    public final AccessToken accessToken;

    /**
     * The SDK's result also lists the granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
