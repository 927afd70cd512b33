/*
 * Drives the task center, the daily bonus wheel, the settings screen and the two web pages through
 * Robolectric from a guest home activity, then reads the results back from stored preferences,
 * AppUtils.taskData and the views and dialogs on screen. The static helpers rebuild a stored level
 * list, find the showing dialog that holds a given view, and count wheel dialogs. playMathRound
 * wins one math round, so tests can check what a win sets off: task progress, the sound player's
 * state and a notification. Each test depends on Flow.reset() having run first.
 */
package app.game.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.MathQuestion;
import com.renvovio.braingame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.TaskData;
import app.util.AppUtils;
import testutil.Flow;

import static testutil.Flow.points;
import static testutil.Flow.prefs;
import static testutil.Flow.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task center, daily bonus wheel, settings, terms and privacy pages, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TasksSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of the Flow.guestHome() call each test makes.
        Flow.reset();
    }

    /**
     * Parses the list stored under key, with an empty string as the default when nothing is
     * stored.
     */
    static ArrayList<GameInfo> list(String key) {
        return new GameInfo().parseList(prefs().getValue(key, ""), key);
    }

    /**
     * Scans every dialog Robolectric recorded as shown and keeps the last one that is still
     * showing and contains viewId, so the newest match wins when two dialogs share a layout;
     * returns null when none matches.
     */
    static Dialog shown(int viewId) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) found = d;
        }
        return found;
    }

    /** Plays round 1 of the math game's level 1 from the home grid and answers it right. */
    MathQuestion playMathRound(MainActivity home) throws Exception {
        // The home tab comes first so the category grid is on screen; the first category's
        // last-played button then opens the math game.
        home.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        Flow.categoryStats(home, 0).findViewById(R.id.btn_last_play).performClick();
        Flow.idle();
        MathQuestion game = Flow.next(home);
        // The right choice depends on where the blank is: questionType 3 takes answer, 2 takes
        // operand2, and any other type takes operand1; e.g. type 2 with operand2 7 clicks the
        // choice reading "7".
        int right = game.questionType == 3 ? game.answer : game.questionType == 2 ? game.operand2 : game.operand1;
        for (TextView choice : game.answerViews) {
            // Choices are matched by their text, and the loop stops at the first match.
            if (choice.getText().toString().equals(right + "")) {
                choice.performClick();
                break;
            }
        }
        // Idles after the click so whatever the answer sets off has run before the caller checks
        // sounds or notifications.
        Flow.idle();
        return game;
    }

    /**
     * Opens the tasks tab and checks that the list holds exactly four tasks; getChildAt returns a
     * laid-out child, so position must be a row that is on screen.
     */
    View taskRow(MainActivity home, int position) {
        home.findViewById(R.id.nav_tasks).performClick();
        Flow.idle();
        RecyclerView tasks = home.findViewById(R.id.task_list);
        assertEquals(4, tasks.getAdapter().getItemCount());
        return tasks.getChildAt(position);
    }

    @Test
    public void taskCenterStartPlayNotifyCollect() throws Exception {
        MainActivity home = Flow.guestHome();
        // Today's first task is one win short of done on level 1 of the math game.
        GameInfo level1 = list(AppUtils.gameListKey).get(0);
        TaskData task = AppUtils.taskData.tasks.get(0);
        // The name is rebuilt from level 1's name and level so the row's text can be compared with
        // it.
        task.taskName = task.getDescription(level1.name, level1.level);
        // requiredCount is a numeric string; one less as the counter means a single win finishes
        // the task, e.g. "3" gives "2".
        task.completionCounter = (Integer.parseInt(task.requiredCount) - 1) + "";
        // Saved so the task list opened next reads the edited task.
        AppUtils.saveTasks(prefs());

        View row = taskRow(home, 0);
        assertEquals("Task 1", text(row, R.id.task_title));
        assertEquals(task.taskName, text(row, R.id.task_name));
        assertEquals("Status:Not Started", text(row, R.id.task_status));
        assertEquals("Start this task", text(row, R.id.btn_play));
        // Starting the task updates the status and hides btn_row on the same row view, without
        // reopening the tab.
        row.findViewById(R.id.btn_play).performClick();
        assertEquals("Status:In Progress", text(row, R.id.task_status));
        assertEquals(View.GONE, row.findViewById(R.id.btn_row).getVisibility());

        // The sound effects are on by default.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playMathRound(home).correctPlayer).getState());
        // The win that completes the task posts notification 0, titled Task Center.
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getNotification(0);
        assertNotNull(note);
        assertEquals("Task Center", shadowOf(note).getContentTitle().toString());

        // Reopening the tab rebinds the row, which now shows the full win count and the collect
        // action.
        row = taskRow(home, 0);
        assertEquals("Win:" + task.requiredCount, text(row, R.id.task_win_counter));
        assertEquals("Status:Collect Points", text(row, R.id.task_status));
        assertEquals("Collect reward points", text(row, R.id.btn_play));
        // Collecting adds completionPoints to the stored points, e.g. 40 before and "10" gives
        // "50", and stores taskStatus "3".
        int before = Integer.parseInt(points());
        row.findViewById(R.id.btn_play).performClick();
        assertEquals(before + Integer.parseInt(task.completionPoints) + "", points());
        assertEquals("Status:Completed", text(row, R.id.task_status));
        assertEquals("3", AppUtils.taskData.tasks.get(0).taskStatus);
    }

    @Test
    public void dailyBonusWheelCreditsTheSlot() throws Exception {
        MainActivity home = Flow.guestHome();
        // The wheel opens by itself at launch; shown() finds it through its spin button.
        Dialog wheel = shown(R.id.spinBtn);
        View cancel = wheel.findViewById(R.id.cancelBtn);
        // Cancel stays hidden until a spin has happened.
        assertEquals(View.GONE, cancel.getVisibility());
        int before = Integer.parseInt(points());
        wheel.findViewById(R.id.spinBtn).performClick();
        String value = text(wheel, R.id.resultTv);
        // The result must be one of DailyBonus.WheelSlots and is credited at once, e.g. 9 before
        // and slot "5" gives "14".
        assertTrue(Arrays.asList(DailyBonus.WheelSlots).contains(value));
        String credited = before + Integer.parseInt(value) + "";
        assertEquals(credited, points());
        // One spin disables the button and reveals cancel.
        assertFalse(wheel.findViewById(R.id.spinBtn).isEnabled());
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(wheel.isShowing());
        // Home shows the credited points.
        assertEquals(credited, text(home, R.id.your_points));
    }

    /**
     * Counts every wheel dialog shown since the test began, closed ones included, so each launch
     * that offers the bonus adds one.
     */
    static int wheels() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.spinBtn) != null) n++;
        }
        return n;
    }

    @Test
    public void dailyBonusAtMostOncePer24Hours() throws Exception {
        MainActivity home = Flow.guestHome();
        // The guest launch shows one wheel and stores a positive launch time under
        // dailybonus_date_firstlaunch.
        assertEquals(1, wheels());
        SharedPreferences bonus = home.getSharedPreferences("dailybonus", 0);
        long first = bonus.getLong("dailybonus_date_firstlaunch", 0);
        assertTrue(first > 0);
        long day = 86400000L;
        // One minute short of 24 hours ago: a new launch must not offer a second wheel.
        bonus.edit().putLong("dailybonus_date_firstlaunch", System.currentTimeMillis() - day + 60000).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Flow.idle();
        assertEquals(1, wheels());
        long now = System.currentTimeMillis();
        // Exactly 24 hours ago is enough: the next launch shows a second wheel and stores a new
        // time no earlier than now.
        bonus.edit().putLong("dailybonus_date_firstlaunch", now - day).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Flow.idle();
        assertEquals(2, wheels());
        assertTrue(bonus.getLong("dailybonus_date_firstlaunch", 0) >= now);
    }

    @Test
    public void settingsSoundAndResetProgress() throws Exception {
        MainActivity home = Flow.guestHome();
        // Waits until the stored settings config has a banner entry, so the settings screen has an
        // ad to place.
        Flow.until(() -> prefs().getValue("settings", "").contains("banner-google"));
        home.findViewById(R.id.nav_settings).performClick();
        Flow.idle();
        assertTrue(((ViewGroup) home.findViewById(R.id.adsContainer)).getChildAt(0) instanceof AdView);
        CheckBox sound = home.findViewById(R.id.sound_effect);
        assertTrue(sound.isChecked());
        // Unchecking stores "0" under SettingEffectSound; after that a win leaves the
        // correct-answer player PREPARED rather than STARTED.
        sound.performClick();
        assertEquals("0", prefs().getValue("SettingEffectSound", ""));
        MathQuestion game = playMathRound(home);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(game.correctPlayer).getState());

        // Every level list has progress; reset asks first, and Cancel keeps it.
        String[] keys = {AppUtils.gameListKey, AppUtils.onlyNumberGameListKey, AppUtils.colorGameListKey,
                AppUtils.colorNumberGameListKey, AppUtils.guessAlphabetKey, AppUtils.sortingNumbersKey};
        // Gives every level of all six lists 3 plays and 3 wins, so the reset has something to
        // clear.
        for (String key : keys) {
            ArrayList<GameInfo> levels = list(key);
            for (GameInfo level : levels) {
                level.totalPlayed = "3";
                level.totalWin = "3";
            }
            prefs().putValue(key, new GameInfo().listToJson(levels, key));
        }
        // Revisiting settings rebuilds the checkbox from the stored "0".
        home.findViewById(R.id.nav_settings).performClick();
        Flow.idle();
        assertFalse(((CheckBox) home.findViewById(R.id.sound_effect)).isChecked());
        home.findViewById(R.id.btn_reset_progress).performClick();
        // The reset prompt is found through its cancel button; cancelling closes it and keeps the
        // counts.
        Dialog ask = shown(R.id.p_btn_cancel);
        assertEquals("Reset progress", text(ask, R.id.txt_title));
        ask.findViewById(R.id.p_btn_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals("3", list(AppUtils.gameListKey).get(0).totalPlayed);

        home.findViewById(R.id.btn_reset_progress).performClick();
        // Confirming clears totalPlayed and totalWin on every level of every list; the size check
        // rules out a list that was simply emptied.
        shown(R.id.p_btn_purchase).findViewById(R.id.p_btn_purchase).performClick();
        for (String key : keys) {
            ArrayList<GameInfo> levels = list(key);
            assertTrue(key, levels.size() > 1);
            for (GameInfo level : levels) {
                assertEquals(key, "0", level.totalPlayed);
                assertEquals(key, "0", level.totalWin);
            }
        }
        // A second dialog on the same layout confirms the reset with only one button left.
        Dialog done = shown(R.id.p_btn_purchase);
        assertEquals(View.GONE, done.findViewById(R.id.p_btn_cancel).getVisibility());
        done.findViewById(R.id.p_btn_purchase).performClick();
        assertFalse(done.isShowing());
        // The third visit is the one the full-screen ad counter waits for.
        home.findViewById(R.id.nav_settings).performClick();
        Flow.idle();
        // The stored ad settings must show isUserClicked "1" for the interstitial after this
        // visit.
        assertEquals("1", new AdsConfig(prefs().getValue("settings", "")).googleInterstitial.isUserClicked);
        // Home sums the lists again: no category keeps its stars.
        home.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        // Each category's firstDigit is checked against "0", with the category name as the failure
        // message.
        for (GameInfo category : list(AppUtils.gameCategoryListKey)) {
            assertEquals(category.name, "0", category.firstDigit);
        }
    }

    @Test
    public void termsAndPrivacyLoadTheirPagesWithAds() throws Exception {
        MainActivity home = Flow.guestHome();
        // Waits until the privacypolicy config has a banner entry before either page is opened.
        Flow.until(() -> prefs().getValue("privacypolicy", "").contains("banner-google"));
        int[] nav = {R.id.nav_terms, R.id.nav_privacy};
        String[] urls = {"https://www.braingame-terms.example/index.php/termsandconditionbraingame",
                "https://www.app-publisher.example/privacy-policy"};
        // Terms first, then privacy; both use the same WebView id, with the expected URL at the
        // same index.
        for (int i = 0; i < 2; i++) {
            home.findViewById(nav[i]).performClick();
            Flow.idle();
            WebView web = home.findViewById(R.id.mWebview);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(((ViewGroup) home.findViewById(R.id.adsContainer)).getChildAt(0) instanceof AdView);
            // The page's loading: a wait dialog until the first page finishes, links stay inside.
            WebViewClient client = shadowOf(web).getWebViewClient();
            // A resource load before the page has finished shows a ProgressDialog; onPageFinished
            // dismisses it, and later resource loads do not bring it back.
            client.onLoadResource(web, urls[i]);
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog && wait.isShowing());
            client.onPageFinished(web, urls[i]);
            assertFalse(wait.isShowing());
            client.onLoadResource(web, urls[i] + ".css");
            assertFalse(wait.isShowing());
            // The client reports the link as handled and loads it in the same WebView, which the
            // last loaded URL confirms.
            assertTrue(client.shouldOverrideUrlLoading(web, urls[i] + "#more"));
            assertEquals(urls[i] + "#more", shadowOf(web).getLastLoadedUrl());
        }
    }
}
