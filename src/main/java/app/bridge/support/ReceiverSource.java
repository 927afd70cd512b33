/*
 * An empty interface; SourceReceiver wraps one in its source field.
 */
package app.bridge.support;

public interface ReceiverSource {
}
