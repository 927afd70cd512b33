package k.a.a.a;

/**
 * Stand-in for the Checkout library RequestListener.
 */
public interface n0 {
    /** onSuccess */
    void a(Object result);

    /** onError */
    void a(int response, Exception e);
}
