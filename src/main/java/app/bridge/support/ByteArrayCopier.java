/*
 * Declares one operation taking a buffer, an offset and a length, returning bytes.
 */
package app.bridge.support;

public interface ByteArrayCopier {
    byte[] copyFrom(byte[] buffer, int offset, int length);
}
