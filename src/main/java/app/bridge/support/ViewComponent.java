/*
 * Groups a component's config, request builder, component builder, task runner, clock, ad view
 * container and Android container view in final fields. The constructor stores each argument
 * exactly as it is passed.
 */
package app.bridge.support;

import android.view.ViewGroup;

public final class ViewComponent {
    public final ComponentConfig config;
    public final RequestInfo.Builder request;
    public final ComponentBuilder builder;
    public final TaskRunner executor;
    public final ClockSource clock;
    /**
     * There are two view fields: adViewContainer uses the ViewContainer interface, and
     * containerView is the Android ViewGroup.
     */
    public final ViewContainer adViewContainer;
    public final ViewGroup containerView;

    public ViewComponent(ComponentConfig config_, RequestInfo.Builder request_, ComponentBuilder builder_, TaskRunner executor_, ClockSource clock_, ViewContainer adViewContainer_, ViewGroup containerView_) {
        this.config = config_;
        this.request = request_;
        this.builder = builder_;
        this.executor = executor_;
        this.clock = clock_;
        this.adViewContainer = adViewContainer_;
        this.containerView = containerView_;
    }
}
