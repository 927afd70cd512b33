/*
 * Static helpers for UTF-8 text, null checks, hash codes for longs, booleans and byte ranges, and
 * merging two protobuf-style messages of one type. The static block also looks up a charset, wraps
 * the empty array and creates a decoder over it, discarding each result.
 */
package app.bridge.support;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtil {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        ByteInputDecoder.create(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static <T> T requireNonNull(T obj) {
        // throw null raises a NullPointerException with no message.
        if(obj == null) throw null;
        return obj;
    }

    public static <T> T checkNotNull(T obj, String message) {
        if(obj == null) throw new NullPointerException(message);
        return obj;
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low 32, the same mixing Long.hashCode uses.
        return (int)(n ^ n >>> 32);
    }

    public static int hashBoolean(boolean b) {
        return b?1231:1237;
    }

    public static int hashBytes(byte[] bytes) {
        // The hash is seeded with the length, so an empty array gives 0, which is mapped to 1; a
        // zero result is never returned.
        int h = updateHash(bytes.length, bytes, 0, bytes.length);
        if(h == 0) return 1;
        return h;
    }

    public static int updateHash(int h, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // Bytes are added signed, so 0xFF adds -1; int overflow wraps silently.
            h = (h * 31) + ((int) bytes[i]);
        }
        return h;
    }

    public static Object mergeFrom(Object message, Object otherMessage) {
        MessageBuilder result = ((ProtoMessage) message).toBuilder();
        ProtoMessage other = (ProtoMessage) otherMessage;
        if(result == null) {
            throw null;
        } else {
            GeneratedProto.Builder builder = (GeneratedProto.Builder) result;
            // other must be an instance of the builder's default-instance class or one of its
            // subclasses.
            if(!builder.defaultInstance.getClass().isInstance(other)) {
                throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
            } else {
                builder.mergeFrom((GeneratedProto) other);
                return builder.buildPartial();
            }
        }
    }
}
