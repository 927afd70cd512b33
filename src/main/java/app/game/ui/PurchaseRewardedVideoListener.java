/*
 * Rewarded-video callbacks for the Purchase screen. A load or a failed load closes the progress
 * dialog, a loaded ad is shown with its click recorded in Purchase's ad config, and a granted
 * reward adds points.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvovio.braingame.Purchase;

public class PurchaseRewardedVideoListener implements RewardedVideoAdListener {

    public final Purchase purchase;
    public final ProgressDialog progressDialog;
    public final RewardedVideoAd rewardedAd;

    public PurchaseRewardedVideoListener(Purchase purchase, ProgressDialog progressDialog, RewardedVideoAd rewardedAd) {
        this.purchase = purchase;
        this.progressDialog = progressDialog;
        this.rewardedAd = rewardedAd;
    }

    @Override public void onRewardedVideoAdLeftApplication(){}

    /**
     * Same readiness check as the interstitial path. When ready, the reward click is marked and
     * saved.
     */
    @Override public void onRewardedVideoAdLoaded(){
        progressDialog.dismiss();
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();

            purchase.adConfig.googleRewards.markClicked();

            purchase.reloadAdConfig();
        }
    }

    @Override public void onRewardedVideoAdClosed(){}

    @Override public void onRewardedVideoStarted(){}

    @Override
    public void onRewarded(RewardItem reward) {
        // The amount comes from the RewardItem, so the points added follow whatever the ad grants
        // for each reward.
        Purchase.addPoints(purchase, reward.getAmount());
    }

    @Override public void onRewardedVideoAdOpened(){}

    /**
     * Dismissing here as well keeps the spinner from staying up when no ad arrives.
     */
    @Override public void onRewardedVideoAdFailedToLoad(int errorCode){
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
