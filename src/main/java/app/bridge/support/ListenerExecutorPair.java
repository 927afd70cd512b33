package app.bridge.support;

import java.util.concurrent.Executor;

/**
 * A listener together with the executor its calls are run on.
 */
public final class ListenerExecutorPair<T> {
    public final T listener;
    public final Executor executor;

    /**
     * Both values are stored as given; calls to listener are meant to run on executor.
     */
    public ListenerExecutorPair(T listener_, Executor executor_) {
        this.listener = listener_;
        this.executor = executor_;
    }
}
