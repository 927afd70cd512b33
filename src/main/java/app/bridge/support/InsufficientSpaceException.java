package app.bridge.support;

import java.io.IOException;

/**
 * Thrown when a CodedWriter's buffer has no room left for the next write.
 */
public final class InsufficientSpaceException extends IOException {
    public InsufficientSpaceException(int position, int limit) {
        // The position and limit are those at the failed write, for example "pos 8 limit 8".
        super("Out of space writing to the buffer (pos " + position + " limit " + limit + ").");
    }
}
