/*
 * Encodes protobuf tags, varints, int32 fields and string fields into the ByteBuffer it wraps,
 * moving the buffer's position forward as it writes. Every write goes through writeRawByte or
 * writeRawBytes, which throw InsufficientSpaceException when the buffer has no room. Bytes written
 * before such a failure, such as a tag already written, stay in the buffer. The static compute
 * methods give the encoded size of the same fields, so a buffer can be sized before writing.
 */
package app.bridge.support;

import java.nio.ByteBuffer;

/**
 * Writes values in the protobuf wire format into a ByteBuffer.
 */
public final class CodedWriter {
    /**
     * Its position marks the next byte to write and its limit marks the end of the usable space.
     */
    public final ByteBuffer buffer;

    public CodedWriter(ByteBuffer buffer_) {
        this.buffer = buffer_;
    }

    /**
     * Writes an int32 field: wire type 0; a negative value takes ten bytes, as in protobuf.
     */
    public void writeField(int fieldNumber, int value) throws InsufficientSpaceException {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            // A non-negative int fits the 32-bit varint in at most five bytes; for example, 300 is
            // written as 0xAC 0x02.
            writeRawVarint32(value);
        } else {
            // Passing the int to the long method sign-extends it, so -1 fills all 64 bits and
            // takes ten bytes; computeFieldSize counts 10 bytes for the same case.
            writeRawVarint64(value);
        }
    }

    /**
     * Writes a string field: wire type 2, the UTF-8 length, then the UTF-8 bytes.
     */
    public void writeString(int fieldNumber, String value) throws InsufficientSpaceException {
        writeTag(fieldNumber, 2);
        // The length prefix counts UTF-8 bytes, not chars, so a two-byte character adds 2 to the
        // length.
        byte[] bytes = value.getBytes(ByteUtil.UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeTag(int fieldNumber, int wireType) throws InsufficientSpaceException {
        // The field number sits above the three wire-type bits; field 1 with wire type 2 gives
        // 0x0A.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws InsufficientSpaceException {
        // Writes seven bits per byte, low bits first, and sets the high bit on every byte but the
        // last. The unsigned shift lets a negative int finish after five bytes.
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    private void writeRawVarint64(long value) throws InsufficientSpaceException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    void writeRawBytes(byte[] bytes) throws InsufficientSpaceException {
        // The whole array is checked before anything is put, so a failing call writes none of its
        // bytes.
        if (buffer.remaining() < bytes.length) {
            throw new InsufficientSpaceException(buffer.position(), buffer.limit());
        }
        buffer.put(bytes);
    }

    private void writeRawByte(int value) throws InsufficientSpaceException {
        if (!buffer.hasRemaining()) {
            throw new InsufficientSpaceException(buffer.position(), buffer.limit());
        }
        buffer.put((byte) value);
    }

    public static int computeFieldSize(int fieldNumber, int value) {
        // Ten bytes for a negative value matches the sign-extended encoding that writeField uses.
        return computeTagSize(fieldNumber) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(ByteUtil.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeTagSize(int fieldNumber) {
        // Wire type 0 is assumed here because the low three type bits never change the byte count.
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeRawVarint32Size(int value) {
        // Each test asks whether any bit at or above the next 7-bit boundary is set: 127 needs 1
        // byte, 128 needs 2, and any negative value needs 5.
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }
}
