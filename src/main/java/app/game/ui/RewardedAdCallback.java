package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.MathQuestion;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

/**
 * Handles rewarded-ad events for a MathQuestion. It closes the wait dialog on load or failure and
 * credits the reward points.
 */
public class RewardedAdCallback implements c_2 {
    public final MathQuestion question;
    public final ProgressDialog dialog;
    public final b_2 adLoader;

    public RewardedAdCallback(MathQuestion question, ProgressDialog dialog, b_2 adLoader) {
        this.question = question;
        this.dialog = dialog;
        this.adLoader = adLoader;
    }

    @Override
    public void R() {
        // Not used
    }

    @Override
    public void c(int errorCode) {
        // A failed load only closes the dialog. Nothing is recorded.
        dialog.dismiss();
    }

    @Override
    public void T() {
        // Not used
    }

    @Override
    public void U() {
        // Not used
    }

    @Override
    public void a(pf rewardItem) {
        // The reward amount comes from the ad network and is added to the question's points.
        MathQuestion.addPoints(question, rewardItem.a());
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Not used
    }

    @Override
    public void Y() {
        // The dialog closes first so it never stays open. The ad is shown and marked only if it
        // reports as loaded.
        dialog.dismiss();
        if (((sf)adLoader).a()) {
            ((sf)adLoader).b();
            // Add to controller stat
            question.adConfig.googleRewards.markClicked();
            question.saveAdConfig();
        }
    }

    @Override
    public void z() {
        // Not used
    }
}
