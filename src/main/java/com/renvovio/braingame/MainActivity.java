/*
 * On create it reads the stored user, wires the five bottom buttons, shows the home grid, queues
 * the ad settings request on the shared Volley queue, and then runs the daily bonus check and the
 * launch counter. Each page shown here goes through showPage, which replaces the single container
 * and records in onHome whether the grid is up. That flag decides what back does, and whether a
 * return from the level list or the shop under request code 1001 rebuilds the grid so that it
 * rereads the points. The static ad config helpers write JSON text into the same PrefStore under a
 * page key.
 */
package com.renvovio.braingame;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.renvovio.braingame.kutilities.AppController;

import org.json.JSONObject;

import app.game.model.AdsConfig;
import app.game.model.User;
import app.game.ui.ActivityDialogDismissListener;
import app.game.ui.ActivityHomeClickListener;
import app.game.ui.TermsFragment;
import app.game.ui.AdsResponseListener;
import app.game.ui.ApiRequest;
import app.game.ui.DailyBonus;
import app.game.ui.DontShowAgainListener;
import app.game.ui.GameListFragment;
import app.game.ui.GameSettingsFragment;
import app.game.ui.LaunchCountResetListener;
import app.game.ui.PrivacyPolicyFragment;
import app.game.ui.RateAppClickListener;
import app.game.ui.TaskListFragment;
import app.game.ui.VolleyErrorListener;
import app.util.AppUtils;
import app.util.PrefStore;

/**
 * Hosts the home grid, the task center, the settings, the terms and the privacy pages, and moves
 * between them from its bottom row. At start it asks the game server for the ad configs, checks
 * the daily bonus and, after enough launches, asks for a rating.
 */
public class MainActivity extends AppCompatActivity implements GameListFragment.OnFragmentInteractionListener,
        TermsFragment.OnFragmentInteractionListener, PrivacyPolicyFragment.PrivacyPolicyFragmentListener,
        TaskListFragment.TaskListFragmentListener, GameSettingsFragment.OnFragmentInteractionListener {

    // The rate prompt shows from this launch on, until the user rates or declines.
    public static final long LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Read once from the stored user JSON in onCreate; nothing in this class writes it back.
     */
    public User user;
    public PrefStore prefs;
    /**
     * True only while the home grid is the page in the container; showPage sets it on each change,
     * and onBackPressed and onActivityResult read it.
     */
    public boolean onHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = PrefStore.getInstance(this);
        user = new User(prefs.getValue(AppUtils.userDataKey, ""));

        // Each bottom button builds a new fragment on every click, so no page keeps state between
        // visits here.
        findViewById(R.id.nav_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDashboard();
            }
        });
        findViewById(R.id.nav_tasks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListFragment fragment = new TaskListFragment();
                // The field is set before the transaction commits, so the fragment has its context
                // before its own lifecycle begins.
                fragment.context = MainActivity.this;
                showPage(fragment, false);
            }
        });
        findViewById(R.id.nav_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new GameSettingsFragment(), false);
            }
        });
        findViewById(R.id.nav_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new TermsFragment(), false);
            }
        });
        findViewById(R.id.nav_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(new PrivacyPolicyFragment(), false);
            }
        });
        showDashboard();

        // POST, since Volley sends the form fields only with POST and PUT.
        ApiRequest request = new ApiRequest(this, Request.Method.POST, AppUtils.serverUrl + "adsettings",
                new AdsResponseListener(this), new VolleyErrorListener(this, this));
        AppController.getInstance().getRequestQueue().add(request);

        // Both run on every onCreate, so a recreated activity checks the bonus and counts a launch
        // again.
        DailyBonus.checkDailyBonus(this);
        countLaunch();
    }

    /**
     * replace drops the previous page and nothing goes on the back stack, so back never returns to
     * an earlier page; onBackPressed covers leaving a page instead. commit runs later, not at
     * once.
     */
    public final void showPage(Fragment fragment, boolean home) {
        onHome = home;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment).commit();
    }

    /**
     * The fields are filled before showPage so the fragment finds its activity, callback and the
     * category list key when it builds itself.
     */
    public void showDashboard() {
        GameListFragment fragment = new GameListFragment();
        fragment.activity = this;
        fragment.callback = this;
        fragment.context = this;
        fragment.listKey = AppUtils.gameCategoryListKey;
        showPage(fragment, true);
    }

    public void openPurchase() {
        // Shares request code 1001 with openLevelList, so a return from either reaches the same
        // branch in onActivityResult.
        startActivityForResult(new Intent(this, Purchase.class), 1001);
    }

    public void openLevelList(int gameCategory) {
        Intent intent = new Intent(this, LevelList.class);
        intent.putExtra("game_cat", gameCategory);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not examined: any return under 1001 while the grid is shown
        // rebuilds it, a cancelled one too, and a return while another page is up leaves that page
        // as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // The home grid reads the points again when it is rebuilt.
        if (requestCode == 1001 && onHome) {
            showDashboard();
        }
    }

    // Away from home, back asks whether to go to the dashboard; on home it leaves the app.
    @Override
    public void onBackPressed() {
        if (onHome) {
            super.onBackPressed();
            return;
        }
        // A new dialog is built on every back press away from home, and its buttons get both this
        // activity and the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dashboard_dialog);
        dialog.show();
        dialog.findViewById(R.id.btn_dashboard).setOnClickListener(new ActivityHomeClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ActivityDialogDismissListener(this, dialog));
    }

    public final void countLaunch() {
        SharedPreferences rater = getSharedPreferences("apprater", MODE_PRIVATE);
        // Once "dontshowagain" is true, the count is neither read nor raised and no prompt
        // appears.
        if (rater.getBoolean("dontshowagain", false)) {
            return;
        }
        // Example: a fresh install stores 1, then 2, and on the third launch 3 reaches
        // LAUNCHES_UNTIL_PROMPT and the prompt shows; while the flag stays unset, later launches
        // keep counting and prompting.
        long launches = rater.getLong("launch_count", 0) + 1;
        rater.edit().putLong("launch_count", launches).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.rate_app);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.txt_message)).setText(R.string.rate_message);
            dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this, dialog));
            dialog.findViewById(R.id.btn_later).setOnClickListener(new LaunchCountResetListener(rater.edit(), dialog));
            dialog.findViewById(R.id.btn_no_thanks).setOnClickListener(new DontShowAgainListener(rater.edit(), dialog));
        }
    }

    /**
     * Stores the page's config as JSON text under the page name as the key, replacing any earlier
     * value.
     */
    public static void saveAdConfig(MainActivity activity, String page, JSONObject config) {
        activity.prefs.putValue(page, config.toString());
    }

    public static void initAdSettings(MainActivity activity, String page) {
        activity.createDefaultAdSettings(page);
    }

    public void createDefaultAdSettings(String page) {
        prefs.putValue(page, new AdsConfig().toJson());
    }
}
