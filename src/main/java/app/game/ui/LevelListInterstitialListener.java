package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.LevelList;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

/**
 * Google interstitial callback for the level list, mirroring the table version.
 */
public class LevelListInterstitialListener extends b_2 {
    public final LevelList levelList;
    public final ProgressDialog progressDialog;
    public final j_2 interstitialAd;

    public LevelListInterstitialListener(LevelList levelList, ProgressDialog progressDialog, j_2 interstitialAd) {
        this.levelList = levelList;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void a(int errorCode) {
        progressDialog.dismiss();
    }

    @Override
    public void d() {
        progressDialog.dismiss();

        // The click is marked and saved only when the ad reports loaded.
        if (interstitialAd.a()) {
            interstitialAd.b();

            levelList.adConfig.googleInterstitial.markClicked();

            levelList.loadStats();
        }
    }

}
