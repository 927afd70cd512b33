/*
 * Unit tests for the bridge support classes: AeadCipher output is compared with the JDK's
 * ChaCha20-Poly1305, SignedMessage output with protobuf wire bytes, and SplitDataSource is read
 * across its split over two in-memory sources. Smaller tests cover ThrowableRegistry's per-object
 * lists, ByteUtil's hash values and the factories that build objects from providers. JdkChaCha20
 * and ArraySource are test-only implementations of the CipherCore and ReadSource interfaces. Each
 * test builds its own objects, so the tests share no state.
 */
package app.bridge.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.ChaCha20ParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class BridgeSupportTest {

    /** ChaCha20 from the JDK, starting at the given block counter, with a random 12-byte nonce. */
    static final class JdkChaCha20 implements CipherCore {
        final byte[] key;
        final int counter;

        JdkChaCha20(byte[] key, int counter) {
            this.key = key;
            this.counter = counter;
        }

        @Override
        public int nonceSize() {
            return 12;
        }

        @Override
        public void encrypt(ByteBuffer output, byte[] plaintext) throws GeneralSecurityException {
            // Output layout: the 12 random nonce bytes first, then the ciphertext, so output needs
            // room for 12 plus the plaintext length.
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            output.put(nonce);
            output.put(run(nonce, counter, plaintext));
        }

        @Override
        public ByteBuffer keyStreamBlock(byte[] nonce, int blockCounter) {
            try {
                // Encrypting 64 zero bytes leaves the raw key stream, since each output byte is
                // the input byte XORed with the stream; 64 bytes is one ChaCha20 block.
                return ByteBuffer.wrap(run(nonce, blockCounter, new byte[64]));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        byte[] run(byte[] nonce, int blockCounter, byte[] input) throws GeneralSecurityException {
            // A new cipher for each call, started at the given nonce and counter; naming SunJCE
            // makes the JDK's own ChaCha20 do the work.
            Cipher c = Cipher.getInstance("ChaCha20", "SunJCE");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ChaCha20"),
                    new ChaCha20ParameterSpec(nonce, blockCounter));
            return c.doFinal(input);
        }
    }

    @Test
    public void aeadEncryptMatchesJdkChaCha20Poly1305() throws Exception {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        // Only newCipher is replaced, so the rest of AeadCipher's encrypt runs on the JDK's plain
        // ChaCha20, and the loop checks the whole result against the JDK's complete AEAD.
        AeadCipher aead = new AeadCipher(key) {
            @Override
            public CipherCore newCipher(byte[] k, int counter) {
                return new JdkChaCha20(k, counter);
            }
        };
        // Null associated data and no plaintext; both padded to 16; both whole blocks.
        byte[][] ads = {null, "header".getBytes("UTF-8"), new byte[32]};
        int[] lengths = {0, 5, 16};
        for (int i = 0; i < ads.length; i++) {
            byte[] plaintext = new byte[lengths[i]];
            Arrays.fill(plaintext, (byte) (lengths[i] + 7));
            byte[] out = aead.encrypt(plaintext, ads[i]);
            // The nonce AeadCipher chose is read back from the first 12 bytes so the JDK encrypts
            // with the same one.
            byte[] nonce = Arrays.copyOf(out, 12);
            Cipher jdk = Cipher.getInstance("ChaCha20-Poly1305", "SunJCE");
            jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(nonce));
            if (ads[i] != null) jdk.updateAAD(ads[i]);
            byte[] expected = jdk.doFinal(plaintext);
            // The JDK output is the ciphertext followed by the tag, matched against everything
            // after the nonce.
            assertArrayEquals("len " + lengths[i], expected, Arrays.copyOfRange(out, 12, out.length));
        }
    }

    @Test
    public void signedMessageUsesProtobufWireFormat() throws Exception {
        SignedMessage m = new SignedMessage();
        m.nestedMessage = new NestedMessage();
        m.nestedMessage.value = 300;
        m.label = "h\u00e9";
        m.payload = new byte[] {1, 2, 3};
        m.unknownFields = new byte[] {0x20, 0x07};
        byte[] expected = {0x08, (byte) 0xAC, 0x02, 0x12, 0x03, 'h', (byte) 0xC3, (byte) 0xA9,
                0x1A, 0x03, 1, 2, 3, 0x20, 0x07};
        ByteBuffer buffer = ByteBuffer.allocate(32);
        m.writeTo(new CodedWriter(buffer));
        // Only bytes up to the buffer's position were written, so the rest of the 32-byte buffer
        // is cut off before comparing.
        assertArrayEquals(expected, Arrays.copyOf(buffer.array(), buffer.position()));
        assertEquals(expected.length, m.computeSerializedSize());

        m.nestedMessage.value = -1;
        // Under protobuf rules a negative value is written as a ten-byte varint, while 300 needs
        // two, so the size grows by 8.
        assertEquals(expected.length + 8, m.computeSerializedSize());
        try {
            // A buffer of the old size is now too small, so writeTo must throw
            // InsufficientSpaceException.
            m.writeTo(new CodedWriter(ByteBuffer.allocate(expected.length)));
            fail();
        } catch (InsufficientSpaceException expectedException) {
        }
    }

    /** Serves data by absolute position and records the range it was opened for. */
    static final class ArraySource implements ReadSource {
        final byte[] data;
        /**
         * -1 marks a source not yet opened; read refuses to run until open sets a position.
         */
        long position = -1;
        long length;

        ArraySource(byte[] data) {
            this.data = data;
        }

        @Override
        public long open(ReadSpec spec) {
            position = spec.position;
            length = spec.length;
            return length;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) {
            if (position < 0) throw new IllegalStateException("read before open");
            // Example: with 150 bytes, position 100 and length 30, a request for 55 gives min(55,
            // min(30, 50)) = 30.
            int n = (int) Math.min(readLength, Math.min(length, data.length - position));
            if (n <= 0) return -1;
            System.arraycopy(data, (int) position, buffer, offset, n);
            position += n;
            length -= n;
            return n;
        }

        @Override
        public void close() {}

        @Override
        public Uri getUri() {
            return null;
        }
    }

    @Test
    public void splitDataSourceReadsAcrossTheSplit() throws Exception {
        byte[] data = new byte[150];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        ArraySource first = new ArraySource(data);
        ArraySource second = new ArraySource(data);
        SplitDataSource source = new SplitDataSource(first, 100, second);

        // The 50 bytes from 80 split into 20 from the first source, up to 100, and 30 from the
        // second, which is opened at the absolute position 100, not at 0.
        assertEquals(50, source.open(new ReadSpec(null, 80, 50, null)));
        assertEquals(80, first.position);
        assertEquals(20, first.length);
        assertEquals(100, second.position);
        assertEquals(30, second.length);

        byte[] buffer = new byte[60];
        // One read call returns all 50 bytes from both sources; since each byte equals its index,
        // the copy also shows the order was kept.
        assertEquals(50, source.read(buffer, 5, 55));
        assertArrayEquals(Arrays.copyOfRange(data, 80, 130), Arrays.copyOfRange(buffer, 5, 55));

        // A range ending at the split ends there; the second source was never opened.
        source = new SplitDataSource(new ArraySource(data), 10, new ArraySource(data));
        source.open(new ReadSpec(null, 0, 10, null));
        assertEquals(10, source.read(buffer, 0, 32));
        assertEquals(-1, source.read(buffer, 0, 32));
        // A second source already at its end adds nothing to the count.
        source = new SplitDataSource(new ArraySource(data), 10, new ArraySource(new byte[10]));
        source.open(new ReadSpec(null, 0, 20, null));
        // The second array has 10 bytes and is opened at position 10, so it has nothing left and
        // read gives only the first 10.
        assertEquals(10, source.read(buffer, 0, 32));
        assertEquals(-1, source.read(buffer, 0, 32));
    }

    @Test
    public void throwableRegistryKeepsOneListPerThrowable() {
        ThrowableRegistry registry = new ThrowableRegistry();
        Throwable a = new RuntimeException("a");
        // Same message but a distinct object, so it must get its own list.
        Throwable b = new RuntimeException("a");
        // With false an unknown throwable gives null; with true a list is created and kept, and
        // later calls return that same list.
        assertNull(registry.getThrowables(a, false));
        List<Throwable> listA = registry.getThrowables(a, true);
        assertSame(listA, registry.getThrowables(a, false));
        assertSame(listA, registry.getThrowables(a, true));
        assertNotSame(listA, registry.getThrowables(b, true));
    }

    @Test
    public void byteUtilHashes() {
        assertEquals(Long.hashCode(123456789012L), ByteUtil.hashLong(123456789012L));
        assertEquals(Boolean.hashCode(true), ByteUtil.hashBoolean(true));
        assertEquals(Boolean.hashCode(false), ByteUtil.hashBoolean(false));
        assertEquals(1, ByteUtil.hashBytes(new byte[0]));
        // Seed 2, then 2*31+1 = 63, then 63*31-1 = 1952.
        assertEquals(1952, ByteUtil.hashBytes(new byte[] {1, -1}));
        // Starting from 0 and reading bytes 1 and 2 of the array: 0*31+1 = 1, then 1*31+2 = 33.
        assertEquals(33, ByteUtil.updateHash(0, new byte[] {9, 1, 2}, 1, 2));
    }

    @Test
    public void factoriesBuildAFreshInstanceFromTheirProviders() {
        final SchedulerListener listener = new SchedulerListener() {};
        final java.util.concurrent.Executor executor = Runnable::run;
        SchedulerFactory factory = new SchedulerFactory(() -> listener, () -> executor);
        ListenerExecutorPair<?> pair = (ListenerExecutorPair<?>) factory.get();
        assertSame(listener, pair.listener);
        assertSame(executor, pair.executor);
        // Each get builds a new pair, though from the same listener and executor.
        assertNotSame(pair, factory.get());
        ReceiverSource source = new ReceiverSource() {};
        assertSame(source, ((SourceReceiver) new ReceiverFactory(null, () -> source).get()).source);
    }
}
