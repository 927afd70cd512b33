package app.game.ui;

import com.google.android.gms.ads.AdListener;

// Google ad listener that records banner clicks for TermsFragment
public class TermsBannerListener extends AdListener {
    /**
     * Fragment whose adConfig records the banner click and whose reloadConfig saves it.
     */
    public final TermsFragment fragment;

    public TermsBannerListener(TermsFragment fragment)
    {
        this.fragment = fragment;
    }
    /**
     * Only onAdOpened changes state. The other callbacks are empty.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
        // Record the banner event and store the updated config
        fragment.adConfig.googleBanner.markClicked();
        // reloadConfig stores the event that was just recorded.
        fragment.reloadConfig();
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
