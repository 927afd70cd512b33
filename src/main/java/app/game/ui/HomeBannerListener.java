package app.game.ui;

import com.google.android.gms.ads.AdListener;

/**
 * Banner callback for the game list: only onAdOpened acts, marking the banner and reloading the config.
 */
public class HomeBannerListener extends AdListener
{
	/**
	 * The fragment whose adConfig is marked and reloaded when the banner opens.
	 */
	public final GameListFragment controller;
	
	public HomeBannerListener(GameListFragment gameListFragment)
	{
		this.controller = gameListFragment;
	}

	@Override
	public void onAdOpened()
	{
		controller.adConfig.googleBanner.markClicked();
		// Reloaded after marking, so the controller's config reflects the mark.
		controller.reloadAdConfig();
	}
	
	/**
	 * Failures, closes, leaving the app and loads are ignored.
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
