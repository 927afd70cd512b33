package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK Validate.
 */
public final class Validate {
    private Validate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
