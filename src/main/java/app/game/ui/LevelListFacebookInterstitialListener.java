package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.LevelList;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial listener for the level list. It closes the loading dialog on both
 * outcomes, and shows the ad only if it is loaded and not invalidated.
 */
public class LevelListFacebookInterstitialListener implements InterstitialAdListener {
    public final LevelList levelList;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    /**
     * interstitialAd may be null, and onAdLoaded checks it before use; the dialog and level list
     * are used without checks.
     */
    public LevelListFacebookInterstitialListener(LevelList levelList, ProgressDialog progressDialog, InterstitialAd interstitialAd) {
        this.levelList = levelList;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // An error ends the wait but marks nothing, so the fbInterstitial unit keeps its earlier
        // state.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Dismissed ahead of the checks so every load callback closes the dialog, even when the ad
        // is skipped.
        progressDialog.dismiss();

        // Ads that are missing, not loaded or invalidated are silently skipped.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

        } else if (interstitialAd.isAdInvalidated()) {

        } else {
            interstitialAd.show();

            // The click flag is updated only after show() has been called.
            levelList.adConfig.fbInterstitial.markClicked();

            // saveAdConfig runs after the mark so the stored config includes this display.
            levelList.saveAdConfig();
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
