/*
 * Click listener for a guess-question dialog that only dismisses it; the GuessQuestion reference
 * is kept but not used when the click is handled.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.GuessQuestion;

public class GuessDialogDismissListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final GuessQuestion question;
		
		public GuessDialogDismissListener(GuessQuestion question, Dialog dialog)
		{
			this.question = question;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
}
