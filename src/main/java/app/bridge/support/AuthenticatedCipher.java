package app.bridge.support;

import java.security.GeneralSecurityException;

/**
 * Encrypts and authenticates plaintext together with associated data.
 */
public interface AuthenticatedCipher {
    /**
     * Failures are reported as a GeneralSecurityException, not as a null or empty result.
     */
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
