package app.game.ui;

import android.view.View;

import com.renvovio.braingame.Purchase;
import com.unity3d.ads.UnityAds;

import app.util.AppUtils;

/**
 * Shows a Unity ad only when enabled ("1") and the clicked flag is "0", the device is online and the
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
			if (purchase.adConfig.unityRewards.isOn.compareTo("1") == 0 && purchase.adConfig.unityRewards.isUserClicked.compareTo("0") == 0)
			{
				// UNITY ADS
				if (!AppUtils.isOffline(purchase) && UnityAds.isInitialized() && UnityAds.isReady(purchase.adConfig.unityRewards.adsId))
				{
					UnityAds.show(purchase, purchase.adConfig.unityRewards.adsId);
					// Marked only after show is called, so skipped clicks do not use up the
					// slot.
					purchase.adConfig.unityRewards.markClicked();
					purchase.reloadAdConfig();
				}
			}
		}
		
}
