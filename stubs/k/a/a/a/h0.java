package k.a.a.a;

import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the Checkout library PurchaseFlow. The purchase request hands it the store's
 * purchase screen intent, which it opens for a result under its request code; the activity's
 * onActivityResult then verifies the bought purchase through {@link b_2}. The app's listener gets
 * the verified purchase, or the error response.
 */
public final class h0 implements n0 {
    private final w intentStarter;
    private final int requestCode;
    private final n0 listener;
    /** verifier */
    public final s c;

    public h0(w intentStarter, int requestCode, n0 listener, s verifier) {
        this.intentStarter = intentStarter;
        this.requestCode = requestCode;
        this.listener = listener;
        this.c = verifier;
    }

    /** onSuccess: the purchase screen's intent. */
    @Override
    public void a(Object purchaseIntent) {
        intentStarter.a((Intent) purchaseIntent, requestCode);
    }

    /** onError */
    @Override
    public void a(int response, Exception e) {
        listener.a(response, e);
    }

    /** handleError(response) */
    public void a(int response) {
        f_2.c("Error response: " + response + " in Purchase request");
        a(response, f_2.exception(response));
    }

    /** handleError(exception) */
    public void a(Exception e) {
        f_2.c("Exception in Purchase request: " + e);
        a(f_2.EXCEPTION, e);
    }

    /** PurchaseFlow.VerificationListener */
    public final class b_2 implements n0 {
        public b_2(Object unused) {
        }

        @Override
        public void a(Object result) {
            @SuppressWarnings("unchecked")
            List<f0> verifiedPurchases = (List<f0>) result;
            if (verifiedPurchases.isEmpty()) {
                h0.this.a(f_2.WRONG_SIGNATURE);
                return;
            }
            listener.a(verifiedPurchases.get(0));
        }

        @Override
        public void a(int response, Exception e) {
            if (response == f_2.EXCEPTION) {
                h0.this.a(e);
            } else {
                h0.this.a(response);
            }
        }
    }
}
