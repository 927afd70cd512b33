/*
 * An interface with no members, used only as a named type.
 */
package app.bridge.support;

public interface ReceiverModule {
}
