package com.facebook.login;

/**
 * Stand-in for the Facebook SDK DefaultAudience.
 */
public enum DefaultAudience {
    /**
     * The SDK also has NONE, ONLY_ME and EVERYONE.
     */
    FRIENDS
}
