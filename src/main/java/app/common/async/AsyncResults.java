package app.common.async;

import app.bridge.support.ConversionResult;

public final class AsyncResults {

    /**
     * Only static helpers; this class is not instantiable.
     */
    private AsyncResults() {}

    /**
     * Returns a result that has already completed with value.
     */
    public static ConversionResult immediate(Object value) {
        // The result is completed before it is returned, so get() never blocks on it.
        ConversionResult result = new ConversionResult();
        result.complete(value);
        return result;
    }
}
