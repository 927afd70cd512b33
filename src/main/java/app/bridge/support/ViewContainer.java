/*
 * An empty interface; ViewComponent holds one as adViewContainer.
 */
package app.bridge.support;

public interface ViewContainer {
}
