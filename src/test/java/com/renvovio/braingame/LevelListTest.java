/*
 * Robolectric tests for the Math category's level list, reached from a fresh guest home.
 * openMathLevels clicks through home, the category's stats and its View button, and returns the
 * screen that opens. cell lays out the recycler so the view at a position exists, and openLevel
 * clicks that cell and returns the newest dialog, which is the level's stats. The tests check the
 * list and dialog contents, sharing the level as a PNG, Play charging the required points and
 * starting MathQuestion for request 1001, a rewarded video credited on the second visit, and the
 * low-balance dialog's cancel and purchase paths back to a charged Play.
 */
package com.renvovio.braingame;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.game.model.GameInfo;
import testutil.Flow;

import static testutil.Flow.points;
import static testutil.Flow.setPoints;
import static testutil.Flow.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The level list, low balance on it and its purchase button. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    /**
     * The application, used to grant the storage permissions before the share step.
     */
    Application app;
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the guest home is built, so each test starts at the 10-point guest
        // balance the assertions count from.
        Flow.reset();
        app = RuntimeEnvironment.getApplication();
        home = Flow.guestHome();
    }

    /** Home, then the Math category's stats, then View: the level list the app opens. */
    LevelList openMathLevels() throws Exception {
        // Home is shown and idled first so the category grid exists when categoryStats reads
        // position 0, the Math category, whose View button starts the level list.
        home.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        Flow.categoryStats(home, 0).findViewById(R.id.btn_view).performClick();
        return Flow.next(home);
    }

    View cell(LevelList list, int position) {
        // Under Robolectric the RecyclerView has no size until it is measured and laid out;
        // without this pass the layout manager creates no children and findViewByPosition returns
        // null. The 1000 by 3000 box is tall enough for the positions these tests read.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 3000);
        return list.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    Dialog openLevel(LevelList list, int position) {
        cell(list, position).findViewById(R.id.col1).performClick();
        Flow.idle();
        // Returns whichever dialog was shown last, so it is the level's stats dialog only because
        // the click just opened one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void levelListShowsTheCategoryLevelsAndPlayChargesAndOpensTheGame() throws Exception {
        LevelList list = openMathLevels();
        assertEquals("Levels", list.getSupportActionBar().getTitle().toString());
        // The guest balance of 10 points.
        assertEquals("10", text(list, R.id.your_points));
        assertEquals(3, ((StaggeredGridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        // The Math list has exactly one cell per level that buildGuessLevels makes.
        assertEquals(new GameInfo().buildGuessLevels().size(), list.recyclerView.getAdapter().getItemCount());
        View first = cell(list, 0);
        assertEquals("01", text(first, R.id.col1_level));
        assertEquals("First Value Guess", text(first, R.id.level_type));
        assertEquals("Beginner", text(first, R.id.dificulty_type));

        // Position 1 is the second level, so the dialog shows 02 with that level's names and
        // costs.
        Dialog stats = openLevel(list, 1);
        assertTrue(stats.isShowing());
        assertEquals("02", text(stats, R.id.txt_level));
        assertEquals("Second Value Guess", text(stats, R.id.game_name));
        assertEquals(list.getString(R.string.math_calculations), text(stats, R.id.txt_category));
        assertEquals("Time included in question time", text(stats, R.id.txt_question_time));
        assertEquals("5 Sec(s)", text(stats, R.id.txt_answer_time));
        assertEquals("1 Point(s)", text(stats, R.id.txt_required_points));
        assertEquals("2 Point(s)", text(stats, R.id.txt_gain_points));

        // Share with storage already granted: the PNG goes out at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stats.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the send intent sits in the chooser's EXTRA_INTENT.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.renvovio.braingame.fileprovider", uri.getAuthority());
        // The stream's last path segment names the image inside the app's external pictures
        // folder; a non-empty file shows the picture was written before it was sent.
        File png = new File(list.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(png.length() > 0);

        stats.findViewById(R.id.btn_play).performClick();
        assertFalse(stats.isShowing());
        // Play charges the level's one required point: 10 - 1 = 9.
        assertEquals("9", points());
        ShadowActivity.IntentForResult game = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MathQuestion.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(1001, game.requestCode);
        // The game receives the level as a GameInfo string; typeId 2 matches level 02.
        assertEquals("2", new GameInfo(game.intent.getStringExtra("current_game")).typeId);

        // Back on home, which opened the list for 1001: it shows the stored 9.
        list.finish();
        // Robolectric matches the result to home's request by the intent home started, which is
        // list.getIntent().
        shadowOf(home).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
        Flow.idle();
        assertEquals("9", text(home, R.id.your_points));
    }

    @Test
    public void unityPaysOnlyForTheRewardedVideoWatchedToTheEnd() throws Exception {
        Flow.unityFullScreenOnly("stats");
        openMathLevels();
        Flow.idle();
        // The first stats visit credits nothing and the second credits 5, so the balance goes from
        // 10 to 15.
        assertEquals("10", points());
        openMathLevels();
        Flow.idle();
        assertEquals("15", points());
    }

    @Test
    public void lowBalanceCancelsOrOpensTheShopAndPlayUsesThePointsBoughtThere() throws Exception {
        // With 0 points even level 01, which needs 1 point, cannot be paid for.
        setPoints("0");
        LevelList list = openMathLevels();
        Dialog stats = openLevel(list, 0);
        stats.findViewById(R.id.btn_play).performClick();
        assertFalse(stats.isShowing());
        Dialog low = ShadowDialog.getLatestDialog();
        assertTrue(low.isShowing());
        assertEquals(app.getString(R.string.low_balance_title), text(low, R.id.txt_title));
        // The refused Play charges nothing and starts no activity.
        assertEquals("0", points());
        assertNull(shadowOf(list).getNextStartedActivity());

        low.findViewById(R.id.p_btn_cancel).performClick();
        assertFalse(low.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());

        // B (GameLaunchListener:115): Purchase opens the shop for 1001.
        openLevel(list, 0).findViewById(R.id.btn_play).performClick();
        // The newest dialog is the low-balance dialog that the second Play just opened.
        low = ShadowDialog.getLatestDialog();
        low.findViewById(R.id.p_btn_purchase).performClick();
        assertFalse(low.isShowing());
        ShadowActivity.IntentForResult shop = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Purchase.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals(1001, shop.requestCode);

        // The screen's own purchase button opens the shop the same way.
        list.findViewById(R.id.btn_purchase).performClick();
        ShadowActivity.IntentForResult top = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Purchase.class.getName(), top.intent.getComponent().getClassName());
        assertEquals(1001, top.requestCode);

        // Back from the shop with points bought: Play charges from the new total.
        setPoints("5");
        // The result goes to the list, which reloads your_points from the stored 5.
        shadowOf(list).receiveResult(shop.intent, Activity.RESULT_OK, null);
        assertEquals("5", text(list, R.id.your_points));
        openLevel(list, 0).findViewById(R.id.btn_play).performClick();
        // Play now charges from the new total: 5 - 1 = 4.
        assertEquals("4", points());
        assertEquals(MathQuestion.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
