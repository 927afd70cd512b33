package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.DragDropInTable;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

/**
 * Listens for a rewarded ad. It closes the progress dialog, shows the ad once it is loaded and
 * awards points when the reward is earned.
 */
public class RewardedLoadListener implements c_2
{
	public final DragDropInTable table;
	public final ProgressDialog dialog;
	public final b_2 ad;

	public RewardedLoadListener(DragDropInTable table, ProgressDialog dialog, b_2 ad)
	{
		this.table = table;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void c(int errorCode)
	{
		this.dialog.dismiss();
	}

	@Override
	public void Y()
	{
		this.dialog.dismiss();

		// The ad is shown and marked only if it reports itself ready. A load that is not ready
		// just closes the dialog.
		if (((sf)this.ad).a())
		{
			((sf)this.ad).b();

			this.table.adConfig.googleRewards.markClicked();
			this.table.reloadAdConfig();
		}
	}

	@Override
	public void a(pf rewardItem)
	{
		// Points are credited using the reward amount.
		int amount = rewardItem.a();
		DragDropInTable.addPoints(this.table, amount);
	}

	@Override
	public void U()
	{
	}

	@Override
	public void onRewardedVideoCompleted()
	{
	}

	@Override
	public void z()
	{
	}

	@Override
	public void R()
	{
	}

	@Override
	public void T()
	{
	}
}
