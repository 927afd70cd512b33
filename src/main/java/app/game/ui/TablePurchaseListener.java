package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.DragDropInTable;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

/**
 * Interstitial callback for the table screen, mirroring the Purchase version.
 */
public class TablePurchaseListener extends b_2 {
    public final DragDropInTable table;
    public final ProgressDialog progressDialog;
    public final j_2 billingHelper;

    public TablePurchaseListener(DragDropInTable table, ProgressDialog progressDialog, j_2 billingHelper) {
        this.table = table;
        this.progressDialog = progressDialog;
        this.billingHelper = billingHelper;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode) {
        progressDialog.dismiss();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        progressDialog.dismiss();

        // The click is marked and saved only when the helper reports ready.
        if (billingHelper.a()) {
            billingHelper.b();

            table.adConfig.googleInterstitial.markClicked();

            table.reloadAdConfig();
        }
    }

    @Override
    public void e() {

    }

}
