package app.game.ui;

import com.renvovio.braingame.Purchase;

import d.e.b.b.a.b_2;

/**
 * Banner callback for the Purchase screen; only e() acts, marking and saving the banner click.
 */
public class PurchaseAdapter extends b_2 {
    public final Purchase purchase;

    public PurchaseAdapter(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

        purchase.adConfig.googleBanner.markClicked();

        purchase.reloadAdConfig();
    }

}
