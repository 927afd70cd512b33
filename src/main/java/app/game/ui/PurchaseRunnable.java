/*
 * Adapts Purchase.refreshRemainingTimes to Runnable so the refresh can be scheduled.
 */
package app.game.ui;

import com.renvovio.braingame.Purchase;

public class PurchaseRunnable implements Runnable
{
	public final Purchase purchase;

	public PurchaseRunnable(Purchase purchase)
	{
		this.purchase = purchase;
	}

	@Override
	public void run()
	{
		Purchase.refreshRemainingTimes(this.purchase);
	}
}
