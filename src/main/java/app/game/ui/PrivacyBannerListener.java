package app.game.ui;

import com.google.android.gms.ads.AdListener;

// Google banner listener that records banner clicks for PrivacyPolicyFragment
public class PrivacyBannerListener extends AdListener {
    public final PrivacyPolicyFragment fragment;

    /**
     * fragment is used without a check in onAdOpened, so it must be non-null.
     */
    public PrivacyBannerListener(PrivacyPolicyFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onAdClosed() {
    }

    /**
     * Only the banner opening updates the config; load, close and failure events change nothing.
     */
    @Override
    public void onAdOpened() {
        // Mark the banner clicked and store the updated config
        fragment.adConfig.googleBanner.markClicked();
        // persistAdConfig stores the click that was just marked.
        fragment.persistAdConfig();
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
