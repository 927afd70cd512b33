package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

// Google rewarded video listener for GameSettingsFragment
public class ScreenRewardListener implements c_2 {
    public final GameSettingsFragment screen;
    public final ProgressDialog progressDialog;
    public final b_2 rewardedAd;

    public ScreenRewardListener(GameSettingsFragment screen, ProgressDialog dialog, b_2 rAd)
    {
        this.screen = screen;
        this.progressDialog = dialog;
        this.rewardedAd = rAd;
    }

    @Override
    public void R() {
    }

    /**
     * pqr.a() supplies the points that are added.
     */
    @Override
    public void a(pf pqr) {
        // Give the reward to the user
        GameSettingsFragment.addPoints(screen, pqr.a());
    }

    @Override
    public void T() {
    }

    @Override
    public void U() {
    }

    @Override
    public void Y() {
        // The dialog is always dismissed. A rewarded ad is marked only when the rewarded
        // object's a() holds.
        progressDialog.dismiss();
        if(((sf)rewardedAd).a())
        {
            ((sf)rewardedAd).b();
            screen.config.googleRewards.markClicked();
            // saveSettings stores the new mark.
            screen.saveSettings();
        }
    }

    @Override
    public void c(int i) {
        // This path dismisses the dialog without marking anything.
        progressDialog.dismiss();
    }

    @Override
    public void z() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
