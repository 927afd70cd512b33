/*
 * Single-method callback that hands a key byte array and a data byte array to the implementer.
 */
package app.bridge.support;

public interface BytesCallback {
    public void onBytesReady(byte[] key, byte[] data);
}
