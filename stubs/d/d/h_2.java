package d.d;

/**
 * Stand-in for the Facebook SDK FacebookCallback. Only the success callback is declared, the one the
 * app overrides.
 */
public interface h_2<T> {
    /** onSuccess */
    void a(T result);
}
