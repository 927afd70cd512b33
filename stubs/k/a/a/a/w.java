package k.a.a.a;

import android.content.Intent;

/**
 * Stand-in for the Checkout library IntentStarter: it opens the store's purchase screen for a
 * result under the request code.
 */
public interface w {
    /** startForResult */
    void a(Intent purchaseIntent, int requestCode);
}
