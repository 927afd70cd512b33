package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Google rewarded video listener for GameSettingsFragment
public class SettingsRewardedVideoListener implements RewardedVideoAdListener {
    public final GameSettingsFragment screen;
    public final ProgressDialog progressDialog;
    /**
     * isLoaded() and show() are called on this instance directly, so it must not be null.
     */
    public final RewardedVideoAd rewardedAd;

    public SettingsRewardedVideoListener(GameSettingsFragment screen, ProgressDialog dialog, RewardedVideoAd rAd)
    {
        this.screen = screen;
        this.progressDialog = dialog;
        this.rewardedAd = rAd;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * rewardItem.getAmount() supplies the points that are added.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Give the reward to the user
        GameSettingsFragment.addPoints(screen, rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Closing changes nothing here. Points are added only in onRewarded, however far the video
     * played.
     */
    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is always dismissed. A rewarded ad is marked only when the rewarded
        // ad's isLoaded() holds.
        progressDialog.dismiss();
        if(rewardedAd.isLoaded())
        {
            rewardedAd.show();
            // The shown mark and the reward are recorded separately, so a video closed before
            // onRewarded fires is still marked.
            screen.config.googleRewards.markClicked();
            // saveSettings stores the new mark.
            screen.saveSettings();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // This path dismisses the dialog without marking anything.
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
