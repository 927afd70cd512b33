package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.Purchase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial listener: shows the ad once it loads and closes the progress dialog on
 * load or error.
 */
public class PurchaseFacebookInterstitialListener implements InterstitialAdListener
{
		public final Purchase purchase;
		public final ProgressDialog progressDialog;
		public final InterstitialAd interstitialAd;
		
		/**
		 * interstitialAd may be null, as onAdLoaded checks it; the dialog and purchase are used
		 * without checks.
		 */
		public PurchaseFacebookInterstitialListener(Purchase purchase, ProgressDialog progressDialog, InterstitialAd interstitialAd)
		{
			this.purchase = purchase;
			this.progressDialog = progressDialog;
			this.interstitialAd = interstitialAd;
		}
		
	    @Override
	    public void onInterstitialDisplayed(Ad ad) {
	        // Interstitial displayed callback
	    }

	    @Override
	    public void onInterstitialDismissed(Ad ad) {
	        // Interstitial dismissed callback
	    }

	    /**
	     * An error closes the dialog and leaves fbInterstitial unmarked; reloadAdConfig is not
	     * called.
	     */
	    @Override
	    public void onError(Ad ad, AdError adError) {
	        // Ad error callback
			progressDialog.dismiss();
	    }

	    @Override
	    public void onAdLoaded(Ad ad) {
	        // Interstitial ad is loaded and ready to be displayed
			progressDialog.dismiss();
			// Shows only a loaded, non-invalidated ad; an invalidated ad is neither shown nor
			// marked.
			if (interstitialAd != null && interstitialAd.isAdLoaded())
			{
				if (interstitialAd.isAdInvalidated())
				{
					// Returns after the dialog is already closed, so an invalidated ad leaves no
					// dialog behind.
					return;
				}
				// Show the ad
				interstitialAd.show();
				// Marked only after show, so loads that are not shown are not marked.
				purchase.adConfig.fbInterstitial.markClicked();
				// The reload follows the mark so it runs with this showing already recorded.
				purchase.reloadAdConfig();
			}
	    }

	    @Override
	    public void onAdClicked(Ad ad) {
	        // Ad clicked callback
	    }

	    @Override
	    public void onLoggingImpression(Ad ad) {
	        // Ad impression logged callback
	    }
}
