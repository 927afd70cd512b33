package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.MathQuestion;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

//google interstitial ad load listener

public class RewardedAdListener extends b_2 {
    /**
     * Despite its name, this is a Google interstitial load listener for the question screen.
     */
    public final ProgressDialog progressDialog;
    public final MathQuestion question;
    public final j_2 rewardedAd;

    public RewardedAdListener(MathQuestion q,ProgressDialog pd, j_2 reward) {
        question = q;
        progressDialog=pd;
        rewardedAd = reward;
    }

    @Override public void a(int errorCode) {
        // On a load failure only the wait dialog is closed.
        progressDialog.dismiss();
    }
    @Override public void a() {
        //nothing
    }
    @Override public void c() {
        //nothing
    }
    /**
     * After loading, the wait dialog is closed, and the ad is shown and marked only if it reports
     * ready.
     */
    @Override public void d() {
        progressDialog.dismiss();
        if(rewardedAd.a()) {
            rewardedAd.b();
            question.adConfig.googleInterstitial.markClicked();
            question.saveAdConfig();
        }
    }
    @Override public void e() {
        //nothing
    }
}
