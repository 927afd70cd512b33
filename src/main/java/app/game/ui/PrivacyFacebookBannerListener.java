/*
 * Facebook banner listener for PrivacyPolicyFragment in which only a click changes state: it marks
 * fbBanner clicked on the fragment's shared adConfig and then persists it.
 */
package app.game.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class PrivacyFacebookBannerListener implements AdListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyFacebookBannerListener(PrivacyPolicyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        fragment.adConfig.fbBanner.markClicked();
        // persistAdConfig saves and re-reads the config, so the fragment's adConfig is the stored
        // copy that includes this click.
        fragment.persistAdConfig();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
