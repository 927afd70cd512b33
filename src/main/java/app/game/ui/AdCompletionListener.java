package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

/**
 * Listener for an ad load: the progress dialog is closed on both success and failure so it never
 * stays on screen; other callbacks are left empty.
 */
public class AdCompletionListener extends b_2
{
	public final GameListFragment controller;
	public final ProgressDialog progressDialog;
	public final j_2 rewardState;
	
	public AdCompletionListener(GameListFragment gameListFragment, ProgressDialog progressDialog, j_2 rewardState)
	{
		this.controller = gameListFragment;
		this.progressDialog = progressDialog;
		this.rewardState = rewardState;
	}

	@Override
	public void d()
	{
		progressDialog.dismiss();
		// Only shows and marks the ad when it reports ready; otherwise the dialog just closes.
		if (rewardState.a())
		{
			rewardState.b();
			// The click is marked before the config reload so the reload sees the new mark.
			controller.adConfig.googleInterstitial.markClicked();
			controller.reloadAdConfig();
		}
	}
	
	@Override
	public void a(int i)
	{
		progressDialog.dismiss();
	};
	@Override
	public void a()
	{
			
	};
	@Override
	public void c()
	{
			
	};
	@Override
	public void e()
	{
			
	};
}
