package k.a.a.a;

import java.util.List;

/**
 * Stand-in for the Checkout library PurchaseVerifier: it answers the purchases whose signature
 * checks out.
 */
public interface s {
    /** verify */
    void a(List<f0> purchases, n0 listener);
}
