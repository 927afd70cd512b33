/*
 * Click listener that closes its dialog and then returns the activity to its dashboard, so the
 * dialog is gone before the dashboard is shown.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.MainActivity;

public class ActivityHomeClickListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final MainActivity activity;
		
		public ActivityHomeClickListener(MainActivity activity, Dialog dialog)
		{
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			activity.showDashboard();
		}
}
