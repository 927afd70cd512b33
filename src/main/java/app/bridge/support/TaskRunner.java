/*
 * Empty interface; ViewComponent stores one in a field named executor.
 */
package app.bridge.support;

public interface TaskRunner {
}
