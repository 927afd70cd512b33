/*
 * A message that hands back a MessageBuilder through toBuilder.
 */
package app.bridge.support;

public interface ProtoMessage {
    MessageBuilder toBuilder();
}
