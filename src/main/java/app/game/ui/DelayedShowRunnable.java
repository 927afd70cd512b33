/*
 * Reveals every color view of a guess question, then after the stored delay in milliseconds runs
 * GuessResetRunnable, which hides the correct answer again and restarts the countdown.
 */
package app.game.ui;

import android.os.Handler;
import android.view.View;

import com.renvovio.braingame.GuessQuestion;

public class DelayedShowRunnable implements Runnable
{
	public final long delay; 
	public final GuessQuestion question;
	
	
	public DelayedShowRunnable(GuessQuestion question, long delay)
	{
		this.question = question;
		this.delay = delay;
	}
	
	@Override
	public void run()
	{
		for (int i = 0; i < question.colorViews.size(); i++) {
			question.colorViews.get(i).setVisibility(View.VISIBLE);
		}
		new Handler().postDelayed(new GuessResetRunnable(question), delay);
	}
}
