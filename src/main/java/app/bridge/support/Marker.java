/*
 * Empty interface that declares no methods.
 */
package app.bridge.support;

public interface Marker {
}
