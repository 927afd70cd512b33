package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

// Google interstitial listener for GameSettingsFragment
public class ScreenAdDismissCallback extends b_2 {
    public final GameSettingsFragment screen;
    public final ProgressDialog progressDialog;
    public final j_2 ad;

    public ScreenAdDismissCallback(GameSettingsFragment screen, ProgressDialog dialog, j_2 ad)
    {
        this.screen = screen;
        this.progressDialog = dialog;
        this.ad = ad;
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
        progressDialog.dismiss();
        // The dialog is dismissed whether or not this branch runs, so it cannot stay on screen.
        if(ad.a())
        {
            ad.b();
            // The event is recorded only inside this branch, and saveSettings then writes the
            // updated mark.
            screen.config.googleInterstitial.markClicked();
            screen.saveSettings();
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        // This path only dismisses the dialog and records no event.
        progressDialog.dismiss();
    }

    @Override
    public void c() {
    }
}
