/*
 * A Volley string request that sends the user's email and names to the game server as form fields.
 * The reply and any error go to the listeners passed in.
 */
package app.game.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends StringRequest
{
	public final String email;
	public final String firstName;
	public final String lastName;

	public UserInfoRequest(LoginFragment screen, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String email, String firstName, String lastName)
	{
		super(method, url, responseListener, errorListener);
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	@Override
	public Map<String, String> getParams()
	{
		// Volley calls this when it builds the request body. A fresh map is built from the stored
		// fields on each call, along with an api_token entry.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("api_token", "YOUR_API_TOKEN");
		data.put("user_email", this.email);
		data.put("user_first_name", this.firstName);
		data.put("user_last_name", this.lastName);
		return data;
	}
}
