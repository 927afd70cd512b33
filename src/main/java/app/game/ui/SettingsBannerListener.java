package app.game.ui;

import com.google.android.gms.ads.AdListener;

// Google ad listener that marks banner clicks for GameSettingsFragment
public class SettingsBannerListener extends AdListener {
    /**
     * Fragment whose config records the banner event and whose saveSettings persists it.
     */
    public final GameSettingsFragment screen;

    public SettingsBannerListener(GameSettingsFragment screen)
    {
        this.screen = screen;
    }
    /**
     * Closing, load failure and load success change nothing. Only opening records an event.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
        // Record the banner event and store the updated config
        screen.config.googleBanner.markClicked();
        // saveSettings stores the event that was just recorded.
        screen.saveSettings();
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
