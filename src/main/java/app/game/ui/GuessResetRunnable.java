/*
 * Hides the correct answer of a guess question after its reveal and puts the round back into play.
 * It sets the prompt text for the game type, restarts the countdown, shows the answer cell as a
 * blinking question mark, and shows every answer option blinking.
 */
package app.game.ui;

import android.graphics.Color;
import android.view.View;

import com.renvovio.braingame.GuessQuestion;
import com.renvovio.braingame.R;

public class GuessResetRunnable implements Runnable
{
	public final GuessQuestion question;
	
	public GuessResetRunnable(GuessQuestion question)
	{
		this.question = question;
	}

	@Override
	public void run() {
		// The color prompt is the default, and game types 2, 3 and 4 replace it with their own
		// text.
		question.messageView.setText(question.getString(R.string.Select_Color_was));
		if (question.gameType == 2) question.messageView.setText(question.getString(R.string.Select_Color_Number_was));
		else if (question.gameType == 3) question.messageView.setText(question.getString(R.string.Select_Number_was));
		else if (question.gameType == 4) question.messageView.setText(R.string.select_which_alphabet);
		question.closed = false;
		question.countDown();
		question.colorViews.get(question.correctPosition).setText(R.string.question_mark);
		question.colorViews.get(question.correctPosition).setBackgroundColor(Color.TRANSPARENT);
		question.colorViews.get(question.correctPosition).setTextColor(Color.BLACK);
		question.blink(question.colorViews.get(question.correctPosition));
		for (int i = 0; i < question.answerViews.size(); i++) {
			question.answerViews.get(i).setVisibility(View.VISIBLE);
			question.blink(question.answerViews.get(i));
		}
	}
}
