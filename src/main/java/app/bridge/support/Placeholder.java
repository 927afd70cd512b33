/*
 * Final class with no fields or methods beyond the default constructor.
 */
package app.bridge.support;

public final class Placeholder {}
