package app.game.ui;

import com.renvovio.braingame.Purchase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Facebook banner listener; only clicks are recorded in the ad config.
 */
public class PurchaseFacebookBannerListener implements AdListener
{
		public final Purchase purchase;
		
		/**
		 * The Purchase screen is used only on a click, through its adConfig and reloadAdConfig.
		 */
		public PurchaseFacebookBannerListener(Purchase purchase)
		{
			this.purchase = purchase;
		}
		
		/**
		 * The message is held in a local and dropped; errors mark nothing and do not reload the
		 * config.
		 */
		@Override
		public void onError(Ad ad, AdError error)
		{
			// Ad error callback
			String errorMessage = error.getErrorMessage();
		}

		@Override
		public void onAdLoaded(Ad ad) 
		{
			// Ad loaded callback
		}

		@Override
		public void onAdClicked(Ad ad)
		{
			// Ad clicked callback
			purchase.adConfig.fbBanner.markClicked();
			// Reloaded after the click is marked so the new flag is applied.
			purchase.reloadAdConfig();
		}

		@Override
		public void onLoggingImpression(Ad ad)
		{
			// Ad impression logged callback
		}
}
