package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvovio.braingame.MathQuestion;

/**
 * Handles rewarded-ad events for a MathQuestion. It closes the wait dialog on load or failure and
 * credits the reward points.
 */
public class MathRewardedVideoListener implements RewardedVideoAdListener {
    public final MathQuestion question;
    public final ProgressDialog dialog;
    public final RewardedVideoAd rewardedAd;

    /**
     * The dialog and ad are used in the load callbacks, and the question in onRewarded and after a
     * show; none is null-checked.
     */
    public MathRewardedVideoListener(MathQuestion question, ProgressDialog dialog, RewardedVideoAd rewardedAd) {
        this.question = question;
        this.dialog = dialog;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Not used
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load only closes the dialog. Nothing is recorded.
        dialog.dismiss();
    }

    @Override
    public void onRewardedVideoStarted() {
        // Not used
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Not used
    }

    /**
     * Points come only from this callback, not from the load or show, so a video the SDK does not
     * reward adds nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward amount comes from the ad network and is added to the question's points.
        MathQuestion.addPoints(question, rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Not used
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog closes first so it never stays open. The ad is shown and marked only if it
        // reports as loaded.
        dialog.dismiss();
        if (rewardedAd.isLoaded()) {
            // Marking follows the show() call, so a load that is not shown leaves googleRewards
            // untouched.
            rewardedAd.show();
            // Add to controller stat
            question.adConfig.googleRewards.markClicked();
            // Saving after the mark keeps the stored config in step with this showing.
            question.saveAdConfig();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Not used
    }
}
