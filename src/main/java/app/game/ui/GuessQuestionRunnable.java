/*
 * Adapts GuessQuestion.runCountDown to Runnable so one question's countdown step can be posted or
 * scheduled.
 */
package app.game.ui;

import com.renvovio.braingame.GuessQuestion;

public class GuessQuestionRunnable implements Runnable
{
    public final GuessQuestion question;

    public GuessQuestionRunnable(GuessQuestion question)
    {
        this.question = question;
    }

    @Override
    public void run()
    {
        GuessQuestion.runCountDown(this.question);
    }
}
