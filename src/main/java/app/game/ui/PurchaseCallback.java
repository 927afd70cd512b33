package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.Purchase;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

/**
 * Ad callback for a Purchase screen. The progress dialog is closed on both error and the d()
 * callback.
 */
public class PurchaseCallback extends b_2 {

    public final Purchase purchase;
    public final ProgressDialog progressDialog;
    public final j_2 billingHelper;

    public PurchaseCallback(Purchase purchase, ProgressDialog progressDialog, j_2 billingHelper) {
        this.purchase = purchase;
        this.progressDialog = progressDialog;
        this.billingHelper = billingHelper;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode) {
        progressDialog.dismiss();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        progressDialog.dismiss();

        // Only when the helper reports ready is it triggered, and the interstitial click marked
        // and saved through reloadAdConfig.
        if (billingHelper.a()) {
            billingHelper.b();

            purchase.adConfig.googleInterstitial.markClicked();

            purchase.reloadAdConfig();
        }
    }

    @Override
    public void e() {

    }

}
