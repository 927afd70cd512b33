/*
 * Handles a tap on a points pack's buy button. When the device is online, it records the pack on
 * the Purchase activity, maps the pack id to a store product id and starts the purchase flow. It
 * logs an analytics event for the first three packs. The activity is reached through the holder's
 * adapter, and its selectedProduct and selectedProductId fields are written before any purchase
 * call so the purchase code can read them.
 */
package app.game.list;

import android.view.View;

import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.game.model.PointsPack;
import app.game.ui.PurchaseRequestHandler;
import app.util.AppUtils;

public class PackClickListener implements View.OnClickListener {

    public final PointsAdapter.PointViewHolder viewHolder;
    public final PointsPack pack;
    public PackClickListener(PointsAdapter.PointViewHolder viewHolder, PointsPack pack) {
        this.viewHolder = viewHolder;
        this.pack = pack;
    }

    @Override
    public void onClick(View view) {
        PointsAdapter.PointViewHolder vh = viewHolder;
        PointsPack inst = pack;
        // The listener keeps no context of its own, so it reaches the activity through the
        // holder's enclosing adapter.
        Purchase activity = vh.adapter().purchase;

        // An offline tap only shows a toast and writes nothing to the activity.
        if (AppUtils.isOffline(activity)) {
            AppUtils.showToast(activity, activity.getString(R.string.no_internet));
        } else {
            // This is set for every id, including ids that match no branch below; those ids start
            // no purchase.
            activity.selectedProduct = inst;
            if (inst.id.compareTo("3")==0){
                activity.selectedProductId = "com.renvovio.braingame.point100";
                AppUtils.logEvent("Pack 1 clicked by " + activity.user.firstName, activity);
                activity.startPurchase();
            }
            else if (inst.id.compareTo("4")==0){
                activity.selectedProductId = "com.renvovio.braingame.point300";
                AppUtils.logEvent("Pack 2 clicked by " + activity.user.firstName, activity);
                activity.startPurchase();
            }
            else if (inst.id.compareTo("5")==0){
                activity.selectedProductId = "com.renvovio.braingame.point500";
                AppUtils.logEvent("Pack 3 clicked by " + activity.user.firstName, activity);
                activity.startPurchase();
            }
            else if (inst.id.compareTo("6")==0){
                // Unlike ids 3 to 5, this pack logs no event.
                activity.selectedProductId = "android.test.purchased";
                activity.startPurchase();
            }
            else if (inst.id.compareTo("7")==0){
                activity.selectedProductId = "android.test.purchased";
                // Id "7" skips startPurchase and hands a request string to billingHelper
                // directly.
                activity.billingHelper.b(
                        new PurchaseRequestHandler(activity, "inapp:com.renvovio.braingame:android.test.purchased")
                );
            }
        }
    }
}
