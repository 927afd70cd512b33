package app.bridge.support;

import android.net.Uri;

/**
 * A byte range of the data at uri.
 */
public final class ReadSpec {
    public final Uri uri;
    /**
     * Byte offset where the range starts. With a length of 50, a position of 100 ends at 150.
     */
    public final long position;
    /**
     * -1 when the length is unknown.
     */
    public final long length;
    public final String key;

    public ReadSpec(Uri uri_, long position_, long length_, String key_) {
        this.uri = uri_;
        this.position = position_;
        this.length = length_;
        this.key = key_;
    }
}
