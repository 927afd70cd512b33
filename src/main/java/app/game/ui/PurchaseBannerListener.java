package app.game.ui;

import com.google.android.gms.ads.AdListener;

import com.renvovio.braingame.Purchase;

/**
 * Banner callback for the Purchase screen; only onAdOpened acts, marking and saving the banner click.
 */
public class PurchaseBannerListener extends AdListener {
    public final Purchase purchase;

    /**
     * purchase must be non-null because onAdOpened reads its adConfig directly.
     */
    public PurchaseBannerListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

        purchase.adConfig.googleBanner.markClicked();

        // reloadAdConfig follows the mark, so it runs with this click already recorded.
        purchase.reloadAdConfig();
    }

}
