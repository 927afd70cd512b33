/*
 * Robolectric tests that run from the splash screen to home. They cover the splash delay, what
 * Login does when it starts, guest and Facebook sign-in, ad configs fetched or defaulted, home's
 * star ratings, and its rate and dashboard dialogs. Most tests set up state by writing prefs()
 * before building an activity and check it by reading prefs() afterwards. facebookLogin runs the
 * sign-in screen on Login's intent and hands its result back. setWins writes win counts into a
 * category's first level, and latestDialogWith returns the newest dialog only if it holds a given
 * view.
 */
package com.renvovio.braingame;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.facebook.FacebookActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.User;
import app.game.ui.GameListFragment;
import app.game.ui.LoginFragment;
import app.game.ui.TaskListFragment;
import app.util.AppUtils;
import testutil.Flow;

import static testutil.Flow.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login screen, guest and Facebook login, ad configs, home and the dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    /**
     * The application context, used for resources and the rate prompt's shared preferences.
     */
    Context app;

    @Before
    public void setUp() throws Exception {
        Flow.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashOpensLoginAfterItsDelay() {
        // setup runs create, start and resume, so the splash delay is already scheduled before the
        // pause.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        // Left and resumed within the delay: login opens once, a full delay after the resume.
        controller.pause();
        Flow.idleFor(1000);
        controller.resume();
        // Paused for 1000 ms and then resumed: 1400 ms after the resume nothing has started, and
        // at 1500 ms Login starts, so the delay restarts from the resume instead of continuing
        // from create.
        Flow.idleFor(1400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Flow.idleFor(100);
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself as it opens Login.
        assertTrue(splash.isFinishing());
        Flow.idleFor(1500);
        // Another 1500 ms brings no second start, so only one launch was left scheduled.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginAppliesLanguageShowsFragmentAndStartsServices() {
        // The language is stored before Login is created, because Login applies it while starting.
        prefs().putValue("SelectedLanguage", "fr");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Flow.idle();
        assertEquals("fr", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.dynamic_fragment_frame_layout) instanceof LoginFragment);
        // Starting Login also initialises Unity Ads, subscribes to the BrainGameTopic topic and
        // creates the default notification channel.
        assertTrue(UnityAds.isInitialized());
        assertTrue(FirebaseInstanceId.getInstance().getTopics().contains("BrainGameTopic"));
        NotificationManager notifications = login.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(login.getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void guestLoginSeedsDataAndOpensHome() throws Exception {
        MainActivity home = Flow.guestHome();
        // A guest starts with 10 points and four tasks.
        assertEquals("10", new User(prefs().getValue(AppUtils.userDataKey, "")).totalPoints);
        assertEquals(4, AppUtils.taskData.tasks.size());
        GameInfo info = new GameInfo();
        // The stored sorting list holds as many levels as buildSortingLevels makes.
        assertEquals(info.buildSortingLevels().size(), info.parseList(prefs().getValue(AppUtils.sortingNumbersKey, ""), AppUtils.sortingNumbersKey).size());
        // The alphabet list keeps the alphabet levels' names when it is merged again.
        Flow.guestHome();
        ArrayList<GameInfo> alphabet = info.parseList(prefs().getValue(AppUtils.guessAlphabetKey, ""), AppUtils.guessAlphabetKey);
        assertEquals(info.buildAlphabetLevels().get(0).name, alphabet.get(0).name);
        // The settings page config is stored with a Google banner entry.
        assertNotNull(new AdsConfig(prefs().getValue("settings", "")).googleBanner);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof GameListFragment);
    }

    /** Signs in through the sign-in stand-in and hands its result back to Login. */
    Login facebookLogin() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Flow.idle();
        login.findViewById(R.id.btn_facebook_login).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The sign-in start is recorded both for a result and as a plain start; this read drains
        // the plain copy, so later checks see only what Login starts after sign-in.
        shadowOf(login).getNextStartedActivity();
        // FacebookActivity is built from the sign-in intent and sets a result, which receiveResult
        // hands back to Login as the sign-in screen's answer.
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, signIn).setup().get();
        shadowOf(login).receiveResult(signIn, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        return login;
    }

    @Test
    public void facebookLoginStoresTheServersWalletPoints() throws Exception {
        FacebookActivity.setAccount("77", "ann@mail.example", "Ann", "Lee");
        // The server's wallet for this email holds 42 points.
        Flow.server.wallets.put("ann@mail.example", 42);
        Login login = facebookLogin();
        // Login reaches the server asynchronously, so the test waits until Login starts its next
        // screen.
        Flow.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        User user = new User(prefs().getValue(AppUtils.userDataKey, ""));
        // The stored points are the server's 42 rather than the guest 10, stored with the
        // account's first name and id.
        assertEquals("42", user.totalPoints);
        assertEquals("Ann", user.firstName);
        assertEquals("77", user.userId);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookLoginServerErrorShowsItsMessageAndStays() throws Exception {
        // An account whose email is empty.
        FacebookActivity.setAccount("78", "", "No", "Mail");
        Login login = facebookLogin();
        Flow.until(() -> ShadowToast.getLatestToast() != null);
        // The server's error text appears as a toast, and Login starts nothing.
        assertEquals("An email is required to sign in.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void adConfigsComeFromTheServerOrDefaultOnError() throws Exception {
        Flow.guestHome();
        // Waits until the stats config written from the server's reply replaces the earlier one;
        // the checked value is one that only the server's copy holds.
        Flow.until(() -> prefs().getValue("stats", "").contains("1234567"));
        AdsConfig stats = new AdsConfig(prefs().getValue("stats", ""));
        assertEquals("stats", stats.pageName);
        // The server's stats config names its page and gives the Unity interstitial the video
        // placement id.
        assertEquals("video", stats.unityInterstitial.adsId);

        // serverUrl is pointed at a local address where the connection fails, so the config
        // request of the next MainActivity errors.
        AppUtils.serverUrl = "http://127.0.0.1:1/index.php/webservice/";
        Robolectric.buildActivity(MainActivity.class).setup();
        Flow.until(() -> !prefs().getValue("stats", "").contains("1234567"));
        // On error the stored stats config falls back to the default AdsConfig's Unity game id.
        assertEquals(new AdsConfig().unityGameId, new AdsConfig(prefs().getValue("stats", "")).unityGameId);
    }

    @Test
    public void homeShowsPointsAndStarsFromSummedWinPercentage() throws Exception {
        Flow.guestHome();
        // Math: 91% gives 5 stars; remember number: exactly 90% gives 4; colour: 31% gives 2;
        // colour and number: exactly 30% gives 1; the others are unplayed: 0.
        setWins(AppUtils.gameListKey, 91);
        setWins(AppUtils.onlyNumberGameListKey, 90);
        setWins(AppUtils.colorGameListKey, 31);
        setWins(AppUtils.colorNumberGameListKey, 30);
        // Home is built after the wins are stored, because it reads the lists when it starts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.idle();
        GameListFragment fragment = (GameListFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        View root = fragment.getView();
        assertEquals("10", Flow.text(root, R.id.your_points));
        RecyclerView grid = root.findViewById(R.id.game_list);
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Six categories laid out in three columns.
        assertEquals(6, grid.getAdapter().getItemCount());
        int[] stars = {5, 4, 2, 1, 0, 0};
        for (int i = 0; i < 6; i++) {
            // Each pass measures and lays out the grid again so the cell at position i exists.
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 3000);
            View cell = grid.getLayoutManager().findViewByPosition(i);
            for (int s = 0; s <= 5; s++) {
                // The views col1_rating_0 to col1_rating_5 are looked up by name, and only the one
                // for the expected star count may be visible.
                int id = app.getResources().getIdentifier("col1_rating_" + s, "id", app.getPackageName());
                assertEquals("category " + i + " stars " + s, s == stars[i], cell.findViewById(id).getVisibility() == View.VISIBLE);
            }
        }
    }

    /**
     * Rewrites only the first level of a category's stored list: 100 plays with percent wins and
     * the rest losses, so 91 gives 91 wins and 9 losses. Home must be built afterwards to see the
     * change.
     */
    void setWins(String key, int percent) {
        GameInfo info = new GameInfo();
        ArrayList<GameInfo> levels = info.parseList(prefs().getValue(key, ""), key);
        levels.get(0).totalPlayed = "100";
        levels.get(0).totalWin = percent + "";
        levels.get(0).totalLoose = (100 - percent) + "";
        prefs().putValue(key, info.listToJson(levels, key));
    }

    @Test
    public void ratePromptAfterLaunchesAndItsButtons() throws Exception {
        Flow.guestHome();
        // After the first home, no rate prompt is the newest dialog.
        Dialog rate = latestDialogWith(R.id.btn_rate);
        assertNull(rate);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two more launches bring up the prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        rate = latestDialogWith(R.id.btn_rate);
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_later).performClick();
        assertFalse(rate.isShowing());
        // Later resets the stored launch count to 0.
        assertEquals(0, app.getSharedPreferences("apprater", 0).getLong("launch_count", -1));

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Three more launches show the prompt again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no store app, rate still closes the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate = latestDialogWith(R.id.btn_rate);
        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        Robolectric.buildActivity(MainActivity.class).setup();
        latestDialogWith(R.id.btn_no_thanks).findViewById(R.id.btn_no_thanks).performClick();
        // No thanks stores dontshowagain.
        assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));

        // Away from home, back asks before going to the dashboard.
        home.findViewById(R.id.nav_tasks).performClick();
        Flow.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof TaskListFragment);
        home.onBackPressed();
        // Pressing back away from home opens the dashboard dialog, and its button returns to the
        // game list.
        Dialog dashboard = latestDialogWith(R.id.btn_dashboard);
        dashboard.findViewById(R.id.btn_dashboard).performClick();
        Flow.idle();
        assertFalse(dashboard.isShowing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof GameListFragment);
    }

    static Dialog latestDialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the newest one lacks the view, so a null result
        // means the newest dialog is not of that kind.
        return dialog != null && dialog.findViewById(id) != null ? dialog : null;
    }
}
