package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Google rewarded video listener for PrivacyPolicyFragment
public class PrivacyRewardedVideoListener implements RewardedVideoAdListener {
    public final PrivacyPolicyFragment fragment;
    public final ProgressDialog progressDialog;
    public final RewardedVideoAd rewardedAd;

    /**
     * rAd is kept as rewardedAd; the dialog and ad are used without checks in the load callbacks.
     */
    public PrivacyRewardedVideoListener(PrivacyPolicyFragment fragment, ProgressDialog dialog, RewardedVideoAd rAd)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.rewardedAd = rAd;
    }

    /**
     * Open, start, close, leave and completion events change nothing; points come only through
     * onRewarded.
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * rewardItem.getAmount() supplies the points that are added.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Give the reward to the user
        PrivacyPolicyFragment.addScore(fragment, rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is always dismissed. The rewarded unit is marked only when the rewarded
        // ad's isLoaded() holds.
        progressDialog.dismiss();
        if(rewardedAd.isLoaded())
        {
            // Shown before marking so googleRewards records only a unit whose show() was called.
            rewardedAd.show();
            fragment.adConfig.googleRewards.markClicked();
            // persistAdConfig stores the newly marked unit.
            fragment.persistAdConfig();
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
