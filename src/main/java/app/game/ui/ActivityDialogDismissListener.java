/*
 * Click listener that only closes the dialog it was built with; the stored activity reference is
 * not read when the click is handled.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.MainActivity;

public class ActivityDialogDismissListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final MainActivity activity;
		
		public ActivityDialogDismissListener(MainActivity activity, Dialog dialog)
		{
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
}
