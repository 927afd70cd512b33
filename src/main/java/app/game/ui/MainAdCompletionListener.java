package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

/**
 * Rewarded-ad listener for the game list: closes the progress dialog on load or error and grants
 * reward points to the list screen.
 */
public class MainAdCompletionListener implements c_2
{
	public final GameListFragment controller;
	public final ProgressDialog progressDialog;
	public final b_2 adHandle;
	
	public MainAdCompletionListener(GameListFragment gameListFragment, ProgressDialog progressDialog, b_2 AdHandle)
	{
		this.controller = gameListFragment;
		this.progressDialog = progressDialog;
		this.adHandle = AdHandle;
	}

	@Override
	public void Y()
	{
		progressDialog.dismiss();
		// Only shows and marks the ad when it is ready.
		if (((sf) adHandle).a())
		{
			((sf) adHandle).b();
			controller.adConfig.googleRewards.markClicked();
			controller.reloadAdConfig();
		}
	}
	
	@Override
	public void a(pf rewardItem)
	{
		// Reward points are added through the list screen.
		GameListFragment.addPoints(controller, rewardItem.a());
	};		
	
	@Override
	public void c(int error)
	{
		progressDialog.dismiss();
	};
	@Override
	public void R()
	{
			
	};
	@Override
	public void T()
	{
			
	};
	@Override
	public void U()
	{
			
	};
	
	@Override
	public void z()
	{
			
	};
	
	@Override
	public void onRewardedVideoCompleted()
	{
			
	};
}
