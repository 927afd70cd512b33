package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.Purchase;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

/**
 * Rewarded video listener for the Purchase screen. Earned rewards are credited as points.
 */
public class PurchaseRewardListener implements c_2 {

    public final Purchase purchase;
    public final ProgressDialog progressDialog;
    public final b_2 listener;

    public PurchaseRewardListener(Purchase purchase, ProgressDialog progressDialog, b_2 listener) {
        this.purchase = purchase;
        this.progressDialog = progressDialog;
        this.listener = listener;
    }

    @Override public void z(){}

    /**
     * Same readiness check as the interstitial path. When ready, the reward click is marked and
     * saved.
     */
    @Override public void Y(){
        progressDialog.dismiss();
        if (((sf) listener).a()) {
            ((sf) listener).b();

            purchase.adConfig.googleRewards.markClicked();

            purchase.reloadAdConfig();
        }
    }

    @Override public void U(){}

    @Override public void T(){}

    @Override
    public void a(pf reward) {
        // Adds the reward amount reported by the reward object to the player's points.
        Purchase.addPoints(purchase, reward.a());
    }

    @Override public void R(){}

    @Override public void c(int i){
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
