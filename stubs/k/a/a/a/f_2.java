package k.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Checkout library Billing: the connection to the store (PlayBillingService). It
 * runs the requests and holds the purchase verifier, which accepts only purchases the store has
 * signed.
 */
public final class f_2 {
    private static final String TAG = "Checkout";

    static final int EXCEPTION = 10001;
    static final int WRONG_SIGNATURE = 10002;

    /** configuration */
    public final StaticConfiguration c;
    /** cache */
    public final ConcurrentCache d_4;

    public f_2(Context context) {
        this.c = new StaticConfiguration(new s() {
            @Override
            public void a(List<f0> purchases, n0 listener) {
                // Checkout's default verifier checks signatures against the app's configured
                // public key; this one checks against the key PlayBillingService generates for
                // itself.
                List<f0> verified = new ArrayList<f0>();
                for (f0 purchase : purchases) {
                    if (PlayBillingService.verify(purchase.data, purchase.signature)) {
                        verified.add(purchase);
                    } else {
                        c("Cannot verify purchase: " + purchase + ". Wrong signature");
                    }
                }
                listener.a(verified);
            }
        });
        this.d_4 = new ConcurrentCache();
    }

    /** warning */
    public static void c(String message) {
        Log.w(TAG, message);
    }

    /** onMainThread: a listener that answers on the main thread. */
    public static n0 a(f_2 billing, final n0 listener) {
        return new n0() {
            @Override
            public void a(final Object result) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(result);
                    }
                });
            }

            @Override
            public void a(final int response, final Exception e) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(response, e);
                    }
                });
            }
        };
    }

    /** runWhenConnected: runs the purchase request; the listener gets the purchase screen's intent. */
    public void a(i0 request, n0 listener, Object tag) {
        // Checkout binds to the Play billing service and runs requests off the calling thread;
        // this stub asks PlayBillingService directly on the caller's thread and ignores the tag.
        Intent purchaseIntent = new Intent("com.android.vending.billing.PURCHASE");
        int response = PlayBillingService.getBuyIntent(request, purchaseIntent);
        if (response == PlayBillingService.OK) {
            listener.a(purchaseIntent);
        } else {
            listener.a(response, exception(response));
        }
    }

    void consume(String token, n0 listener) {
        // Consumption is also answered at once on the caller's thread, with no service binding.
        int response = PlayBillingService.consume(token);
        if (response == PlayBillingService.OK) {
            listener.a((Object) null);
        } else {
            listener.a(response, exception(response));
        }
    }

    List<t0> getSkuDetails(String product, List<String> skus) {
        return PlayBillingService.getSkuDetails(product, skus);
    }

    static Exception exception(int response) {
        return new Exception("An error occurred while performing billing request: " + response);
    }

    static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** Billing.Requests: the requests of one Checkout. */
    public static final class j_2 implements i_2 {
        /** the billing */
        public f_2 this$0;
        /** onMainThread */
        public boolean b;
        /** tag */
        public Object a;

        j_2(f_2 billing, Object tag, boolean onMainThread) {
            this.this$0 = billing;
            this.a = tag;
            this.b = onMainThread;
        }

        /** consume */
        public void a(String token, n0 listener) {
            this$0.consume(token, b ? f_2.a(this$0, listener) : listener);
        }
    }

    /** Billing.StaticConfiguration */
    public static final class StaticConfiguration {
        /** purchaseVerifier */
        public final s c;

        StaticConfiguration(s verifier) {
            this.c = verifier;
        }
    }

    /** Billing's ConcurrentCache: the stand-in caches nothing; it only says a cache is set. */
    public static final class ConcurrentCache {
        /** hasCache */
        public boolean a() {
            return true;
        }
    }
}
