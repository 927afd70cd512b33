/*
 * Protobuf-style message with three optional fields: a nested message as field 1, a string label
 * as field 2 and raw payload bytes as field 3. writeTo emits each non-null field in field-number
 * order and then the superclass's fields; computeSerializedSize must count exactly the same bytes,
 * so a change to one method needs the same change in the other. A null field is omitted.
 */
package app.bridge.support;

public final class SignedMessage extends ExtendableMessage<SignedMessage> {
    public String label = null;
    public NestedMessage nestedMessage = null;
    public byte[] payload = null;

    public SignedMessage() {

        this.unknownFields = null;
        this.cachedSize = -1;

    }

    @Override
    public final void writeTo(CodedWriter writer) throws InsufficientSpaceException {

        if(this.nestedMessage != null) {

            if(this.nestedMessage != null) {

                writer.writeField(1, this.nestedMessage.value);
            }
        }

        if(this.label != null) {

            writer.writeString(2, this.label);
        }

        if(this.payload != null) {

            // Wire type 2 marks a length-delimited field: tag, varint length, then the raw bytes.
            writer.writeTag(3, 2);
            writer.writeRawVarint32(this.payload.length);

            byte[] byteBuffer = this.payload;
            int byteBufferLen = this.payload.length;
            int offset = 0;

            // Checked before the put so a short buffer raises InsufficientSpaceException carrying
            // the position and limit, not the ByteBuffer's own overflow exception.
            if(writer.buffer.remaining() < byteBufferLen) {

                throw new InsufficientSpaceException(writer.buffer.position(), writer.buffer.limit());
            }

            writer.buffer.put(byteBuffer, offset, byteBufferLen);
        }

        super.writeTo(writer);
    }

    @Override
    public final int computeSerializedSize() {

        int length = super.computeSerializedSize();

        if(this.nestedMessage != null) {

            if(this.nestedMessage != null) {

                length += CodedWriter.computeFieldSize(1, this.nestedMessage.value);
            }
        }

        if(this.label != null) {

            length += CodedWriter.computeStringSize(2, this.label);
        }

        if(this.payload != null) {

            byte[] b = this.payload;
            int tagSize = CodedWriter.computeTagSize(3);
            // Example: a 3-byte payload adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            length += CodedWriter.computeRawVarint32Size(b.length) + b.length + tagSize;
        }

        return length;
    }
}
