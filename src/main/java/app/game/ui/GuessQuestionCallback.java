package app.game.ui;

import com.renvovio.braingame.GuessQuestion;

import d.e.b.b.a.b_2;

/**
 * Banner callback for the guess screen: only e() acts, marking the banner and reloading the ad
 * config.
 */
public class GuessQuestionCallback extends b_2
{
	public final GuessQuestion question;
	
	public GuessQuestionCallback(GuessQuestion question)
	{
		this.question = question;
	}

	@Override
	public void e()
	{
		question.adConfig.googleBanner.markClicked();
		// Reloaded after marking so the new state takes effect.
		question.loadAdConfig();
	}
	
	@Override
	public void a(int i)
	{
			
	};
	
	@Override
	public void a()
	{
			
	};
	
	@Override
	public void c()
	{
		
	};
	
	@Override
	public void d()
	{
			
	};
}
