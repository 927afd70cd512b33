/*
 * Declares parse, which turns data into a ConversionResult that may complete later.
 */
package app.bridge.support;

public interface Converter {
    ConversionResult parse(Object data);
}
