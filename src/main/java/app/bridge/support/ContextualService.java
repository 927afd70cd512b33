/*
 * Groups an Android Context, an AppConfig, an AppSettings and an Executor in final fields. The
 * constructor sets all four once, so a consumer receives them together.
 */
package app.bridge.support;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextualService {
    public final Context context;
    public final AppConfig config;
    public final AppSettings settings;
    public final Executor executor;

    public ContextualService(Context context_, AppConfig config_, AppSettings settings_, Executor executor_) {
        this.context = context_;
        this.config = config_;
        this.settings = settings_;
        this.executor = executor_;
    }
}
