/*
 * Factory that builds a fresh SourceReceiver around the currently provided ReceiverSource on each
 * get call; the module argument is accepted but not stored.
 */
package app.bridge.support;

import java.util.Objects;

public final class ReceiverFactory implements InstanceFactory {
  public final LazyProvider<ReceiverSource> sourceProvider;

  @Override
  public final Object get() {
    SourceReceiver receiver = new SourceReceiver(sourceProvider.get());
    Objects.requireNonNull(receiver,
        "Cannot return null from a non-@Nullable @Provides method");
    return receiver;
  }

  public ReceiverFactory(ReceiverModule module, LazyProvider<ReceiverSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }
}
