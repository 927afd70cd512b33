/*
 * Parses the ad-settings JSON sent back by the server and stores one config per known page through
 * MainActivity.saveAdConfig. Entries are matched on page_name against seven page names (home,
 * stats, question, purchase, privacypolicy, termscondition and settings), and any other name is
 * skipped. If the text cannot be parsed, every page gets default settings instead.
 */
package app.game.ui;

import com.renvovio.braingame.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsResponseListener implements com.android.volley.Response.Listener<String>
{
	public final MainActivity activity;	
	public AdsResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
        JSONObject jsonObject;
        
        try {
        	jsonObject = new JSONObject(response);
        	// optInt returns 0 when statusCode is missing or not a number, so a reply with no
        	// statusCode is treated as success. Any nonzero code leaves the stored settings
        	// unchanged and creates no defaults.
        	int statusCode = jsonObject.optInt("statusCode");
        	if (statusCode == 0)
        	{
                JSONArray adsArray = jsonObject.getJSONArray("ads");
                for (int i = 0, len = adsArray.length();i <len; i++) {
                    JSONObject obj = adsArray.getJSONObject(i);
                    // getString throws JSONException when an entry has no page_name, which sends
                    // control to the default path below even if earlier entries were already
                    // saved.
                    if (obj.getString("page_name").compareTo("home") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "home", obj);
                    }
                    else if (obj.getString("page_name").compareTo("stats") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "stats", obj);
                    }
                    else if (obj.getString("page_name").compareTo("question") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "question", obj);
                    }
                    else if (obj.getString("page_name").compareTo("purchase") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "purchase", obj);
                    }
                    else if (obj.getString("page_name").compareTo("privacypolicy") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "privacypolicy", obj);
                    }
                    else if (obj.getString("page_name").compareTo("termscondition") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "termscondition", obj);
                    }
                    else if (obj.getString("page_name").compareTo("settings") == 0)
                    {
                    	MainActivity.saveAdConfig(activity, "settings", obj);
                    }
                }
        	}
        } catch (JSONException e)
        {
			e.printStackTrace();
			// Fallback for malformed JSON: home goes through initAdSettings and the other six
			// pages through createDefaultAdSettings, the same sequence VolleyErrorListener runs on
			// a network error.
			MainActivity.initAdSettings(activity, "home");
			activity.createDefaultAdSettings("stats");
			activity.createDefaultAdSettings("question");
			activity.createDefaultAdSettings("purchase");
			activity.createDefaultAdSettings("privacypolicy");
			activity.createDefaultAdSettings("termscondition");
			activity.createDefaultAdSettings("settings");				
		}        
	}
}
