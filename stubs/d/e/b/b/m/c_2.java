package d.e.b.b.m;

/**
 * Stand-in for Google Play services OnCompleteListener.
 */
public interface c_2<T> {
    /** onComplete */
    void a(h_2<T> task);
}
