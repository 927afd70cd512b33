package app.game.ui;

/**
 * Holds the login fragment for use by the d.d.r.f_2 callback.
 */
public class CallbackWrapper implements d.d.r.f_2
{
	public final LoginFragment target;

	public CallbackWrapper(LoginFragment target)
	{
		this.target = target;
	}
}
