package app.game.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner listener for the settings fragment. A click marks the banner clicked and saves
 * settings.
 */
public class SettingsFacebookBannerListener  implements AdListener {

        /**
         * Fragment whose config records the click and whose saveSettings persists it.
         */
        public final GameSettingsFragment game;

        public SettingsFacebookBannerListener(GameSettingsFragment game) {
            this.game = game;
        }

    @Override
    public void onError(Ad ad, AdError error) {
        // The error message is read but discarded.
        error.getErrorMessage();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

        // Marked before saving, so the saved config already includes this click.
        game.config.fbBanner.markClicked();

        game.saveSettings();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
