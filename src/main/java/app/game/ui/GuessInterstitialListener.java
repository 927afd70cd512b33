package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.GuessQuestion;

/**
 * AdMob interstitial listener for the guess screen. Every load outcome closes the dialog, and the ad is
 * marked clicked only when it is shown.
 */
public class GuessInterstitialListener extends AdListener
{
	public final GuessQuestion question;
	public final ProgressDialog dialog;
	public final InterstitialAd ad;

	public GuessInterstitialListener(GuessQuestion question, ProgressDialog dialog, InterstitialAd ad)
	{
		this.question = question;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void onAdFailedToLoad(int ignored)
	{
		this.dialog.dismiss();
	}

	@Override
	public void onAdLoaded()
	{
		this.dialog.dismiss();

		// The ad is shown and marked clicked only if it reports itself loaded.
		if (this.ad.isLoaded())
		{
			this.ad.show();

			this.question.adConfig.googleInterstitial.markClicked();
			this.question.loadAdConfig();
		}
	}

	@Override
	public void onAdOpened()
	{
	}

	@Override
	public void onAdClosed()
	{
	}

	@Override
	public void onAdLeftApplication()
	{
	}
}
