package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvovio.braingame.LevelList;

//level reward ad load listener

public class LevelListRewardedVideoListener implements RewardedVideoAdListener {

    /**
     * Load callback for a level reward ad; the progress dialog shown during loading is closed on
     * both success and failure.
     */
    public final LevelList levelList;
    public final ProgressDialog progressDialog;
    public final RewardedVideoAd rewardedAd;

    /**
     * The dialog and ad are used in the load callbacks, and the level list when marking and when
     * crediting points.
     */
    public LevelListRewardedVideoListener(LevelList l, ProgressDialog pd, RewardedVideoAd rewardedVideoAd){
        levelList =l;
        progressDialog =pd;
        rewardedAd = rewardedVideoAd;

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Dismissed first, so the dialog closes even when isLoaded() reports false.
        progressDialog.dismiss();
        // Shows the ad only if it reports loaded, and only then marks it and saves the ad
        // config.
        if(rewardedAd.isLoaded()) {
            rewardedAd.show();//show ad
            levelList.adConfig.googleRewards.markClicked();
            // Saved after the mark so the stored config records this showing.
            levelList.saveAdConfig();
        }
    }

    /**
     * Points are credited here and not on load, so a shown ad adds points only when the SDK
     * reports a reward.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        // The reward amount reported by the ad is added to the player's points.
        LevelList.addPoints(levelList,reward.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        //nothing
    }

    @Override
    public void onRewardedVideoAdOpened() {
        //nothing
    }

    @Override
    public void onRewardedVideoStarted() {
        //nothing
    }

    @Override
    public void onRewardedVideoAdClosed() {
        //nothing
    }

    @Override
    public void onRewardedVideoCompleted() {
        //nothing
    }

    @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // On a load failure the wait dialog is closed and nothing is marked.
        progressDialog.dismiss();
    }
}
