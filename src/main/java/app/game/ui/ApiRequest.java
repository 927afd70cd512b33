/*
 * Volley string request that attaches a fixed set of form parameters, including the signed-in
 * user's email, to every call made through it.
 */
package app.game.ui;

import com.renvovio.braingame.MainActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends StringRequest
{
	public final MainActivity activity;
	
	public ApiRequest(MainActivity activity, int Method, String Url, Response.Listener<String> Listener, Response.ErrorListener ErrorListener)
	{
		super(Method, Url, Listener, ErrorListener);
		this.activity = activity;
	}
	
    @Override
    public Map<String, String> getParams() {
        // Volley reads these parameters when it builds a POST or PUT body, so the email is taken
        // from activity.user at that moment, not when the request is created.
        HashMap<String, String> params = new HashMap<>();
        params.put("api_token", "YOUR_API_TOKEN");
        params.put("user_email", activity.user.email);
        params.put("project_id", "YOUR_PROJECT_ID");//project id
        params.put("device_token", "na");
        params.put("device_type", "2");
        params.put("version", "1");

        return params;
    }
}
