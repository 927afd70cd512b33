/*
 * Handles Facebook interstitial load events for the question screen. On an error or a load, the
 * wait dialog is closed. After a load, the ad is shown only if it exists, reports loaded and is
 * not invalidated; then its slot in the screen's ad config is marked and saved.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.MathQuestion;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

//interstitial ad listener

public class MathFacebookInterstitialListener implements InterstitialAdListener {

    /**
     * The question screen whose adConfig is marked and saved after the ad is shown.
     */
    public final MathQuestion question;
    /**
     * The wait dialog shown while the ad loads; each load outcome closes it.
     */
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    public MathFacebookInterstitialListener(MathQuestion math, ProgressDialog progress, InterstitialAd ad){
        question = math;
        progressDialog = progress;
        interstitialAd = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On an error, only the wait dialog is closed; nothing is marked.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        progressDialog.dismiss();
        // The ad is not shown or marked if it is null or does not report loaded.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // An invalidated ad is skipped too, so it is neither shown nor marked.
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        interstitialAd.show();
        //mark the ad as clicked
        question.adConfig.fbInterstitial.markClicked();
        // The ad is marked and saved only after show() is called.
        question.saveAdConfig();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
