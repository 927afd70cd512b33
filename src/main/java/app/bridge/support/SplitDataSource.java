/*
 * Presents two read sources as one range split at a fixed byte position. Bytes before
 * splitPosition come from the first source and bytes from the split onward from the second, both
 * addressed by absolute position. open divides the requested range into one spec per side and
 * opens each source that is needed; read then fills from the first source up to the split and
 * continues from the second. bytesRead holds the current absolute position shared by both methods,
 * so open must run before read.
 */
package app.bridge.support;

import android.net.Uri;

import java.io.IOException;

public final class SplitDataSource implements ReadSource {
    public final ReadSource firstSource;
    public final long splitPosition;
    public final ReadSource secondSource;
    /**
     * Despite its name, this holds the absolute read position, set to the request's start in open.
     */
    public long bytesRead;
    public Uri uri;
    public boolean secondOpened;

    public SplitDataSource(ReadSource firstSource, int splitPosition, ReadSource secondSource) {
        this.firstSource = firstSource;
        this.splitPosition = splitPosition;
        this.secondSource = secondSource;
    }

    @Override
    public final long open(ReadSpec dataSpec) throws IOException {
        this.uri = dataSpec.uri;
        long bytesOpenedFromFirst = 0;
        long bytesOpenedFromSecond = 0;
        ReadSpec firstDataSpec = null;
        // Example: with split 100, a request at 40 with length 100 gives a first spec at 40 with
        // length 60 and a second spec at 100 with length 40. With length -1 the first spec stops
        // at the split and the second is unbounded.
        if (dataSpec.position < splitPosition) {
            long length = dataSpec.length == -1
                ? splitPosition - dataSpec.position
                : Math.min(dataSpec.length, splitPosition - dataSpec.position);
            firstDataSpec = new ReadSpec(dataSpec.uri, dataSpec.position, length, null);
        }
        ReadSpec secondDataSpec = null;
        if (dataSpec.length == -1 || dataSpec.position + dataSpec.length > splitPosition) {
            long position = Math.max(splitPosition, dataSpec.position);
            long length = dataSpec.length == -1
                ? -1
                : Math.min(dataSpec.length, dataSpec.position + dataSpec.length - splitPosition);
            secondDataSpec = new ReadSpec(dataSpec.uri, position, length, null);
        }
        if (firstDataSpec != null) {
            bytesOpenedFromFirst = firstSource.open(firstDataSpec);
        }
        // Remembered so read knows whether the second source may be read.
        secondOpened = secondDataSpec != null;
        if (secondOpened) {
            bytesOpenedFromSecond = secondSource.open(secondDataSpec);
        }
        // Starting at the requested position is what makes read pick the first or the second
        // source first.
        this.bytesRead = dataSpec.position;
        // If either side reports an unknown length (-1), the total is unknown too.
        return bytesOpenedFromFirst == -1 || bytesOpenedFromSecond == -1
            ? -1
            : bytesOpenedFromFirst + bytesOpenedFromSecond;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final void close() throws IOException {
        // Both sources are closed, even one that open did not open.
        firstSource.close();
        secondSource.close();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = 0;
        if (this.bytesRead < splitPosition) {
            // Never asks the first source for bytes past the split; the value fits an int because
            // it is at most length.
            int numBytesToReadFromFirst = (int) Math.min(length, splitPosition - this.bytesRead);
            bytesRead = firstSource.read(buffer, offset, numBytesToReadFromFirst);
            this.bytesRead += bytesRead;
        }
        // Once the first source reaches the split, the rest of this call is filled from the second
        // source, if open() opened it; else the range has ended.
        if (this.bytesRead >= splitPosition) {
            int numBytesReadFromSecond = secondOpened
                ? secondSource.read(buffer, offset + bytesRead, length - bytesRead) : -1;
            // The end of the data (-1) is not counted; -1 is returned only when nothing was read.
            if (numBytesReadFromSecond == -1) {
                return bytesRead > 0 ? bytesRead : -1;
            }
            bytesRead += numBytesReadFromSecond;
            this.bytesRead += numBytesReadFromSecond;
        }
        return bytesRead;
    }
}
