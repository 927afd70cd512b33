package app.game.ui;

import com.google.android.gms.ads.AdListener;

import com.renvovio.braingame.LevelList;

//google ad listener for the level list

public class LevelListBannerListener extends AdListener {

    /**
     * Banner listener for the level list; only onAdOpened is acted on.
     */
    public final LevelList levelList;

    /**
     * The level list must be non-null because onAdOpened reads its adConfig without a check.
     */
    public LevelListBannerListener(LevelList l){
        levelList = l;
    }

    @Override public void onAdFailedToLoad(int errorCode) {

    }
    @Override public void onAdClosed() {

    }
    @Override public void onAdLeftApplication() {

    }
    @Override public void onAdLoaded() {

    }
    @Override public void onAdOpened() {
        // The banner opening counts as its click; load, close and failure events leave the config
        // unchanged.
        levelList.adConfig.googleBanner.markClicked();
        // The click is marked and then the ad config is saved.
        levelList.saveAdConfig();
    }
}
