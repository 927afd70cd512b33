/*
 * Click listener that only dismisses its dialog; the GameListFragment passed to the constructor is
 * not kept.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
		public final Dialog dialog;
		
		public DialogDismissListener(GameListFragment controller, Dialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
}
