package k.a.a.a;

/**
 * Stand-in for the Checkout library PurchaseRequest: buy one product of a product type.
 */
public final class i0 {
    final String product;
    final String sku;

    public i0(String product, String sku, String payload) {
        // The payload is dropped here; the library's request keeps it.
        this.product = product;
        this.sku = sku;
    }
}
