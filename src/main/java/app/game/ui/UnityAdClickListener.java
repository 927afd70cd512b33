package app.game.ui;

import android.view.View;

import com.renvovio.braingame.Purchase;
import com.unity3d.ads.UnityAds;

import app.util.AppUtils;

/**
 * Shows a Unity ad only when enabled ("1") and the limit flag is "0", the device is online and the
 * placement is ready.
 */
public class UnityAdClickListener implements View.OnClickListener
{
		public final Purchase purchase;
		
		public UnityAdClickListener(Purchase purchase)
		{
			this.purchase = purchase;
		}

		@Override
		public void onClick(View v) {
			if (purchase.adConfig.unityAd.status.compareTo("1") == 0 && purchase.adConfig.unityAd.limitReached.compareTo("0") == 0)
			{
				// UNITY ADS
				if (!AppUtils.isOffline(purchase) && UnityAds.isInitialized() && UnityAds.isReady(purchase.adConfig.unityAd.adId))
				{
					UnityAds.show(purchase, purchase.adConfig.unityAd.adId);
					// Counted only after show is called, so skipped clicks do not use up the
					// limit.
					purchase.adConfig.unityAd.incrementCount();
					purchase.reloadAdConfig();
				}
			}
		}
		
}
