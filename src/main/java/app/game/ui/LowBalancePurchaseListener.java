package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.util.AppUtils;

/**
 * Purchase button of the low-balance dialog: closes the dialog and opens the points shop.
 */
public class LowBalancePurchaseListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final GameListFragment fragment;
		
		/**
		 * The fragment supplies the context, strings and activity launch, so it must be attached
		 * to its activity when the button is clicked.
		 */
		public LowBalancePurchaseListener(GameListFragment fragment, Dialog dialog)
		{
			this.fragment = fragment;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			// The dialog is closed first, so when offline only the toast remains.
			if (AppUtils.isOffline(fragment.context))
			{
				AppUtils.showToast(fragment.context, fragment.getString(R.string.no_internet));
				return;
			}
			// Reached only when online; starting through the fragment routes the result back to
			// this fragment.
			Intent intent = new Intent(fragment.context, Purchase.class);
			// Request code 1001, so the home screen reloads the points on return.
			fragment.startActivityForResult(intent, 1001);
		}
}
