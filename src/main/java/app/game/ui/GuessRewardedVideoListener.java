/*
 * Handles the rewarded video on the guess screen. Once loaded, the ad is shown and its slot is
 * marked as used in the ad config, and the granted amount is added to the player's points.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvovio.braingame.GuessQuestion;

public class GuessRewardedVideoListener implements RewardedVideoAdListener
{
		public final GuessQuestion question;
		public final ProgressDialog progressDialog;
		public final RewardedVideoAd rewardedAd;
		
		public GuessRewardedVideoListener(GuessQuestion question, ProgressDialog progressDialog, RewardedVideoAd rewardedAd)
		{
			this.question = question;
			this.progressDialog = progressDialog;
			this.rewardedAd = rewardedAd;
		}

		@Override
		public void onRewardedVideoAdLoaded()
		{
			// The progress dialog is closed here on load and again below on load failure.
			progressDialog.dismiss();
			// Only shows and marks the ad when it is ready; a load without a ready ad only closes
			// the dialog.
			if (rewardedAd.isLoaded())
			{
				rewardedAd.show();
				question.adConfig.googleRewards.markClicked();
				// The config is reloaded after marking so the guess screen picks up the changed
				// flag.
				question.loadAdConfig();
			}
		}
		
		@Override
		public void onRewarded(RewardItem rewardItem)
		{
			// The reward amount comes from the ad's RewardItem, not from a fixed value in this
			// code.
			GuessQuestion.addPoints(question, rewardItem.getAmount());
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
