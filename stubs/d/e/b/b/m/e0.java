package d.e.b.b.m;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Play services Task implementation. Every task here is returned already
 * complete with its result (no operation here fails), so each completion listener runs at once, on
 * the executor it was added with.
 */
public final class e0<T> extends h_2<T> {
    private final T result;

    public e0(T result) {
        this.result = result;
    }

    /** addOnCompleteListener(executor, listener) */
    public h_2<T> a(Executor executor, final c_2<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.a(e0.this);
            }
        });
        return this;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public Exception a() {
        return null;
    }

    @Override
    public T b() {
        return result;
    }
}
