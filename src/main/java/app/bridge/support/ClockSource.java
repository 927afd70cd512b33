/*
 * An empty interface; ViewComponent keeps one in its clock field.
 */
package app.bridge.support;

public interface ClockSource {
}
