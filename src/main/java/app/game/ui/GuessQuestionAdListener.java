package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.GuessQuestion;

import d.e.b.b.a.x.b_2;
import d.e.b.b.a.x.c_2;
import d.e.b.b.h.a.pf;
import d.e.b.b.h.a.sf;

/**
 * Rewarded-ad listener for the guess screen: closes the progress dialog on load or error and
 * grants reward points to the question.
 */
public class GuessQuestionAdListener implements c_2
{
		public final GuessQuestion question;
		public final ProgressDialog progressDialog;
		public final b_2 adHandle;
		
		public GuessQuestionAdListener(GuessQuestion question, ProgressDialog progressDialog, b_2 AdHandle)
		{
			this.question = question;
			this.progressDialog = progressDialog;
			this.adHandle = AdHandle;
		}

		@Override
		public void Y()
		{
			progressDialog.dismiss();
			// Only shows and marks the ad when it is ready; a load without a ready ad only closes
			// the dialog.
			if (((sf) adHandle).a())
			{
				((sf) adHandle).b();
				question.adConfig.googleRewards.markClicked();
				question.loadAdConfig();
			}
		}
		
		@Override
		public void a(pf rewardItem)
		{
			// Points come from the reward item's value and go to the question screen.
			GuessQuestion.addPoints(question, rewardItem.a());
		};		
		
		@Override
		public void c(int error)
		{
			// The error code is ignored; the dialog is closed so the user is not left waiting.
			progressDialog.dismiss();
		};
		@Override
		public void R()
		{
				
		};
		@Override
		public void T()
		{
				
		};
		@Override
		public void U()
		{
				
		};
		
		@Override
		public void z()
		{
				
		};
		
		@Override
		public void onRewardedVideoCompleted()
		{
				
		};
}
