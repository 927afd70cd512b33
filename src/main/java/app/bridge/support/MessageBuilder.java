/*
 * Marker interface; GeneratedProto.Builder implements it and ProtoMessage.toBuilder returns it.
 */
package app.bridge.support;

public interface MessageBuilder {
}
