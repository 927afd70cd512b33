package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

// Google rewarded video listener for AdsFragment
public class FragmentRewardListener implements c_2 {
    public final AdsFragment fragment;
    public final ProgressDialog progressDialog;
    public final b_2 rewardedAd;

    public FragmentRewardListener(AdsFragment fragment, ProgressDialog dialog, b_2 rAd)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.rewardedAd = rAd;
    }

    @Override
    public void R() {
    }

    /**
     * pqr.a() supplies the reward amount passed to addBalance.
     */
    @Override
    public void a(pf pqr) {
        // Give the reward to the user
        AdsFragment.addBalance(fragment, pqr.a());
    }

    @Override
    public void T() {
    }

    @Override
    public void U() {
    }

    @Override
    public void Y() {
        // The dialog is always dismissed. A rewarded event is recorded only when the rewarded
        // object's a() holds.
        progressDialog.dismiss();
        if(((sf)rewardedAd).a())
        {
            ((sf)rewardedAd).b();
            fragment.adConfig.googleRewards.markClicked();
            // reloadConfig stores the newly recorded event.
            fragment.reloadConfig();
        }
    }

    @Override
    public void c(int i) {
        // This path dismisses the dialog without recording anything.
        progressDialog.dismiss();
    }

    @Override
    public void z() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
