package app.game.ui;

import android.app.ProgressDialog;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

// Google interstitial listener for AdsFragment
public class FragmentAdDismissCallback extends b_2 {
    public final AdsFragment fragment;
    public final ProgressDialog progressDialog;
    public final j_2 ad;

    public FragmentAdDismissCallback(AdsFragment fragment, ProgressDialog dialog, j_2 ad)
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
        // The dialog is dismissed first so it never outlives this callback, even when the
        // condition below is false and nothing else runs.
        if(ad.a())
        {
            ad.b();
            // The event is recorded only when ad.a() holds and after ad.b() has run, so a callback
            // without that state leaves the config unchanged.
            fragment.adConfig.googleInterstitial.markClicked();
            fragment.reloadConfig();
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        // This path only dismisses the dialog and records no event.
        progressDialog.dismiss();
    }

    @Override
    public void c() {
    }
}
