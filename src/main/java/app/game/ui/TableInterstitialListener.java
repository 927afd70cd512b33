/*
 * Google interstitial callbacks for the table screen. A load and a failed load both close the
 * progress dialog, and a ready ad is shown with the googleInterstitial click recorded through
 * reloadAdConfig.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.DragDropInTable;

public class TableInterstitialListener extends AdListener {
    public final DragDropInTable table;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    public TableInterstitialListener(DragDropInTable table, ProgressDialog progressDialog, InterstitialAd interstitialAd) {
        this.table = table;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load only closes the spinner; no click is recorded.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        progressDialog.dismiss();

        // The click is marked and saved only when the ad reports isLoaded.
        if (interstitialAd.isLoaded()) {
            // show() runs before the flag is marked, the same order as in the Facebook
            // interstitial listener.
            interstitialAd.show();

            table.adConfig.googleInterstitial.markClicked();

            table.reloadAdConfig();
        }
    }

    @Override
    public void onAdOpened() {

    }

}
