package app.bridge.support;

import android.net.Uri;

import java.io.IOException;

/**
 * Call open before read. read returns -1 once the data is exhausted.
 */
public interface ReadSource {
    /**
     * Opens the range in spec and returns its length in bytes, or -1 if it is unknown.
     */
    long open(ReadSpec spec) throws IOException;

    /**
     * Returns the number of bytes read, or -1 at the end of the data.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    Uri getUri();
}
