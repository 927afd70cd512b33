/*
 * Google interstitial listener for GameSettingsFragment that closes the waiting dialog whether the
 * load succeeds or fails; on a usable load it shows the ad, then marks googleInterstitial clicked
 * in the screen's config and saves it.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Google interstitial listener for GameSettingsFragment
public class SettingsInterstitialListener extends AdListener {
    public final GameSettingsFragment screen;
    public final ProgressDialog progressDialog;
    /**
     * The ad loaded for this request, shown from onAdLoaded.
     */
    public final InterstitialAd ad;

    public SettingsInterstitialListener(GameSettingsFragment screen, ProgressDialog dialog, InterstitialAd ad)
    {
        this.screen = screen;
        this.progressDialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        // The dialog is closed before the isLoaded check, so it disappears even if the ad cannot
        // be shown.
        progressDialog.dismiss();
        if(ad.isLoaded())
        {
            ad.show();
            // The event is recorded only inside this branch, and saveSettings then writes the
            // updated mark.
            screen.config.googleInterstitial.markClicked();
            screen.saveSettings();
        }
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * A failed load only closes the dialog and leaves the config unchanged.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
