/*
 * An empty interface; ContextualService keeps one as its settings field.
 */
package app.bridge.support;

public interface AppSettings {
}
