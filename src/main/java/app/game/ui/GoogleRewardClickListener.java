/*
 * Handles a tap on the Purchase screen that loads a Google rewarded video. It checks the slot
 * config and connectivity, shows a wait dialog, and builds an ad request. It then starts the load
 * and hands the dialog and ad to a PurchaseRewardedVideoListener, which receives the load events.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.util.AppUtils;

/**
 * Starts a rewarded ad, but only if the rewarded slot is on ("1") and not clicked ("0").
 */
public class GoogleRewardClickListener implements View.OnClickListener
{
	public final Purchase purchase;

	public GoogleRewardClickListener(Purchase purchase)
	{
		this.purchase = purchase;
	}

	@Override
	public void onClick(View view)
	{
		// compareTo on these strings throws if isOn or isUserClicked is null.
		if (this.purchase.adConfig.googleRewards.isOn.compareTo("1") != 0
			|| this.purchase.adConfig.googleRewards.isUserClicked.compareTo("0") != 0)
		{
			return;
		}

		// When offline, the tap does nothing, so no dialog is created.
		if (!AppUtils.isOffline(purchase))
		{
			ProgressDialog dialog = new ProgressDialog(purchase);
			dialog.setMessage(purchase.getString(R.string.please_wait));
			dialog.show();

			RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(purchase);
			AdRequest request = null;
			// Only the exact string "1" adds the test device from resources. Any other non-null
			// value builds a plain request.
			if (purchase.adConfig.isTesting.compareTo("1") == 0)
			{
				AdRequest.Builder builder = new AdRequest.Builder();

				// Add device ID for testing
				String testDeviceId = purchase.getString(R.string.test_device);
				builder.addTestDevice(testDeviceId);
				request = builder.build();
			}
			else
			{
				request = new AdRequest.Builder().build();
			}

			// The ad unit id comes from the config at tap time, so a reloaded config takes effect
			// on the next tap.
			String rewardedId = purchase.adConfig.googleRewards.adsId;
			ad.loadAd(rewardedId, request);
			// The listener is set right after loadAd on the same ad instance, with the dialog that
			// was shown above.
			PurchaseRewardedVideoListener listener = new PurchaseRewardedVideoListener(purchase, dialog, ad);
			ad.setRewardedVideoAdListener(listener);
		}
	}
}
