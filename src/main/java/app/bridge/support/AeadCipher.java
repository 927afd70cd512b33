/*
 * Encrypts a byte array and authenticates it, returning one array laid out as nonce, ciphertext
 * and a 16-byte tag. The constructor builds two CipherCore instances from the same key: one at
 * counter 1 for the data, and one at counter 0. For the same nonce, the first keystream block of
 * the counter-0 instance gives a 32-byte one-time MAC key. encrypt then builds the padded MAC
 * input and runs a Poly1305 computation inline over 26-bit limbs. The three static helpers convert
 * between bytes and little-endian words.
 */
package app.bridge.support;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

public abstract class AeadCipher implements AuthenticatedCipher {

    /**
     * Writes the nonce and the ciphertext into the output buffer; built with initial counter 1.
     */
    public final CipherCore streamCipher;

    /**
     * In encrypt this is used only for its counter-0 keystream block, whose first 32 bytes become
     * the per-message MAC key.
     */
    public final CipherCore macKeyCipher;

    public AeadCipher(byte[] key) throws InvalidKeyException {
        streamCipher = newCipher(key, 1);
        macKeyCipher = newCipher(key, 0);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData)
            throws GeneralSecurityException {
        // Keeps nonceSize + plaintext.length + 16 within int range; with a 12-byte nonce the
        // largest accepted plaintext is Integer.MAX_VALUE - 28 bytes.
        if (plaintext.length > Integer.MAX_VALUE - streamCipher.nonceSize() - 16) {
            throw new GeneralSecurityException("plaintext too long");
        }
        int ciphertextLength = streamCipher.nonceSize() + plaintext.length + 16;
        ByteBuffer output = ByteBuffer.allocate(ciphertextLength);
        if (output.remaining() < streamCipher.nonceSize() + plaintext.length + 16) {
            throw new IllegalArgumentException("Given ByteBuffer output is too small");
        }
        int outputPosition = output.position();
        // The nonce is read back from the front of output after this call, so the position is
        // rewound to where the stream cipher started writing.
        streamCipher.encrypt(output, plaintext);
        ((Buffer) output).position(outputPosition);
        byte[] nonce = new byte[streamCipher.nonceSize()];
        output.get(nonce);

        // Exclude the space reserved for the tag.
        ((Buffer) output).limit(output.limit() - 16);
        // Null associated data is treated as empty, which gives lenAd 0 and a zero length field.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        // Bytes 0..15 of this key become r and bytes 16..31 become s.
        ByteBuffer b = macKeyCipher.keyStreamBlock(nonce, 0);
        byte[] macKey = new byte[32];
        b.get(macKey);

        // MAC input: padded associated data, padded ciphertext, then both lengths.
        int lenAd = associatedData.length % 16 == 0 ? associatedData.length
                : associatedData.length + 16 - (associatedData.length % 16);
        // Output now spans from after the nonce to the tag, so this equals plaintext.length.
        // Example: 5 bytes of AD round up to lenAd 16 and 20 bytes of ciphertext to lenCt 32, so
        // macInput is 16 + 32 + 16 = 64 bytes.
        int ciphertextSize = output.remaining();
        int lenCt = output.remaining() % 16 == 0 ? output.remaining()
                : output.remaining() + 16 - (output.remaining() % 16);
        ByteBuffer macInput = ByteBuffer.allocate(lenAd + lenCt + 8 + 8)
                .order(ByteOrder.LITTLE_ENDIAN);
        macInput.put(associatedData);
        ((Buffer) macInput).position(lenAd);
        // The position jumps leave zeros as padding. Consuming output leaves its position at the
        // tag offset, where the tag is written at the end.
        macInput.put(output);
        ((Buffer) macInput).position(lenAd + lenCt);
        // Both lengths are written as 8-byte little-endian values because of the buffer's byte
        // order.
        macInput.putLong((long) associatedData.length);
        macInput.putLong((long) ciphertextSize);

        byte[] data = macInput.array();

        // r is split into five 26-bit limbs starting at bits 0, 26, 52, 78 and 104; the masks
        // apply Poly1305's clamping of r.
        long r0 = load26(macKey, 0, 0) & 0x3ffffff;
        long r1 = load26(macKey, 3, 2) & 0x3ffff03;
        long r2 = load26(macKey, 6, 4) & 0x3ffc0ff;
        long r3 = load26(macKey, 9, 6) & 0x3f03fff;
        long r4 = load26(macKey, 12, 8) & 0x00fffff;

        // Since 2^130 is congruent to 5 modulo 2^130 - 5, partial products that land past limb 4
        // are folded back by using 5 times r.
        final long s1 = r1 * (5);
        final long s2 = r2 * (5);
        final long s3 = r3 * (5);
        final long s4 = r4 * (5);
        // Holds one 16-byte block plus the extra byte that carries bit 128.
        final byte[] buffer = new byte[17];
        long h0 = 0L;
        long h1 = 0L;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;


// update
        int bytesRead = 0;
        // Each round adds the next block to h and multiplies by r modulo 2^130 - 5. data.length is
        // a multiple of 16 here, because both parts are rounded up and the length fields take 16
        // bytes.
        while (bytesRead < data.length) {
            final int bytesToRead = 16 <= data.length - bytesRead ? 16 : data.length - bytesRead;
            System.arraycopy(data, bytesRead, buffer, 0, bytesToRead);
            bytesRead += bytesToRead;
            // Appends a 1 after the block's bytes; for a full block it lands in buffer[16].
            buffer[bytesToRead] = 1;
            if (bytesToRead != 16 /* last block */) {
                Arrays.fill(buffer, bytesToRead + 1, 17, (byte) 0);
            }
            long t0 = load26(buffer, 0, 0) + h0;
            long t1 = load26(buffer, 3, 2) + h1;
            long t2 = load26(buffer, 6, 4) + h2;
            long t3 = load26(buffer, 9, 6) + h3;
            // Limb 4 starts at bit 104, so buffer[16] shifted left by 24 adds 2^128 to the block
            // value.
            long t4 =
                    (load26(buffer, 12, 8) | /* That's the 1:  */ (((long) buffer[16]) << 24)) + h4;

            // Schoolbook product of t and r in limb form; each vi also takes the bits above 26
            // from the previous one.
            long v0 = (t0 * r0) + (t1 * s4) + (t2 * s3) + (t3 * s2) + (t4 * s1);
            final long v1 = (t0 * r1) + (t1 * r0) + (t2 * s4) + (t3 * s3) + (t4 * s2) + (v0 >> 26);
            final long v2 = (t0 * r2) + (t1 * r1) + (t2 * r0) + (t3 * s4) + (t4 * s3) + (v1 >> 26);
            final long v3 = (t0 * r3) + (t1 * r2) + (t2 * r1) + (t3 * r0) + (t4 * s4) + (v2 >> 26);
            final long v4 = (t0 * r4) + (t1 * r3) + (t2 * r2) + (t3 * r1) + (t4 * r0) + (v3 >> 26);

            h4 = v4 & 0x3ffffff;
            // Bits of v4 above 2^130 are multiplied by 5 and added into limb 0, and the carry from
            // that sum goes to limb 1.
            long carry = (v4 >> 26) * 5 + (v0 & 0x3ffffff);
            h2 = (v2 & 0x3ffffff);
            h3 = (v3 & 0x3ffffff);
            h0 = carry & 0x3ffffff;
            h1 = (v1 & 0x3ffffff) + (carry >> 26);

        }



// fininsh
        /*
         *              "Partial" reduction
         */
        h2 += (h1 >> 26);
        h1 &= 0x3ffffff;
        h3 += (h2 >> 26);
        h2 &= 0x3ffffff;
        h4 += (h3 >> 26);
        h3 &= 0x3ffffff;
        // A carry out of limb 4 wraps into limb 0 times 5, for the same reason as in the loop.
        h0 += (h4 >> 26) * 5;
        h4 &= 0x3ffffff;
        h1 += (h0 >> 26);
        h0 &= 0x3ffffff;

        /*
         *              Conditional subtract (constant time)
         */
        long g0 = h0 + 5;
        long g1 = h1 + (g0 >> 26);
        g0 &= 0x3ffffff;
        long g2 = h2 + (g1 >> 26);
        g1 &= 0x3ffffff;
        long g3 = h3 + (g2 >> 26);
        g2 &= 0x3ffffff;
        // Subtracting 1 << 26 from the top limb removes 2^130, so g as a whole is h - (2^130 - 5).
        long g4 = h4 + (g3 >> 26) - (1 << 26);
        g3 &= 0x3ffffff;

        /* Negative if h < p */
        long mask = (g4 >> 63); // all ones if h < p, else 0
        h0 &= mask;             // h0 is 0 or h0
        h1 &= mask;
        h2 &= mask;
        h3 &= mask;
        h4 &= mask;
        mask = ~mask;
        // mask == 0 or all ones
        // mask is only 0 when h < p, then all values of g are never used
        h0 |= (g0 & mask);      // h0 is 0 or h0 (constant time)
        h1 |= (g1 & mask);
        h2 |= (g2 & mask);
        h3 |= (g3 & mask);
        long h4ref = h4 | (g4 & mask);

        /*
         *               mod 2^128
         */
        h0 = (h0) | (h1 << 26);             // h0 = h1[6b] h0[26b] (32b), (h & 0xFFFFFFFF)
        h1 = (h1 >> 6) | (h2 << 20);        // h1 = h2[12b] h1[20b] (32b), (h >> 32) & 0xFFFFFFFF)
        h2 = (h2 >> 12) | (h3 << 14);       // h2 = h3[18b] h2[14b] (32b), (h >> 64) ...
        h3 = (h3 >> 18) | (h4ref << 8);     // h3 =    0[24b] h3[8b] (32b), (h >> 96) ...

        /*
         *               Add s, the second half of the key
         */
        long f = (h0 & 0xFFFFFFFFL) + (load32(macKey, 16));
        h0 = (f & 0xFFFFFFFFL);
        f = (h1 & 0xFFFFFFFFL) + (load32(macKey, 20)) + (f >> 32);
        h1 = (f & 0xFFFFFFFFL);
        f = (h2 & 0xFFFFFFFFL) + (load32(macKey, 24)) + (f >> 32);
        h2 = (f & 0xFFFFFFFFL);
        f = (h3 & 0xFFFFFFFFL) + (load32(macKey, 28)) + (f >> 32);
        h3 = (f & 0xFFFFFFFFL);
        // The tag is the four words written little-endian, 16 bytes in all.
        byte[] mac = new byte[16];
        toByteArray(mac, h0, 0);
        toByteArray(mac, h1, 4);
        toByteArray(mac, h2, 8);
        toByteArray(mac, h3, 12);
// Append tag
        ((Buffer) output).limit(output.limit() + 16);
        output.put(mac);
        return output.array();
    }

    /**
     * Create a new cipher for key and a given counter value.
     */
    public abstract CipherCore newCipher(byte[] key, int initialCounter)
            throws InvalidKeyException;

    /** 26 bits of the little-endian 32-bit word at idx, from bit shift. */
    private static long load26(byte[] in, int idx, int shift) {
        // Example: idx 3 with shift 2 reads bytes 3..6 and drops two low bits, which gives bits
        // 26..51 of the 16-byte value.
        return (load32(in, idx) >> shift) & 0x3ffffff;
    }

    /** The unsigned little-endian 32-bit word at idx. */
    private static long load32(byte[] in, int idx) {
        // The top byte is widened to long before shifting so a set high bit cannot sign-extend;
        // the mask keeps the result in 0..2^32-1.
        return ((in[idx] & 0xff)
                | ((in[idx + 1] & 0xff) << 8)
                | ((in[idx + 2] & 0xff) << 16)
                | ((long) (in[idx + 3] & 0xff) << 24)) & 0xffffffffL;
    }

    /** Stores the low 32 bits of num little-endian at idx. */
    private static void toByteArray(byte[] output, long num, int idx) {
        for (int i = 0; i < 4; i++, num >>= 8) {
            output[idx + i] = (byte) (num & 0xff);
        }
    }
}
