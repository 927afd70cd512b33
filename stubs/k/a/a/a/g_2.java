package k.a.a.a;

/**
 * Stand-in for the Checkout listener wrapper that drops the cached purchases once a purchase
 * succeeds. Nothing is cached here, so it only passes the results on.
 */
public final class g_2 implements n0 {
    private final n0 listener;

    public g_2(f_2 billing, n0 listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object result) {
        listener.a(result);
    }

    @Override
    public void a(int response, Exception e) {
        listener.a(response, e);
    }
}
