package app.game.ui;

import com.facebook.GraphRequest;

import com.facebook.GraphResponse;

/**
 * Receives the button auto-detection GraphResponse. Its text is built but not shown or stored.
 */
public class ResultLogger implements GraphRequest.Callback
{
	public ResultLogger(LoginFragment screen)
	{
	}

	@Override
	public void onCompleted(GraphResponse response)
	{
		response.toString();
	}
}
