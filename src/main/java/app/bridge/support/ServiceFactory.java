/*
 * Factory whose get builds a new ContextualService from four lazily provided dependencies:
 * context, app config, app settings and executor. Each provider is read every time get runs, in
 * that argument order, so nothing is cached here. The result is returned directly, with no null
 * check.
 */
package app.bridge.support;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final LazyProvider<Context> contextProvider;

    public final LazyProvider<AppConfig> configProvider;

    public final LazyProvider<AppSettings> settingsProvider;

    public final LazyProvider<Executor> executorProvider;

    @Override
    public final Object get() {
        return new ContextualService(contextProvider.get(), configProvider.get(), settingsProvider.get(), executorProvider.get());
    }

    public ServiceFactory(LazyProvider<Context> contextProvider_, LazyProvider<AppConfig> configProvider_, LazyProvider<AppSettings> settingsProvider_, LazyProvider<Executor> executorProvider_) {
        this.contextProvider = contextProvider_;
        this.configProvider = configProvider_;
        this.settingsProvider = settingsProvider_;
        this.executorProvider = executorProvider_;
    }
}
