/*
 * Empty generic class with type parameters K and V and no members.
 */
package app.bridge.support;

public final class GenericHolder<K, V> {
}
