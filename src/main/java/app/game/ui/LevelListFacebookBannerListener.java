package app.game.ui;

import com.renvovio.braingame.LevelList;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook banner listener for the level list. A click marks the banner clicked and saves the ad
 * config.
 */
public class LevelListFacebookBannerListener implements AdListener {

    public final LevelList levelList;

    /**
     * The level list is used only on a click, through its adConfig and saveAdConfig.
     */
    public LevelListFacebookBannerListener(LevelList levelList) {
        this.levelList = levelList;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The error message is read but discarded, so errors have no visible effect.
        error.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

        // Marking comes before saveAdConfig so the saved config holds this click; loads and
        // impressions change nothing.
        levelList.adConfig.fbBanner.markClicked();

        levelList.saveAdConfig();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
