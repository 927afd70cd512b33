package app.game.ui;

import android.app.ProgressDialog;

import com.renvovio.braingame.GuessQuestion;

import d.e.b.b.a.b_2;
import d.e.b.b.a.j_2;

/**
 * AdMob interstitial listener for the guess screen. Every outcome closes the dialog, and the ad is
 * marked clicked only when it is shown.
 */
public class GuessAdCallback extends b_2
{
	public final GuessQuestion question;
	public final ProgressDialog dialog;
	public final j_2 ad;

	public GuessAdCallback(GuessQuestion question, ProgressDialog dialog, j_2 ad)
	{
		this.question = question;
		this.dialog = dialog;
		this.ad = ad;
	}

	@Override
	public void a(int ignored)
	{
		this.dialog.dismiss();
	}

	@Override
	public void d()
	{
		this.dialog.dismiss();

		// The ad is shown and marked clicked only if it reports itself loaded.
		if (this.ad.a())
		{
			this.ad.b();

			this.question.adConfig.googleInterstitial.markClicked();
			this.question.loadAdConfig();
		}
	}

	@Override
	public void e()
	{
	}

	@Override
	public void a()
	{
	}

	@Override
	public void c()
	{
	}
}
