/*
 * Rewarded video handling for the game list. The progress dialog closes when loading ends either
 * way, and a loaded ad is shown and recorded as used before the ad config is reloaded. The earned
 * amount is added through GameListFragment.addPoints.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HomeRewardedVideoListener implements RewardedVideoAdListener
{
	public final GameListFragment controller;
	public final ProgressDialog progressDialog;
	public final RewardedVideoAd rewardedVideoAd;
	
	public HomeRewardedVideoListener(GameListFragment gameListFragment, ProgressDialog progressDialog, RewardedVideoAd rewardedVideoAd)
	{
		this.controller = gameListFragment;
		this.progressDialog = progressDialog;
		this.rewardedVideoAd = rewardedVideoAd;
	}

	@Override
	public void onRewardedVideoAdLoaded()
	{
		progressDialog.dismiss();
		// Only shows and marks the ad when it is ready.
		if (rewardedVideoAd.isLoaded())
		{
			rewardedVideoAd.show();
			// Marking follows show, so only a displayed ad uses up the slot.
			controller.adConfig.googleRewards.markClicked();
			controller.reloadAdConfig();
		}
	}
	
	@Override
	public void onRewarded(RewardItem rewardItem)
	{
		// Points are added when the reward callback fires, using the amount carried by the
		// RewardItem.
		GameListFragment.addPoints(controller, rewardItem.getAmount());
	}		
	
	@Override
	public void onRewardedVideoAdFailedToLoad(int error)
	{
		progressDialog.dismiss();
	}
	@Override
	public void onRewardedVideoAdOpened()
	{
			
	}
	@Override
	public void onRewardedVideoStarted()
	{
			
	}
	@Override
	public void onRewardedVideoAdClosed()
	{
			
	}
	
	@Override
	public void onRewardedVideoAdLeftApplication()
	{
			
	}
	
	@Override
	public void onRewardedVideoCompleted()
	{
			
	}
}
