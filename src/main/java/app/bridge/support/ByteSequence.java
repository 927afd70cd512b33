/*
 * An empty interface that declares no methods of its own.
 */
package app.bridge.support;

public interface ByteSequence {
}
