package app.game.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the low-balance dialog: closes the dialog; the controller argument is not stored.
 */
public class LowBalanceCancelListener implements View.OnClickListener
{
		public final Dialog dialog;
		
		public LowBalanceCancelListener(GameListFragment controller, Dialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			// Only the dialog is closed; no purchase screen opens and the balance is unchanged.
			dialog.dismiss();
		}
}
