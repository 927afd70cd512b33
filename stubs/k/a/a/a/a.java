package k.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the Checkout library ActivityCheckout: a Checkout bound to an activity, with the
 * activity's purchase flows by request code. Its intent starter shows the store's purchase screen
 * (PlayBillingService) and hands the screen's result to the activity's onActivityResult under the
 * flow's request code, on the main thread.
 */
public class a extends n {
    /** purchase flows by request code */
    public final SparseArray<h0> g = new SparseArray<h0>();
    /** intentStarter */
    public final w i;

    public a(final Activity activity, f_2 billing) {
        super(activity, billing);
        this.i = new w() {
            @Override
            public void a(final Intent purchaseIntent, final int requestCode) {
                // Unlike the library, which opens the purchase screen through the activity, this
                // stub computes the result itself and calls onActivityResult.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        int resultCode = PlayBillingService.purchaseScreen(purchaseIntent, data);
                        deliverResult(activity, requestCode, resultCode, data);
                    }
                });
            }
        };
    }

    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
