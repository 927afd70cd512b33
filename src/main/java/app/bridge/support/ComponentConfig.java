/*
 * An empty interface; ViewComponent keeps one as its config field.
 */
package app.bridge.support;

public interface ComponentConfig {
}
