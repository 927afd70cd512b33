package app.game.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook banner listener. Only clicks are marked.
 */
public class HomeFacebookBannerListener implements AdListener {
    /**
     * The fragment whose adConfig is marked and reloaded on a click.
     */
    public final GameListFragment fragment;

    public HomeFacebookBannerListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The message is fetched and discarded; errors leave the banner state unchanged.
     */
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
        // The click mark is saved immediately so it survives a restart.
        fragment.reloadAdConfig();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
