package app.game.ui;

import com.renvovio.braingame.MathQuestion;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

//facebook ad click listener

public class MathFacebookBannerListener implements AdListener {


    /**
     * Marks a banner in a question screen as clicked when the user clicks it.
     */
    public final MathQuestion question;

    /**
     * q is used only in onAdClicked, where its adConfig is updated and saved.
     */
    public MathFacebookBannerListener(MathQuestion q){
        question =q;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // The message is read and dropped; an error marks nothing and starts no new load.
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        question.adConfig.fbBanner.markClicked();
        // The click is saved straight away so it survives when the screen closes.
        question.saveAdConfig();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
