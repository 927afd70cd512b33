/*
 * Handles the server's reply to the login user-info post. On status 0 it merges the sent profile
 * and the returned wallet points into the stored user, then calls syncAndStartMain. Other replies
 * and parse errors become toasts.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;

import app.game.model.User;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletResponseListener implements Response.Listener<String>
{
	public final LoginFragment screen;
	public final ProgressDialog dialog;
	public final String email;
	public final String firstName;
	public final String lastName;
	public final String userId;
	public final Context context;

	public WalletResponseListener(LoginFragment screen, ProgressDialog dialog, String email, String firstName, String lastName, String userId, Context context)
	{
		this.screen = screen;
		this.dialog = dialog;
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.userId = userId;
		this.context = context;
	}

	@Override
	public void onResponse(String response)
	{
		this.dialog.dismiss();

		try
		{
			JSONObject result = new JSONObject(response);
			// optInt returns 0 when statusCode is missing or not numeric, so such a reply takes
			// the success path.
			int statusCode = result.optInt("statusCode");
			if (statusCode == 0)
			{
				// If user_data is absent, a JSONException goes to the catch block and shows a
				// toast.
				JSONObject info = result.getJSONObject("user_data");

				// The stored user JSON (the guest profile when none is stored) is loaded first so
				// that fields not set here keep their old values.
				String json = this.screen.prefs.getValue(AppUtils.userDataKey, this.screen.guestSession.toJson());
				User user = new User(json);
				user.email = this.email;
				user.firstName = this.firstName;
				user.surname = user.lastName = this.lastName;
				user.userId = this.userId;
				// getString throws if user_wallet_points is missing. This happens before putValue,
				// so the stored record stays unchanged.
				user.totalPoints = info.getString("user_wallet_points");

				json = user.toJson();
				this.screen.prefs.putValue(AppUtils.userDataKey, json);
				this.screen.syncAndStartMain();
			}
			else
			{
				// If server_message is absent, the exception's message is toasted instead.
				AppUtils.showToast(this.context, result.getString("server_message"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			AppUtils.showToast(this.context, e.getMessage());
		}
	}
}
