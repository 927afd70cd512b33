package app.game.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Records clicks on a Facebook banner on the terms page.
 */
public class TermsFacebookBannerListener implements AdListener {

    /**
     * Fragment whose adConfig and reloadConfig record and persist clicks.
     */
    public final TermsFragment fragment;

    public TermsFacebookBannerListener(TermsFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // The message is read and dropped. Errors leave the config unchanged.
        adError.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        fragment.adConfig.fbBanner.markClicked();
        // reloadConfig writes the new click to storage and reads it back.
        fragment.reloadConfig();//save new value
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
