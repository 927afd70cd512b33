package com.facebook.login;

/**
 * Stand-in for the Facebook SDK LoginResult: the new access token.
 */
public class w {
    /** accessToken */
    public final d.d.a a;

    public w(d.d.a accessToken) {
        this.a = accessToken;
    }
}
