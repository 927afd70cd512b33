package app.bridge.support;

import java.util.concurrent.Future;

/**
 * The result of a conversion, which may complete later.
 */
public interface ConversionResult extends Future<Object> {
}
