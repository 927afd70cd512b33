package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Google rewarded video listener for TermsFragment
public class TermsRewardedVideoListener implements RewardedVideoAdListener {
    public final TermsFragment fragment;
    public final ProgressDialog progressDialog;
    public final RewardedVideoAd rewardedAd;

    /**
     * The given dialog is dismissed on either load outcome, and the fragment's config is marked
     * and reloaded only when the loaded ad is ready.
     */
    public TermsRewardedVideoListener(TermsFragment fragment, ProgressDialog dialog, RewardedVideoAd rAd)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.rewardedAd = rAd;
    }

    /**
     * Opening, starting, closing, leaving and completing change nothing here; the balance grows
     * only in onRewarded.
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * rewardItem.getAmount() supplies the reward amount passed to addBalance.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Give the reward to the user
        TermsFragment.addBalance(fragment, rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The dialog is always dismissed. A rewarded event is recorded only when the rewarded
        // ad's isLoaded() holds.
        progressDialog.dismiss();
        if(rewardedAd.isLoaded())
        {
            rewardedAd.show();
            // Marked right after show, before any reward arrives.
            fragment.adConfig.googleRewards.markClicked();
            // reloadConfig stores the newly recorded event.
            fragment.reloadConfig();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // This path dismisses the dialog without recording anything.
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
