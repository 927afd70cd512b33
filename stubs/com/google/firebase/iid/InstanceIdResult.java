package com.google.firebase.iid;

/**
 * Stand-in for Firebase InstanceIdResult.
 */
public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    /**
     * Firebase's InstanceIdResult is an interface that also has getId; this stub keeps only the
     * token.
     */
    public String getToken() {
        return token;
    }
}
