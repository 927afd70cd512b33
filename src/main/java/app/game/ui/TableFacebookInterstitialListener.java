/*
 * Facebook interstitial callbacks for the table screen. The progress dialog closes on both an
 * error and a load, and a loaded, valid ad is shown with its click recorded in the screen's ad
 * config and saved through reloadAdConfig.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.DragDropInTable;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class TableFacebookInterstitialListener implements InterstitialAdListener {
    public final DragDropInTable table;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    public TableFacebookInterstitialListener(DragDropInTable table, ProgressDialog progressDialog, InterstitialAd interstitialAd) {
        this.table = table;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Any error closes the spinner and records nothing else.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Dismissed before the checks, so the spinner closes on every load outcome, including
        // skipped ads.
        progressDialog.dismiss();

        // Ads that are missing, not loaded or invalidated are silently skipped, and the click flag is
        // not updated.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

        } else if (interstitialAd.isAdInvalidated()) {

        } else {
            interstitialAd.show();

            // The click flag is updated only after show() has been called.
            table.adConfig.fbInterstitial.markClicked();

            // reloadAdConfig runs after markClicked, so the updated flag is the one that gets
            // saved.
            table.reloadAdConfig();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
