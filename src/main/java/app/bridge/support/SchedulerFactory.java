/*
 * Factory that, on each get, pairs a listener with an executor in a new ListenerExecutorPair. Both
 * are fetched from their lazy providers at that moment, the listener first.
 */
package app.bridge.support;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class SchedulerFactory implements InstanceFactory {
  public final LazyProvider<SchedulerListener> listenerProvider;

  public final LazyProvider<Executor> executorProvider;

  @Override
  public final Object get() {
    ListenerExecutorPair<SchedulerListener> pair =
        new ListenerExecutorPair<>(listenerProvider.get(), executorProvider.get());
    Objects.requireNonNull(pair, "Cannot return null from a non-@Nullable @Provides method");
    return pair;
  }

  public SchedulerFactory(LazyProvider<SchedulerListener> listenerProvider, LazyProvider<Executor> executorProvider) {
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }
}
