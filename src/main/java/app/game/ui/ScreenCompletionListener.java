package app.game.ui;

import d.e.b.b.a.b_2;

// Google ad listener that marks banner clicks for GameSettingsFragment
public class ScreenCompletionListener extends b_2 {
    public final GameSettingsFragment screen;

    public ScreenCompletionListener(GameSettingsFragment screen)
    {
        this.screen = screen;
    }
    @Override
    public void a() {
    }

    @Override
    public void e() {
        // Record the banner event and store the updated config
        screen.config.googleBanner.markClicked();
        // saveSettings stores the event that was just recorded.
        screen.saveSettings();
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
