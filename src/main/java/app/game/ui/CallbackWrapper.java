package app.game.ui;

import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/**
 * Holds the login fragment for use by the GraphJSONObjectCallback.
 */
public class CallbackWrapper implements GraphRequest.GraphJSONObjectCallback
{
	public final LoginFragment target;

	public CallbackWrapper(LoginFragment target)
	{
		this.target = target;
	}

	// Receives the /me fields and posts them to the game server; the id becomes the user id.
	@Override
	public void onCompleted(JSONObject object, GraphResponse response)
	{
		LoginFragment.facebookLogin(target, target.getActivity(), object.optString("email"),
				object.optString("first_name"), object.optString("last_name"), object.optString("id"));
	}
}
