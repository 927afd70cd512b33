package app.game.ui;

import android.app.ProgressDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.Purchase;

/**
 * Ad callback for a Purchase screen. The progress dialog is closed on both error and the d()
 * callback.
 */
public class PurchaseInterstitialListener extends AdListener {

    public final Purchase purchase;
    public final ProgressDialog progressDialog;
    public final InterstitialAd billingHelper;

    public PurchaseInterstitialListener(Purchase purchase, ProgressDialog progressDialog, InterstitialAd billingHelper) {
        this.purchase = purchase;
        this.progressDialog = progressDialog;
        this.billingHelper = billingHelper;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        progressDialog.dismiss();

        // Only when the helper reports ready is it triggered, and the interstitial click marked
        // and saved through reloadAdConfig.
        if (billingHelper.isLoaded()) {
            billingHelper.show();

            purchase.adConfig.googleInterstitial.markClicked();

            purchase.reloadAdConfig();
        }
    }

    @Override
    public void onAdOpened() {

    }

}
