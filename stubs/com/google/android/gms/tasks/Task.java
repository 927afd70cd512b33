package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services Task: the result of an asynchronous operation.
 */
public abstract class Task<T> {
    public abstract boolean isSuccessful();

    /** getException: the failure, or null. */
    public abstract Exception getException();

    public abstract T getResult();

    /** addOnCompleteListener(executor, listener) */
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener);
}
