package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Google interstitial listener for PrivacyPolicyFragment
public class PrivacyInterstitialListener extends AdListener {
    public final PrivacyPolicyFragment fragment;
    public final ProgressDialog progressDialog;
    public final InterstitialAd ad;

    /**
     * The dialog, ad and fragment are all used without null checks in the callbacks.
     */
    public PrivacyInterstitialListener(PrivacyPolicyFragment fragment, ProgressDialog dialog, InterstitialAd ad)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.ad = ad;
    }

    /**
     * Open, close and leave events are ignored; state changes only in the load callbacks.
     */
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        progressDialog.dismiss();
        // The dialog is dismissed whether or not this branch runs, so it cannot stay on screen.
        if(ad.isLoaded())
        {
            // show() comes first, so the googleInterstitial mark is written only after the ad was
            // asked to display.
            ad.show();
            // The show is marked only inside this branch, and persistAdConfig then writes it.
            fragment.adConfig.googleInterstitial.markClicked();
            fragment.persistAdConfig();
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // This path only dismisses the dialog and marks nothing.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
