package app.game.ui;

import d.e.b.b.a.b_2;

// Google ad listener that records banner clicks for AdsFragment
public class FragmentCompletionListener extends b_2 {
    public final AdsFragment fragment;

    public FragmentCompletionListener(AdsFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void a() {
    }

    @Override
    public void e() {
        // Record the banner event and store the updated config
        fragment.adConfig.googleBanner.markClicked();
        // reloadConfig stores the event that was just recorded.
        fragment.reloadConfig();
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
