package com.facebook.login;

/**
 * Stand-in for the Facebook SDK LoginBehavior.
 */
public enum n {
    NATIVE_WITH_FALLBACK
}
