package app.game.ui;

import com.google.android.gms.ads.AdListener;

import com.renvovio.braingame.MathQuestion;

// Google ad listener that marks banner clicks for a question screen
public class MathBannerListener extends AdListener {
    public final MathQuestion question;

    /**
     * The question screen must be non-null; onAdOpened uses its adConfig directly.
     */
    public MathBannerListener(MathQuestion question)
    {
        this.question = question;
    }
    @Override
    public void onAdClosed() {
    }

    /**
     * Only opening the banner counts as a click; loads, closes and failures leave the config
     * alone.
     */
    @Override
    public void onAdOpened() {
        // Mark the banner clicked and store the updated config
        question.adConfig.googleBanner.markClicked();
        // The click is marked on the shared config before saving, so the state written out
        // includes this click.
        question.saveAdConfig();
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }
}
