/*
 * Forwards a purchase like PurchaseRequestHandler does, but takes the product from the callback's
 * d_4 field.
 */
package app.game.ui;

import com.renvovio.braingame.Purchase;

import k.a.a.a.f_2;
import k.a.a.a.i_2;
import k.a.a.a.n;

public class PurchaseResponseHandler extends n.c_2
{
	public final Purchase purchase;
	public final k.a.a.a.f0 callback;

	public PurchaseResponseHandler(Purchase purchase, k.a.a.a.f0 callback)
	{
		this.purchase = purchase;
		this.callback = callback;
	}

	@Override
	public void a(i_2 request)
	{
		// d_4 is read each time a runs rather than at construction, so the current value is used.
		String product = callback.d_4;
		k.a.a.a.n0 httpCallback = Purchase.newPurchaseListener(this.purchase);
		((f_2.j_2)request).a(product, httpCallback);
	}
}
