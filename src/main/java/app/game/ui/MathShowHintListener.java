/*
 * Click listener that closes the hint dialog and then opens the purchase flow through
 * MathQuestion.openPurchase for the same question screen.
 */
package app.game.ui;

import android.app.Dialog;
import android.view.View;

import com.renvovio.braingame.MathQuestion;

public class MathShowHintListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final MathQuestion question;
		
		public MathShowHintListener(MathQuestion question, Dialog dialog)
		{
			this.question = question;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			MathQuestion.openPurchase(question);
		}
}
