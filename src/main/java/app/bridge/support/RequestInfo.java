/*
 * Empty interface with an empty nested Builder, which ViewComponent stores as request.
 */
package app.bridge.support;

public interface RequestInfo {

    interface Builder {
    }
}
