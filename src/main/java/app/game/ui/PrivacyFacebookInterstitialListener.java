package app.game.ui;

import android.app.ProgressDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

// Facebook interstitial listener for PrivacyPolicyFragment
public class PrivacyFacebookInterstitialListener implements InterstitialAdListener {
    public final PrivacyPolicyFragment fragment;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    /**
     * ad may be null because onAdLoaded checks it; the dialog and fragment are used without
     * checks.
     */
    public PrivacyFacebookInterstitialListener(PrivacyPolicyFragment fragment, ProgressDialog dialog, InterstitialAd ad)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.interstitialAd = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    /**
     * An error closes the dialog and leaves fbInterstitial unmarked and unpersisted.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        progressDialog.dismiss();
    }

    /**
     * Applies the same null, loaded and invalidated checks as the other Facebook interstitial
     * listeners.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
        progressDialog.dismiss();
        // An ad that is loaded but invalidated is skipped without showing or marking. The dialog
        // is already closed by then.
        if(interstitialAd != null && interstitialAd.isAdLoaded())
        {
            if(interstitialAd.isAdInvalidated())
            {
                return;
            }
            // Reached only for a non-null, loaded, valid ad, so each mark matches a show() call.
            interstitialAd.show();
            // The show is recorded only after show() is called, then persisted.
            fragment.adConfig.fbInterstitial.markClicked();
            fragment.persistAdConfig();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
