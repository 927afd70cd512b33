package app.game.ui;

import com.facebook.GraphRequest;

import com.facebook.GraphResponse;

/**
 * Receives GraphResponse errors. The message is built but not shown or stored.
 */
public class ResultLogger implements GraphRequest.Callback
{
	public ResultLogger(LoginFragment screen)
	{
	}

	@Override
	public void onCompleted(GraphResponse error)
	{
		error.toString();
	}
}
