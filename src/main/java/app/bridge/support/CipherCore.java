package app.bridge.support;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * A stream cipher built for one key and one initial block counter.
 */
public interface CipherCore {
    /**
     * The output passed to encrypt needs room for nonceSize() plus plaintext.length bytes.
     */
    int nonceSize();

    /**
     * Writes a fresh nonce into output, followed by the plaintext encrypted under it.
     */
    void encrypt(ByteBuffer output, byte[] plaintext) throws GeneralSecurityException;

    /**
     * Returns the key-stream block for nonce at the given block counter.
     */
    ByteBuffer keyStreamBlock(byte[] nonce, int counter);
}
