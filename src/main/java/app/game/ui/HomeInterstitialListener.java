package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Listener for an ad load: the progress dialog is closed on both success and failure so it never
 * stays on screen; other callbacks are left empty.
 */
public class HomeInterstitialListener extends AdListener
{
	public final GameListFragment controller;
	public final ProgressDialog progressDialog;
	public final InterstitialAd interstitialAd;
	
	public HomeInterstitialListener(GameListFragment gameListFragment, ProgressDialog progressDialog, InterstitialAd interstitialAd)
	{
		this.controller = gameListFragment;
		this.progressDialog = progressDialog;
		this.interstitialAd = interstitialAd;
	}

	@Override
	public void onAdLoaded()
	{
		progressDialog.dismiss();
		// Only shows and marks the ad when it reports ready; otherwise the dialog just closes.
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
			// The click is marked before the config reload so the reload sees the new mark.
			controller.adConfig.googleInterstitial.markClicked();
			controller.reloadAdConfig();
		}
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		progressDialog.dismiss();
	}
	@Override
	public void onAdClosed()
	{
			
	}
	@Override
	public void onAdLeftApplication()
	{
			
	}
	@Override
	public void onAdOpened()
	{
			
	}
}
