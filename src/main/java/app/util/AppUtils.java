/*
 * Holds static helpers and settings used across the app: the server base URL, storage key names,
 * the in-memory task database, and helpers for saving tasks, analytics logging, toasts,
 * connectivity checks and notifications. saveTasks writes taskData into a PrefStore and then
 * rebuilds taskData from the stored text, so after a save that parses, the field matches what was
 * stored.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.renvovio.braingame.R;

import app.game.model.BrainDb;

import com.facebook.appevents.AppEventsLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    // The game server; -Dbraingame.server.url points it elsewhere.
    public static String serverUrl = System.getProperty("braingame.server.url", "https://www.game-backend.example/index.php/webservice/");
    public static String userDataKey = "user_data";
    public static String gameListKey = "gameList";
    public static String colorGameListKey = "colorgameList";
    public static String colorNumberGameListKey = "colorNumbergameList";
    public static String onlyNumberGameListKey = "OnlyNumbergameList";
    public static String gameCategoryListKey = "gamecategorylist";

    public static String guessAlphabetKey = "guess_alphabet";
    public static String sortingNumbersKey = "sorting_numbers";

    /**
     * This must be set before saveTasks runs, because saveTasks reads its tasks list and then
     * replaces it with a new instance.
     */
    public static BrainDb taskData = null;
    public  static String brainDbName = "BrainDB";


    /**
     * Produces {"tasks":[...]} with one toJson entry per task, stores it under brainDbName, then
     * parses the stored string back into a fresh BrainDb. If putting the array throws, the object
     * is stored without the tasks key.
     */
    public static void saveTasks(PrefStore store){
        String key = brainDbName;
        BrainDb instance = taskData;
        JSONObject resultObject = new JSONObject();
        try {
            JSONArray innerArray = new JSONArray();

            for(int b=0;b< instance.tasks.size();b++){
                innerArray.put(instance.tasks.get(b).toJson());
            }

            resultObject.put("tasks",innerArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        store.putValue(key,resultObject.toString());
        try {
            // Reading the value back right away works because putValue uses apply, which updates
            // the in-memory preferences before the disk write finishes.
            taskData = new BrainDb(new JSONObject(store.getValue(brainDbName,"")));
            taskData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String text, Context ctx){

        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        logger.loggerImpl.logEvent(text, null);
    }

    public static void showToast(Context ctx, String message){
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null context counts as offline. Otherwise the device is online only when an active network
     * exists and reports itself connected; with no active network the method returns true.
     */
    public static boolean isOffline(Context ctx) {
        if (ctx == null)
            return true;

        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();

        if (isConnected) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Builds a high-priority, auto-cancelling notification with the default sound on channel
     * "10001". From API 26 a channel with that id is created before posting, because a
     * notification on a missing channel is not shown. The fixed notify id 0 means each call
     * replaces the previous notification.
     */
    public static void showNotification(Context ctx, String title, String text){
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "10001");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setSound(notification);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10001",
                    ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            assert manager != null;
            manager.createNotificationChannel(channel);
        }
        manager.notify(0, builder.build());

    }

}
