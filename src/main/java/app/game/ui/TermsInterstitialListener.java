package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Google interstitial listener for TermsFragment
public class TermsInterstitialListener extends AdListener {
    public final TermsFragment fragment;
    public final ProgressDialog progressDialog;
    public final InterstitialAd ad;

    /**
     * Both load outcomes dismiss the given dialog; only a load that leaves the ad ready also shows
     * it and records the event on the fragment's config.
     */
    public TermsInterstitialListener(TermsFragment fragment, ProgressDialog dialog, InterstitialAd ad)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.ad = ad;
    }

    /**
     * Opening, closing and leaving the app change nothing; only the load results act.
     */
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        progressDialog.dismiss();
        // The dialog is dismissed first so it never outlives this callback, even when the
        // condition below is false and nothing else runs.
        if(ad.isLoaded())
        {
            ad.show();
            // The event is recorded only when ad.isLoaded() holds and after ad.show() has run, so a callback
            // without that state leaves the config unchanged.
            fragment.adConfig.googleInterstitial.markClicked();
            fragment.reloadConfig();
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // This path only dismisses the dialog and records no event.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
