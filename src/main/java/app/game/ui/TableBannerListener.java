package app.game.ui;

import com.google.android.gms.ads.AdListener;

import com.renvovio.braingame.DragDropInTable;

/**
 * Banner listener for the table screen. Only onAdOpened does anything: it marks the banner clicked
 * and reloads the ad config.
 */
public class TableBannerListener extends AdListener
{
	/**
	 * Screen whose adConfig records banner clicks and whose reloadAdConfig persists them.
	 */
	public final DragDropInTable table;

	public TableBannerListener(DragDropInTable table)
	{
		this.table = table;
	}

	@Override
	public void onAdLoaded()
	{
		
	}

	@Override
	public void onAdFailedToLoad(int ignored)
	{
		
	}

	@Override
	public void onAdLeftApplication()
	{
		
	}

	@Override
	public void onAdOpened()
	{
		// Marked first, so reloadAdConfig runs with the click already set.
		this.table.adConfig.googleBanner.markClicked();
		this.table.reloadAdConfig();
	}

	@Override
	public void onAdClosed()
	{
		
	}
}
