package app.game.ui;

import android.app.ProgressDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows a Facebook interstitial as soon as it loads and marks each one shown in the owner's ad
 * config.
 */
public class TermsFacebookInterstitialListener implements InterstitialAdListener {
    public final TermsFragment owner;
    public final ProgressDialog dialog;
    /**
     * May be null. onAdLoaded returns early in that case, after closing the dialog.
     */
    public final InterstitialAd interstitialAd;

    public TermsFacebookInterstitialListener(TermsFragment owner, ProgressDialog dialog, InterstitialAd interstitialAd) {
        this.owner = owner;
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // not used
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // not used
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback, stopping please wait loading... dialog
        dialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        dialog.dismiss();
        // The dismiss above has already run, so an early return still leaves no dialog open.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an expired or invalidated ad.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        // Show the ad
        interstitialAd.show();
        // Mark ad as shown
        owner.adConfig.fbInterstitial.markClicked();
        // reloadConfig replaces owner.adConfig with a freshly parsed object, so any reference to
        // the old config no longer reflects the store.
        owner.reloadConfig();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // not used
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // not used
    }
}
