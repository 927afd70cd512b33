package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.braingame.Login;
import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.R;
import com.google.android.gms.ads.reward.RewardedVideoAdImpl;
import com.unity3d.services.banners.UnityBanners;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.util.PrefStore;
import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.FacebookActivity;

/**
 * Runs the app the way the program joins it: the game server stand-in on this machine, fresh
 * stand-in state per test, and the screens started from the intents the app itself sends.
 */
public final class Flow {

    public static GameServer server;

    /** Call from each test's @Before: Robolectric keeps static fields between tests. */
    public static void reset() throws Exception {
        // The server is made once and kept for all the tests; later calls only point the app at it
        // again.
        if (server == null) {
            server = new GameServer(0);
        }
        AppUtils.serverUrl = server.baseUrl();
        // Drops the kept store.
        PrefStore.instance = null;
        // The raw sounds play as on a device (Robolectric's MediaPlayer.create answers null otherwise).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        // FileProvider keeps each authority's roots in a static cache, and every test has new folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Cleared so that guest login seeds the tasks again.
        AppUtils.taskData = null;
        AppUtils.brainDbName = "BrainDB";
        com.unity3d.ads.UnityAds.reset();
        UnityBanners.reset();
        RewardedVideoAdImpl.reset();
        k.a.a.a.PlayBillingService.reset();
        // With no account set, Facebook sign-in is cancelled unless a test sets one.
        FacebookActivity.setAccount(null, null, null, null);
    }

    public static PrefStore prefs() {
        return PrefStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The points stored for the user. */
    public static String points() {
        return new app.game.model.User(prefs().getValue(AppUtils.userDataKey, "")).totalPoints;
    }

    public static void setPoints(String points) {
        app.game.model.User user = new app.game.model.User(prefs().getValue(AppUtils.userDataKey, ""));
        user.totalPoints = points;
        prefs().putValue(AppUtils.userDataKey, user.toJson());
    }

    /**
     * Stores a config for the page whose only full-screen ads are Unity's: the interstitial is due
     * on the next visit, the rewarded video on the one after.
     */
    public static void unityFullScreenOnly(String page) {
        app.game.model.AdsConfig config = new app.game.model.AdsConfig(prefs().getValue(page, ""));
        // Turns off every other full-screen ad, so only Unity's can show.
        config.googleInterstitial.isOn = config.googleRewards.isOn = config.fbInterstitial.isOn = "0";
        config.unityInterstitial.counterToShow = "1";
        config.unityRewards.counterToShow = "2";
        config.unityInterstitial.currentCounter = config.unityRewards.currentCounter = "0";
        // Set to now.
        config.unityInterstitial.lastClickedTime = config.unityRewards.lastClickedTime = System.currentTimeMillis() + "";
        prefs().putValue(page, config.toJson());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for answers that come over the network. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 s. On time-out this returns quietly, and the
        // assertion after it is what fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // The sleep gives the network thread time to post its answer before the looper runs.
            Thread.sleep(20);
            idle();
        }
    }

    /** Starts the activity that the given one sent last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // This takes the intent off the queue, so a second call starts the activity sent after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        // Needs an explicit intent; one with no component would fail here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Logs in as a guest from the Login screen and returns the home screen it opens. */
    public static MainActivity guestHome() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        idle();
        login.findViewById(R.id.btn_guest_login).performClick();
        idle();
        return next(login);
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the category at the position on home's grid and returns the stats dialog it opens. */
    public static Dialog categoryStats(Activity home, int position) {
        RecyclerView grid = home.findViewById(R.id.game_list);
        // Measured and laid out so findViewByPosition finds the cell, as in the home test.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.col1).performClick();
        idle();
        // May be null or a dialog opened earlier if the tap opened none.
        return ShadowDialog.getLatestDialog();
    }
}
