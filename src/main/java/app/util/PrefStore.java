/*
 * Wraps one private SharedPreferences file for string values and offers a lazily created shared
 * instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static PrefStore instance = null;

    public PrefStore(Context ctx){
        prefs = ctx.getSharedPreferences("asky_braingame",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance; the
     * application context is stored so the static field holds no activity.
     */
    public static synchronized PrefStore getInstance(Context ctx){
        if(instance==null)
            instance = new PrefStore(ctx.getApplicationContext());
        return instance;
    }

    public void putValue(String key, String value){
        editor.putString(key, value);
        editor.apply();
    }

    public String getValue(String key, String defValue){
        return prefs.getString(key, defValue);
    }

}
