/*
 * A plain mutable holder of one int value, with no behavior.
 */
package app.bridge.support;

public class NestedMessage {
    public int value;
}
