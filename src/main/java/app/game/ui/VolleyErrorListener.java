/*
 * Handles a failed request by showing the error message as a toast and then writing default ad
 * settings for all seven pages.
 */
package app.game.ui;

import android.content.Context;

import com.renvovio.braingame.MainActivity;

import app.util.AppUtils;

public class VolleyErrorListener implements com.android.volley.Response.ErrorListener
{
	public final Context context;
	public final MainActivity activity;
		
	public VolleyErrorListener(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		AppUtils.showToast(context, error.getMessage());
		
		// Same fallback order as AdsResponseListener's parse failure: home through initAdSettings,
		// and the other six pages through createDefaultAdSettings.
		MainActivity.initAdSettings(activity, "home");
		activity.createDefaultAdSettings("stats");
		activity.createDefaultAdSettings("question");		
		activity.createDefaultAdSettings("purchase");
		activity.createDefaultAdSettings("privacypolicy");
		activity.createDefaultAdSettings("termscondition");
		activity.createDefaultAdSettings("settings");		
    }	
}
