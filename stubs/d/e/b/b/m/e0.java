package d.e.b.b.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Play services Task implementation. It completes once, with a result
 * (no operation here fails); each completion listener runs once, on the executor it was added
 * with, as soon as the task is complete.
 */
public final class e0<T> extends h_2<T> {
    private final Object lock = new Object();
    private final List<Executor> listenerExecutors = new ArrayList<Executor>();
    private final List<c_2<T>> listeners = new ArrayList<c_2<T>>();
    private boolean complete;
    private T result;

    /** addOnCompleteListener(executor, listener) */
    public h_2<T> a(Executor executor, c_2<T> listener) {
        synchronized (lock) {
            if (!complete) {
                listenerExecutors.add(executor);
                listeners.add(listener);
                return this;
            }
        }
        dispatch(executor, listener);
        return this;
    }

    public void setResult(T value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flush();
    }

    @Override
    public boolean d() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public Exception a() {
        return null;
    }

    @Override
    public T b() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            return result;
        }
    }

    private void flush() {
        List<Executor> executors;
        List<c_2<T>> pending;
        synchronized (lock) {
            executors = new ArrayList<Executor>(listenerExecutors);
            pending = new ArrayList<c_2<T>>(listeners);
            listenerExecutors.clear();
            listeners.clear();
        }
        for (int i = 0; i < pending.size(); i++) {
            dispatch(executors.get(i), pending.get(i));
        }
    }

    private void dispatch(Executor executor, final c_2<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(e0.this);
            }
        });
    }
}
