package k.a.a.a;

/**
 * Stand-in for the Checkout library Sku: a product the store sells, with its price.
 */
public final class t0 {
    /** Sku.Id */
    public static final class a {
        /** product type */
        public final String a;
        /** sku code */
        public final String b;

        public a(String product, String code) {
            this.a = product;
            this.b = code;
        }
    }

    /** id */
    public final a a_4;
    /** price */
    public final String b;

    public t0(String product, String code, String price) {
        this.a_4 = new a(product, code);
        this.b = price;
    }

    /** isInApp */
    public boolean a() {
        return e0.IN_APP.equals(a_4.a);
    }
}
