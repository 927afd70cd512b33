package app.bridge.support;

/**
 * Reads protobuf-encoded data from a range of a byte array.
 */
public final class ByteInputDecoder {
    public final byte[] buffer;
    public final int position;
    /**
     * Exclusive end index, offset plus length.
     */
    public final int limit;
    /**
     * True when the caller promises not to change the array.
     */
    public final boolean immutable;

    private ByteInputDecoder(byte[] buffer_, int position_, int limit_, boolean immutable_) {
        this.buffer = buffer_;
        this.position = position_;
        this.limit = limit_;
        this.immutable = immutable_;
    }

    public static ByteInputDecoder create(byte[] buffer, int offset, int length, boolean immutable) {
        // No range check is made: offset 4 and length 10 give position 4 and limit 14.
        return new ByteInputDecoder(buffer, offset, offset + length, immutable);
    }
}
