package app.game.ui;

import com.renvovio.braingame.MathQuestion;

import d.e.b.b.a.b_2;

// Google ad listener that marks banner clicks for a question screen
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
        // Mark the banner clicked and store the updated config
        question.adConfig.googleBanner.markClicked();
        // The click is marked on the shared config before saving, so the state written out
        // includes this click.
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
