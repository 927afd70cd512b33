package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK Validate.
 */
public final class d0 {
    private d0() {
    }

    /** notNull */
    public static void a(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
