package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.MathQuestion;

//google interstitial ad load listener

public class MathInterstitialListener extends AdListener {
    /**
     * A Google interstitial load listener for the question screen.
     */
    public final ProgressDialog progressDialog;
    public final MathQuestion question;
    public final InterstitialAd interstitialAd;

    /**
     * Each argument is dereferenced in a load callback without a null check.
     */
    public MathInterstitialListener(MathQuestion q,ProgressDialog pd, InterstitialAd ad) {
        question = q;
        progressDialog=pd;
        interstitialAd = ad;
    }

    @Override public void onAdFailedToLoad(int errorCode) {
        // On a load failure only the wait dialog is closed.
        progressDialog.dismiss();
    }
    @Override public void onAdClosed() {
        //nothing
    }
    @Override public void onAdLeftApplication() {
        //nothing
    }
    /**
     * After loading, the wait dialog is closed, and the ad is shown and marked only if it reports
     * ready.
     */
    @Override public void onAdLoaded() {
        progressDialog.dismiss();
        // If isLoaded() is false, the dialog is already closed and nothing is shown, marked or
        // saved.
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
            question.adConfig.googleInterstitial.markClicked();
            // Saved after marking so the stored config includes this showing.
            question.saveAdConfig();
        }
    }
    @Override public void onAdOpened() {
        //nothing
    }
}
