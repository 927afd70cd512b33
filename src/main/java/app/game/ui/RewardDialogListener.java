package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.LevelList;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

//level reward ad load listener

public class RewardDialogListener implements c_2 {

    /**
     * Load callback for a level reward ad; the progress dialog shown during loading is closed on
     * both success and failure.
     */
    public final LevelList levelList;
    public final ProgressDialog progressDialog;
    public final b_2 rewardedAd;

    public RewardDialogListener(LevelList l, ProgressDialog pd, b_2 reward){
        levelList =l;
        progressDialog =pd;
        rewardedAd = reward;

    }

    @Override
    public void Y() {
        progressDialog.dismiss();
        // Shows the ad only if it reports loaded, and only then marks it and refreshes the level
        // stats.
        if(((sf)rewardedAd).a()) {
            ((sf)rewardedAd).b();//show ad
            levelList.adConfig.googleRewards.markClicked();
            levelList.loadStats();
        }
    }

    @Override
    public void a(pf reward) {
        // The reward amount reported by the ad is added to the player's points.
        LevelList.addPoints(levelList,reward.a());
    }

    @Override
    public void z() {
        //nothing
    }

    @Override
    public void R() {
        //nothing
    }

    @Override
    public void T() {
        //nothing
    }

    @Override
    public void U() {
        //nothing
    }

    @Override
    public void onRewardedVideoCompleted() {
        //nothing
    }

    @Override public void c(int errorCode) {
        // On a load failure the wait dialog is closed and nothing is marked.
        progressDialog.dismiss();
    }
}
