/*
 * Click listener that closes its dialog and opens the purchase screen from a guess question,
 * unless the device is offline.
 */
package app.game.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvovio.braingame.GuessQuestion;
import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import app.util.AppUtils;

public class PurchaseClickListener implements View.OnClickListener
{
		public final Dialog dialog;
		public final GuessQuestion question;
		
		public PurchaseClickListener(GuessQuestion question, Dialog dialog)
		{
			this.question = question;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			// The dialog is already dismissed, so when offline only a toast appears and nothing is
			// opened.
			if (AppUtils.isOffline(question.context))
			{
				AppUtils.showToast(question.context, question.getString(R.string.no_internet));
				return;
			}
			Intent intent = new Intent(question.context, Purchase.class);
			// Request code 1001 routes the result back to the guess question's onActivityResult.
			question.startActivityForResult(intent, 1001);
		}
}
