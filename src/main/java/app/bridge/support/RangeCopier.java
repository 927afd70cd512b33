/*
 * Copies a slice of a byte array into a new array; the sequence passed to the constructor is not
 * kept.
 */
package app.bridge.support;

public final class RangeCopier implements ByteArrayCopier {

    public RangeCopier(ByteSequence sequence) { }

    @Override
    public final byte[] copyFrom(byte[] buffer, int offset, int length) {
        byte[] data = new byte[length];
        // A negative length fails at allocation; a range past the buffer makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(buffer, offset, data, 0, length);
        return data;
    }
}
