package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

// Google interstitial listener for PrivacyPolicyFragment
public class SettingsInterstitialListener extends b_2 {
    public final PrivacyPolicyFragment fragment;
    public final ProgressDialog progressDialog;
    public final j_2 ad;

    public SettingsInterstitialListener(PrivacyPolicyFragment fragment, ProgressDialog dialog, j_2 ad)
    {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.ad = ad;
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
        progressDialog.dismiss();
        // The dialog is dismissed whether or not this branch runs, so it cannot stay on screen.
        if(ad.a())
        {
            ad.b();
            // The show is marked only inside this branch, and persistAdConfig then writes it.
            fragment.adConfig.googleInterstitial.markClicked();
            fragment.persistAdConfig();
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        // This path only dismisses the dialog and marks nothing.
        progressDialog.dismiss();
    }

    @Override
    public void c() {
    }
}
