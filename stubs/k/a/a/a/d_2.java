package k.a.a.a;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Checkout library CheckoutInventory: once its Checkout is ready, it loads the
 * requested skus of every product type from the store and answers them on the main thread.
 */
public final class d_2 implements x {
    private final n checkout;

    public d_2(n checkout) {
        this.checkout = checkout;
    }

    /** load */
    public void a(final x.d_2 request, final x.a callback) {
        checkout.b(new n.c_2() {
            @Override
            public void a(i_2 requests) {
                f_2 billing = ((f_2.j_2) requests).this$0;
                final x.c_2 products = new x.c_2();
                for (String product : e0.a) {
                    List<String> skus = request.a.get(product);
                    List<t0> details = billing.getSkuDetails(product,
                            skus != null ? skus : Collections.<String>emptyList());
                    products.b.put(product, new x.b_2(details));
                }
                f_2.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(products);
                    }
                });
            }
        });
    }
}
