/*
 * A generic interface whose single get method returns a T.
 */
package app.bridge.support;

public interface LazyProvider<T> {
    T get();
}
