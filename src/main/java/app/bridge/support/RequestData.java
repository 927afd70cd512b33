/*
 * An interface with no methods, usable only as a marker type.
 */
package app.bridge.support;

public interface RequestData {
}
