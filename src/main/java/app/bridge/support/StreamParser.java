/*
 * Converter that ignores the given stream and returns an immediate result holding null; the cast
 * still throws ClassCastException for an argument that is not an InputStream.
 */
package app.bridge.support;

import app.common.async.AsyncResults;

import java.io.InputStream;

public final class StreamParser implements Converter {

    public static final Converter INSTANCE = new StreamParser();

    @Override
    public final ConversionResult parse(Object data) {
        InputStream is = (InputStream) data;

        return AsyncResults.immediate(null);
    }
}
