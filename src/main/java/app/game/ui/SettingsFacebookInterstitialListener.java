package app.game.ui;

import android.app.ProgressDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the interstitial as soon as it loads and marks each shown ad in the settings config. The
 * progress dialog is closed on both success and error.
 */
public class SettingsFacebookInterstitialListener implements InterstitialAdListener
{
	public final GameSettingsFragment host;
	public final ProgressDialog dialog;
	/**
	 * This field is the ad that is checked and shown. The Ad argument passed to the callbacks is
	 * not used.
	 */
	public final InterstitialAd ad;

	public SettingsFacebookInterstitialListener(GameSettingsFragment host, ProgressDialog dialog, InterstitialAd ad)
	{
		this.host = host;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// An error only closes the wait dialog. No mark is recorded.
		dialog.dismiss();
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		// Dismissed first, so the dialog closes even when the checks below return early.
		dialog.dismiss();

		// The ad can still be invalidated after loading, and invalidated ads are skipped. In that
		// case nothing is shown and nothing is marked.
		if (this.ad != null && this.ad.isAdLoaded())
		{
			if (this.ad.isAdInvalidated())
			{
				return;
			}

			this.ad.show();

			// The mark is saved only after show(), so an ad that was never shown is never
			// recorded.
			this.host.config.fbInterstitial.markClicked();
			this.host.saveSettings();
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
