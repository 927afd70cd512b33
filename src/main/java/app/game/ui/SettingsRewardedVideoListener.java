package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

// Google rewarded video listener for PrivacyPolicyFragment
public class SettingsRewardedVideoListener implements c_2 {
    public final PrivacyPolicyFragment fragment;
    public final ProgressDialog progressDialog;
    public final b_2 rewardedAd;

    public SettingsRewardedVideoListener(PrivacyPolicyFragment fragment, ProgressDialog dialog, b_2 rAd)
    {
        this.fragment = fragment;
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
        PrivacyPolicyFragment.addScore(fragment, pqr.a());
    }

    @Override
    public void T() {
    }

    @Override
    public void U() {
    }

    @Override
    public void Y() {
        // The dialog is always dismissed. The rewarded unit is marked only when the rewarded
        // object's a() holds.
        progressDialog.dismiss();
        if(((sf)rewardedAd).a())
        {
            ((sf)rewardedAd).b();
            fragment.adConfig.googleRewards.markClicked();
            // persistAdConfig stores the newly marked unit.
            fragment.persistAdConfig();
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
