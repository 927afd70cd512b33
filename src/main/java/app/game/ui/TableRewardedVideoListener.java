package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvovio.braingame.DragDropInTable;

/**
 * Listens for a rewarded ad. It closes the progress dialog, shows the ad once it is loaded and
 * awards points when the reward is earned.
 */
public class TableRewardedVideoListener implements RewardedVideoAdListener
{
	public final DragDropInTable table;
	public final ProgressDialog dialog;
	/**
	 * isLoaded() and show() are called on this field directly, so it must not be null.
	 */
	public final RewardedVideoAd ad;

	public TableRewardedVideoListener(DragDropInTable table, ProgressDialog dialog, RewardedVideoAd ad)
	{
		this.table = table;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode)
	{
		// A failed load closes the dialog and records nothing.
		this.dialog.dismiss();
	}

	@Override
	public void onRewardedVideoAdLoaded()
	{
		this.dialog.dismiss();

		// The ad is shown and marked only if it reports itself ready. A load that is not ready
		// just closes the dialog.
		if (this.ad.isLoaded())
		{
			this.ad.show();

			// Marked on show, independently of onRewarded, so a video closed early is still
			// marked.
			this.table.adConfig.googleRewards.markClicked();
			this.table.reloadAdConfig();
		}
	}

	@Override
	public void onRewarded(RewardItem rewardItem)
	{
		// Points are credited using the reward amount.
		int amount = rewardItem.getAmount();
		DragDropInTable.addPoints(this.table, amount);
	}

	@Override
	public void onRewardedVideoAdClosed()
	{
	}

	@Override
	public void onRewardedVideoCompleted()
	{
	}

	@Override
	public void onRewardedVideoAdLeftApplication()
	{
	}

	@Override
	public void onRewardedVideoAdOpened()
	{
	}

	@Override
	public void onRewardedVideoStarted()
	{
	}
}
