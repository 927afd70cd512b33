/*
 * Handles the Facebook interstitial requested for a GuessQuestion screen. Both load callbacks
 * close the wait dialog. A usable load shows the ad, marks fbInterstitial clicked and has the
 * question reload its ad config. The other callbacks do nothing.
 */
package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.GuessQuestion;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class GuessFacebookInterstitialListener implements InterstitialAdListener
{
	public final GuessQuestion question;
	public final ProgressDialog dialog;
	public final InterstitialAd ad;

	public GuessFacebookInterstitialListener(GuessQuestion question, ProgressDialog dialog, InterstitialAd ad)
	{
		this.question = question;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// A failed load only closes the dialog; nothing is marked, so the ad config stays as it
		// was.
		this.dialog.dismiss();
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		this.dialog.dismiss();

		// Tests the stored ad rather than the callback's argument for null and for its loaded
		// state.
		if (this.ad != null && this.ad.isAdLoaded())
		{
			// An invalidated ad is neither shown nor marked.
			if (this.ad.isAdInvalidated())
			{
				return;
			}

			this.ad.show();

			// The ad is marked clicked only after it has actually been shown.
			this.question.adConfig.fbInterstitial.markClicked();
			this.question.loadAdConfig();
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
