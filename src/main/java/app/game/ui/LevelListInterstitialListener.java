package app.game.ui;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.renvovio.braingame.LevelList;

/**
 * Google interstitial callback for the level list, mirroring the table version.
 */
public class LevelListInterstitialListener extends AdListener {
    public final LevelList levelList;
    public final ProgressDialog progressDialog;
    public final InterstitialAd interstitialAd;

    /**
     * None of the three arguments is null-checked; each is dereferenced in a load callback.
     */
    public LevelListInterstitialListener(LevelList levelList, ProgressDialog progressDialog, InterstitialAd interstitialAd) {
        this.levelList = levelList;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load closes the dialog and leaves the googleInterstitial unit unmarked.
        progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded() {
        // Closed before the check so the dialog never outlives a load callback.
        progressDialog.dismiss();

        // The click is marked and saved only when the ad reports loaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

            levelList.adConfig.googleInterstitial.markClicked();

            levelList.saveAdConfig();
        }
    }

}
