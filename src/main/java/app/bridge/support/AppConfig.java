/*
 * An empty interface; ContextualService keeps one in its config field.
 */
package app.bridge.support;

public interface AppConfig {
}
