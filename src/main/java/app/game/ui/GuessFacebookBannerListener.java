package app.game.ui;

import com.renvovio.braingame.GuessQuestion;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Banner listener for the guess screen. Only clicks are recorded; load and impression events are
 * ignored.
 */
public class GuessFacebookBannerListener implements AdListener
{
	public final GuessQuestion question;

	/**
	 * Keeps the question whose adConfig is marked on a click.
	 */
	public GuessFacebookBannerListener(GuessQuestion question)
	{
		this.question = question;
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// The message is read and discarded; an error changes no state.
		error.getErrorMessage();
	}

	/**
	 * Loads and impressions are ignored; only clicks change state.
	 */
	@Override
	public void onAdLoaded(Ad ad)
	{
		
	}

	@Override
	public void onAdClicked(Ad ad)
	{
		// Clicks mark the fbBanner as clicked, and the config is then reloaded so the new
		// state takes effect.
		this.question.adConfig.fbBanner.markClicked();
		this.question.loadAdConfig();
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{
		
	}
}
