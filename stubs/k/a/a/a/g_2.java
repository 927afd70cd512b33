package k.a.a.a;

/**
 * Stand-in for the Checkout listener wrapper that drops the cached purchases once a purchase
 * succeeds, so the next inventory load sees the new purchase.
 */
public final class g_2 implements n0 {
    private final f_2 billing;
    private final n0 listener;

    public g_2(f_2 billing, n0 listener) {
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public void a(Object result) {
        billing.d_4.removeAll(f_2.ConcurrentCache.PURCHASES);
        listener.a(result);
    }

    @Override
    public void a(int response, Exception e) {
        listener.a(response, e);
    }
}
