/*
 * An empty interface; ViewComponent keeps one in its builder field.
 */
package app.bridge.support;

public interface ComponentBuilder {
}
