package app.bridge.support;

/**
 * A message that keeps the fields it does not know as their encoded bytes and writes them after
 * its own fields.
 */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>> {
    /**
     * The unknown fields exactly as read (tags included), or null when there are none.
     */
    public byte[] unknownFields;
    /**
     * Not read or written by the methods shown here.
     */
    public int cachedSize;

    /**
     * Subclasses write their own fields first and then call this, so the unknown fields follow
     * them.
     */
    public void writeTo(CodedWriter writer) throws InsufficientSpaceException {
        if (unknownFields != null) {
            writer.writeRawBytes(unknownFields);
        }
    }

    public int computeSerializedSize() {
        // Must equal the number of bytes writeTo emits: zero when unknownFields is null.
        return unknownFields == null ? 0 : unknownFields.length;
    }
}
