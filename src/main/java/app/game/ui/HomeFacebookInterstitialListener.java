package app.game.ui;

import android.app.ProgressDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener for the game list; shows and marks each loaded Facebook interstitial.
 */
public class HomeFacebookInterstitialListener implements InterstitialAdListener
{
	public final GameListFragment host;
	/**
	 * Opened before loading; every load or error callback here dismisses it.
	 */
	public final ProgressDialog dialog;
	public final InterstitialAd ad;

	public HomeFacebookInterstitialListener(GameListFragment host, ProgressDialog dialog, InterstitialAd ad)
	{
		this.host = host;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// Closed on error so the wait does not stay on screen.
		this.dialog.dismiss();
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		// Dismissed before any check, so every load closes the dialog even when nothing is shown.
		this.dialog.dismiss();

		// Checks the stored field, not the callback's ad parameter. A null field means nothing is
		// shown or marked.
		if (this.ad != null && this.ad.isAdLoaded())
		{
			// An invalidated ad is dropped without being shown or marked.
			if (this.ad.isAdInvalidated())
			{
				return;
			}

			this.ad.show();

			// The unit is marked and the config reloaded only after show().
			this.host.adConfig.fbInterstitial.markClicked();
			this.host.reloadAdConfig();
		}
	}

	@Override
	public void onAdClicked(Ad ad)
	{
	}

	@Override
	public void onInterstitialDismissed(Ad ad)
	{
	}

	@Override
	public void onInterstitialDisplayed(Ad ad)
	{
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{
	}
}
