package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.Purchase;

/**
 * Ad callback for a Purchase screen. The progress dialog is closed on both error and the onAdLoaded
 * callback.
 */
public class PurchaseInterstitialListener extends AdListener {

    public final Purchase purchase;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    /**
     * The dialog, ad and purchase are used without null checks in the load callbacks.
     */
    public PurchaseInterstitialListener(Purchase purchase, ProgressDialog progressDialog, InterstitialAd interstitialAd) {
        this.purchase = purchase;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load closes the dialog; googleInterstitial stays unmarked and no reload runs.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Closed before the check so it goes away even when isLoaded() is false.
        progressDialog.dismiss();

        // Only when the ad reports isLoaded is it shown, and the interstitial click marked
        // and saved through reloadAdConfig.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

            purchase.adConfig.googleInterstitial.markClicked();

            purchase.reloadAdConfig();
        }
    }

    @Override
    public void onAdOpened() {

    }

}
