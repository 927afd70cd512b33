package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Play services Task implementation. Every task here is returned already
 * complete with its result (no operation here fails), so each completion listener runs at once, on
 * the executor it was added with.
 */
public final class CompletedTask<T> extends Task<T> {
    private final T result;

    public CompletedTask(T result) {
        this.result = result;
    }

    @Override
    public Task<T> addOnCompleteListener(Executor executor, final OnCompleteListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(CompletedTask.this);
            }
        });
        return this;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public T getResult() {
        return result;
    }
}
