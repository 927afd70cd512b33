package app.game.ui;

import com.renvovio.braingame.MathQuestion;

import d.e.b.b.a.b_2;

// Google ad listener that counts banner events for a question screen
public class QuestionCompletionListener extends b_2 {
    public final MathQuestion question;

    public QuestionCompletionListener(MathQuestion question)
    {
        this.question = question;
    }
    @Override
    public void a() {
    }

    @Override
    public void e() {
        // Record the banner event and store the updated config
        question.adConfig.googleBanner.recordEvent();
        // The event is recorded on the shared config before saving, so the count written out
        // includes this event.
        question.saveAdConfig();
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
