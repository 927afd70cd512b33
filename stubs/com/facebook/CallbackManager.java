package com.facebook;

/**
 * Stand-in for the Facebook SDK CallbackManager. The app only keeps it as a type; the working
 * implementation is com.facebook.internal.CallbackManagerImpl.
 */
public interface CallbackManager {
}
