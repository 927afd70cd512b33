/*
 * Forwards a purchase for one product id fixed at construction. When a receives a request, it
 * passes that id and a new purchase listener from the Purchase screen.
 */
package app.game.ui;

import com.renvovio.braingame.Purchase;

import k.a.a.a.f_2;
import k.a.a.a.i_2;
import k.a.a.a.n;

public class PurchaseRequestHandler extends n.c_2
{
	public final Purchase purchase;
	public final String productId;

	public PurchaseRequestHandler(Purchase purchase, String productId)
	{
		this.purchase = purchase;
		this.productId = productId;
	}

	@Override
	public void a(i_2 request)
	{
		String productId = this.productId;
		// A new listener is made on each call. The request is then cast to f_2.j_2, which throws
		// ClassCastException for any other type.
		k.a.a.a.n0 callback = Purchase.newPurchaseListener(this.purchase);
		((f_2.j_2)request).a(productId, callback);
	}
}
