package app.game.ui;

import com.google.android.gms.ads.AdListener;

import com.renvovio.braingame.GuessQuestion;

/**
 * Banner callback for the guess screen: only onAdOpened acts, marking the banner and reloading the ad
 * config.
 */
public class GuessBannerListener extends AdListener
{
	/**
	 * The question whose ad config is marked and reloaded.
	 */
	public final GuessQuestion question;
	
	public GuessBannerListener(GuessQuestion question)
	{
		this.question = question;
	}

	@Override
	public void onAdOpened()
	{
		question.adConfig.googleBanner.markClicked();
		// Reloaded after marking so the new state takes effect.
		question.loadAdConfig();
	}
	
	/**
	 * Failures, closes, leaving the app and loads are ignored; the banner state stays unchanged.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode)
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
	
	@Override
	public void onAdLoaded()
	{
			
	}
}
