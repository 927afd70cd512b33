package k.a.a.a;

/**
 * Stand-in for the Checkout library BillingRequests. The app reaches the requests through
 * f_2.j_2, the implementation.
 */
public interface i_2 {
}
