package app.game.ui;

import d.e.b.b.a.b_2;

// Google banner listener that records banner clicks for PrivacyPolicyFragment
public class SettingsRewardListener extends b_2 {
    public final PrivacyPolicyFragment fragment;

    public SettingsRewardListener(PrivacyPolicyFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void a() {
    }

    @Override
    public void e() {
        // Mark the banner clicked and store the updated config
        fragment.adConfig.googleBanner.markClicked();
        // persistAdConfig stores the click that was just marked.
        fragment.persistAdConfig();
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
