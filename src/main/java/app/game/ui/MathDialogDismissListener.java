/*
 * Click listener for a math-question dialog that only dismisses it; the MathQuestion reference is
 * not used when the click is handled.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.MathQuestion;

public class MathDialogDismissListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final MathQuestion question;
		
		public MathDialogDismissListener(MathQuestion question, Dialog dialog)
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
