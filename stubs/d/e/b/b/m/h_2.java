package d.e.b.b.m;

/**
 * Stand-in for Google Play services Task: the result of an asynchronous operation.
 */
public abstract class h_2<T> {
    /** isSuccessful */
    public abstract boolean d();

    /** getException: the failure, or null. */
    public abstract Exception a();

    /** getResult */
    public abstract T b();
}
