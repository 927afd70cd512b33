/*
 * Robolectric tests that drive a guest MainActivity's home grid through its category dialogs.
 * setUp resets Flow and logs in as a guest; tests change the stored lists or points through
 * PrefStore when needed and rebuild home from the bottom row, so the new grid reads them. They
 * then press dialog buttons and check the dialogs, the points, and the intents and permission
 * requests the activity records. Helpers read the share intent, check a PNG header and answer a
 * storage permission request.
 */
package app.game.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvovio.braingame.LevelList;
import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.MathQuestion;
import com.renvovio.braingame.Purchase;
import com.renvovio.braingame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import app.game.model.GameInfo;
import app.util.AppUtils;
import testutil.Flow;

import static testutil.Flow.categoryStats;
import static testutil.Flow.points;
import static testutil.Flow.prefs;
import static testutil.Flow.setPoints;
import static testutil.Flow.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category stats, low balance and share from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatsTest {

    /**
     * Both storage permissions are requested together, in this order, and answered together.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    Application app;
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        Flow.reset();
        app = RuntimeEnvironment.getApplication();
        home = Flow.guestHome();
    }

    /** Rebuilds home from the bottom row, so it reads what the test stored. */
    void reopenHome() {
        // The home button calls showDashboard, which builds a new grid fragment.
        home.findViewById(R.id.nav_home).performClick();
        Flow.idle();
    }

    @Test
    public void categoryStatsShowTotalsAndRatingAndItsButtonsWork() throws Exception {
        GameInfo info = new GameInfo();
        // Levels 0 and 1 are summed in category 0's dialog: 5+4 = 9 played, 4+3 = 7 wins, 1+1 = 2
        // losses.
        ArrayList<GameInfo> levels = info.parseList(prefs().getValue(AppUtils.gameListKey, ""), AppUtils.gameListKey);
        levels.get(0).totalPlayed = "5";
        levels.get(0).totalWin = "4";
        levels.get(0).totalLoose = "1";
        levels.get(1).totalPlayed = "4";
        levels.get(1).totalWin = "3";
        levels.get(1).totalLoose = "1";
        prefs().putValue(AppUtils.gameListKey, info.listToJson(levels, AppUtils.gameListKey));

        reopenHome();
        Dialog stats = categoryStats(home, 0);
        assertTrue(stats.isShowing());
        assertEquals("Math Calculations", text(stats, R.id.game_name));
        // 7 wins of 9 played: 77 % (truncated), 4 stars, "Best".
        assertEquals("77", text(stats, R.id.game_win_percentage));
        assertEquals("9", text(stats, R.id.game_total_played));
        assertEquals("7", text(stats, R.id.game_total_win));
        assertEquals("2", text(stats, R.id.game_total_loose));
        assertEquals("Best", text(stats, R.id.game_result_status));
        // Views col3_rating_0 to col3_rating_5 are looked up by name; only the one for 4 stars may
        // be visible.
        for (int s = 0; s <= 5; s++) {
            int id = app.getResources().getIdentifier("col3_rating_" + s, "id", app.getPackageName());
            assertEquals("stars " + s, s == 4, stats.findViewById(id).getVisibility() == View.VISIBLE);
        }

        stats.findViewById(R.id.btn_cancel).performClick();
        assertFalse(stats.isShowing());
        // Cancel only closes the dialog; no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());

        stats = categoryStats(home, 0);
        stats.findViewById(R.id.btn_view).performClick();
        assertFalse(stats.isShowing());
        Intent levelList = shadowOf(home).getNextStartedActivity();
        assertEquals(LevelList.class.getName(), levelList.getComponent().getClassName());
        // Category index 0 reaches LevelList as game_cat 1.
        assertEquals(1, levelList.getIntExtra("game_cat", 0));
    }

    @Test
    public void playLastPlayedGameOpensThatLevelAndCharges() throws Exception {
        // The rating must not overwrite the last level reached; the game reads the level.
        GameInfo info = new GameInfo();
        ArrayList<GameInfo> categories = info.parseList(prefs().getValue(AppUtils.gameCategoryListKey, ""), AppUtils.gameCategoryListKey);
        categories.get(0).resultStatus = "3";
        prefs().putValue(AppUtils.gameCategoryListKey, info.listToJson(categories, AppUtils.gameCategoryListKey));

        reopenHome();
        Dialog stats = categoryStats(home, 0);
        // The label carries the stored level, 3.
        assertEquals("Play last played game ( 3 )", text(stats, R.id.btn_last_play));
        stats.findViewById(R.id.btn_last_play).performClick();
        assertFalse(stats.isShowing());
        // One play takes one point from the guest's balance, leaving 9.
        assertEquals("9", points());

        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MathQuestion.class.getName(), started.intent.getComponent().getClassName());
        // A request started from a fragment may carry extra bits above the low 16, so only those
        // 16 are compared with 1001.
        assertEquals(1001, started.requestCode & 0xffff);
        MathQuestion game = Robolectric.buildActivity(MathQuestion.class, started.intent).setup().get();
        Flow.idle();
        // The game opened from that intent shows level 3 in its title, so the level reached the
        // game.
        assertEquals(game.getString(R.string.level_dash) + "3", game.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void lowBalanceOffersTheShopAndHomeReloadsPointsAfterIt() throws Exception {
        // With 0 points the play button opens the low balance dialog instead of a game and charges
        // nothing.
        setPoints("0");
        reopenHome();
        Dialog stats = categoryStats(home, 0);
        stats.findViewById(R.id.btn_last_play).performClick();
        Dialog low = ShadowDialog.getLatestDialog();
        assertTrue(low.isShowing());
        assertEquals(app.getString(R.string.low_balance_title), text(low, R.id.txt_title));
        assertEquals("0", points());
        assertNull(shadowOf(home).getNextStartedActivity());

        low.findViewById(R.id.p_btn_cancel).performClick();
        assertFalse(low.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        categoryStats(home, 0).findViewById(R.id.btn_last_play).performClick();
        low = ShadowDialog.getLatestDialog();
        // Purchase closes the dialog and opens the shop for a result under 1001, the code
        // MainActivity.onActivityResult reacts to.
        low.findViewById(R.id.p_btn_purchase).performClick();
        assertFalse(low.isShowing());
        ShadowActivity.IntentForResult shop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Purchase.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals(1001, shop.requestCode & 0xffff);

        // The shop stored new points; home shows them on return.
        setPoints("25");
        // The result reaches MainActivity.onActivityResult, which rebuilds the grid because home
        // is shown, so the grid rereads the 25 points; the next play then charges 25 down to 24.
        shadowOf(home).receiveResult(shop.intent, Activity.RESULT_OK, null);
        Flow.idle();
        assertEquals("25", text(home, R.id.your_points));
        categoryStats(home, 0).findViewById(R.id.btn_last_play).performClick();
        assertEquals("24", points());
    }

    /** Returns the PNG the share chooser hands on, after checking the chooser's intent. */
    File sharedPng(Activity from) {
        // Sharing opens a chooser wrapping an ACTION_SEND intent whose stream Uri comes from the
        // app's file provider.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(app.getString(R.string.share_message_url), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.renvovio.braingame.fileprovider", uri.getAuthority());
        // The file is found by the Uri's last path segment in the app's external Pictures folder.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(file.getName().endsWith(".png"));
        return file;
    }

    static void assertPng(File file) throws Exception {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        // These are the first four bytes of the standard PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    /** Grants or denies storage as the user would, and hands the answer to the request the app made. */
    void answerPermission(boolean grant) {
        // The permission request appears as a started activity with this action; taking it off the
        // list leaves the chooser as the next started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        if (grant) {
            // Granting in the shadow application makes later permission checks pass; a denial
            // leaves storage ungranted.
            shadowOf(app).grantPermissions(STORAGE);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // One result per requested permission, both the same.
        home.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{result, result});
        Flow.idle();
    }

    @Test
    public void shareWritesAPngAndSharesItAfterTheStoragePermission() throws Exception {
        Dialog stats = categoryStats(home, 0);
        stats.findViewById(R.id.btn_share).performClick();
        // The answer to the first request reaches home, which then shares.
        answerPermission(true);
        assertPng(sharedPng(home));
    }

    @Test
    public void shareOfflineOrDeniedAfterAnExplanation() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        Dialog stats = categoryStats(home, 0);
        // With no active network, sharing stops at a no_internet toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        stats.findViewById(R.id.btn_share).performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        // Asked before: an explanation first; closing it asks, and a denial only tells why.
        shadowOf(cm).setActiveNetworkInfo(network);
        // A rationale for the read permission makes the app show an explanation before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        stats.findViewById(R.id.btn_share).performClick();
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        // While the explanation is up, no permission request has been made yet.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Dismissing the explanation sends the request, which answerPermission then denies.
        explain.dismiss();
        Flow.idle();
        answerPermission(false);
        assertEquals("Need read/write permission to share.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
