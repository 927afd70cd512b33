/*
 * Holds the Purchase screen and implements both n0 callbacks, an error form and a result form,
 * without changing any state.
 */
package app.game.ui;

import com.renvovio.braingame.Purchase;

public class PurchaseRequestListener implements k.a.a.a.n0
{
	public final Purchase purchase;

	public PurchaseRequestListener(Purchase purchase)
	{
		this.purchase = purchase;
	}

	@Override
	public void a(int id, Exception ossError)
	{
		ossError.getLocalizedMessage();
	}

	@Override
	public void a(Object result)
	{
	}
}
