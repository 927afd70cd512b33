package app.game.ui;

import com.renvovio.braingame.DragDropInTable;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner listener for the table screen. A click marks the banner clicked and reloads the ad
 * config.
 */
public class TableFacebookBannerListener implements AdListener {

        /**
         * Screen whose adConfig and reloadAdConfig handle banner clicks.
         */
        public final DragDropInTable table;

        public TableFacebookBannerListener(DragDropInTable table) {
            this.table = table;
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

        // Only clicks are recorded. Loads, errors and impressions leave the config unchanged.
        table.adConfig.fbBanner.markClicked();

        table.reloadAdConfig();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
