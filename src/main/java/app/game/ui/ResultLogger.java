package app.game.ui;

/**
 * Receives d.d.v errors. The message is built but not shown or stored.
 */
public class ResultLogger implements d.d.r.e_2
{
	public ResultLogger(LoginFragment screen)
	{
	}

	@Override
	public void a(d.d.v error)
	{
		error.toString();
	}
}
