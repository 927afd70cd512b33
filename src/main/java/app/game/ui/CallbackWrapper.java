package app.game.ui;

import org.json.JSONObject;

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

	// Receives the /me fields and posts them to the game server; the id becomes the user id.
	@Override
	public void a(JSONObject object, d.d.v response)
	{
		LoginFragment.facebookLogin(target, target.getActivity(), object.optString("email"),
				object.optString("first_name"), object.optString("last_name"), object.optString("id"));
	}
}
