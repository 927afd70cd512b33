/*
 * Factory whose get builds a new ViewComponent from seven lazily provided dependencies, reading
 * every provider each time get runs. The arguments follow constructor order: component config,
 * request builder, component builder, task runner, clock, view container and container view group.
 * Adding a dependency therefore means changing the field list, the constructor and this call
 * together. The result is returned without a null check.
 */
package app.bridge.support;

import android.view.ViewGroup;

public final class ViewComponentFactory implements InstanceFactory {
    public final LazyProvider<ComponentConfig> configProvider;
    public final LazyProvider<RequestInfo.Builder> requestProvider;
    public final LazyProvider<ComponentBuilder> builderProvider;
    public final LazyProvider<TaskRunner> executorProvider;
    public final LazyProvider<ClockSource> clockProvider;
    public final LazyProvider<ViewContainer> adViewContainerProvider;
    public final LazyProvider<ViewGroup> containerViewProvider;

    @Override
    public final Object get() {
        return new ViewComponent(configProvider.get(), requestProvider.get(), builderProvider.get(), executorProvider.get(), clockProvider.get(), adViewContainerProvider.get(), containerViewProvider.get());
    }

    public ViewComponentFactory(LazyProvider<ComponentConfig> configProvider_, LazyProvider<RequestInfo.Builder> requestProvider_, LazyProvider<ComponentBuilder> builderProvider_, LazyProvider<TaskRunner> executorProvider_, LazyProvider<ClockSource> clockProvider_, LazyProvider<ViewContainer> adViewContainerProvider_, LazyProvider<ViewGroup> containerViewProvider_) {
        this.configProvider = configProvider_;
        this.requestProvider = requestProvider_;
        this.builderProvider = builderProvider_;
        this.executorProvider = executorProvider_;
        this.clockProvider = clockProvider_;
        this.adViewContainerProvider = adViewContainerProvider_;
        this.containerViewProvider = containerViewProvider_;
    }
}
