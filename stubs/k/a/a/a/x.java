package k.a.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Checkout library Inventory and its types.
 */
public interface x {
    /** Inventory.Callback */
    interface a {
        /** onLoaded */
        void a(c_2 products);
    }

    /** Inventory.Product: the skus of one product type. */
    final class b_2 {
        /** skus */
        public final List<t0> d;

        public b_2(List<t0> skus) {
            this.d = Collections.unmodifiableList(new ArrayList<t0>(skus));
        }
    }

    /** Inventory.Products */
    final class c_2 {
        /** products by product type */
        public final Map<String, b_2> b = new HashMap<String, b_2>();
    }

    /** Inventory.Request */
    final class d_2 {
        /** skus to load, by product type */
        public final Map<String, List<String>> a = new HashMap<String, List<String>>();
        /** product types whose purchases to load (the stand-in loads no purchases) */
        public final Collection<String> b = new HashSet<String>();

        public d_2() {
            for (String product : e0.a) {
                a.put(product, new ArrayList<String>());
            }
        }
    }
}
