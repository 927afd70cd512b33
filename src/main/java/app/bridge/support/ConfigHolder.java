/*
 * Mutable holder of settings, set in the constructor, and a request field that starts null.
 */
package app.bridge.support;

public final class ConfigHolder {
    public ConfigData settings;
    public RequestData request;
    public ConfigHolder(ConfigData settings_) {
        this.settings = settings_;
    }
}
