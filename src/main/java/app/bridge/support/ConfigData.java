/*
 * An interface that declares no methods and serves only as a type.
 */
package app.bridge.support;

public interface ConfigData {
}
