package app.bridge.support;

import java.util.concurrent.CompletableFuture;

/**
 * The result of a conversion, which may complete later.
 */
public class ConversionResult extends CompletableFuture<Object> {
}
