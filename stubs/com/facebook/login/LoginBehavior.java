package com.facebook.login;

/**
 * Stand-in for the Facebook SDK LoginBehavior.
 */
public enum LoginBehavior {
    /**
     * The SDK has more, such as WEB_ONLY.
     */
    NATIVE_WITH_FALLBACK
}
