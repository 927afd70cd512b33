package com.facebook;

/**
 * Stand-in for the Facebook SDK FacebookCallback. Only the success callback is declared, the one the
 * app overrides.
 */
public interface FacebookCallback<T> {
    void onSuccess(T result);
}
