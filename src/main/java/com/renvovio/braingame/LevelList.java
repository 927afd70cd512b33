/*
 * Shows the level grid for one game category and, when the device is online, decides which ads to
 * show on entry. onCreate maps the game_cat extra to a prefs key, parses the stored level list
 * into the RecyclerView and shows the player's points from the user JSON in prefs. It then loads
 * the ad config stored under statsKey, advances each full-screen ad counter and saves the config.
 * It then picks at most one banner and one full-screen ad by a fixed network priority. Unity ads
 * may not be ready during onCreate, so UnityAdsCallbacks repeats the same choice when a placement
 * becomes ready, and it awards points on a completed rewarded video. adConfig, prefs and
 * playerState are shared by the activity and both inner callback classes.
 */
package com.renvovio.braingame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;

import app.ui.press.ScalePressEffect;
import app.game.ui.GameLaunchListener;
import app.game.ui.LevelListBannerListener;
import app.game.ui.LevelListFacebookBannerListener;
import app.game.ui.LevelListFacebookInterstitialListener;
import app.game.ui.LevelListInterstitialListener;
import app.game.ui.LevelListRewardedVideoListener;
import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.User;
import app.game.list.LevelAdapter;
import app.util.AppUtils;
import app.util.PrefStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelList extends AppCompatActivity {
    public PrefStore prefs;
    // Registered with Unity while this screen lives.
    public UnityAdsCallbacks mUnityListener;
    /**
     * Prefs key of the stored ad config; assigned only in onCreate's online branch, so it stays
     * null offline.
     */
    public String statsKey;
    /**
     * Prefs key holding this category's levels, which is also the name of the JSON array inside
     * that stored object.
     */
    public String category;
    public RecyclerView recyclerView;
    public User playerState;
    public Context context;
    /**
     * The game_cat extra; values 1 to 6 choose a category key, and any other value leaves category
     * null.
     */
    public int gameCategory;
    public AdsConfig adConfig;
    /**
     * The view captured by shareScreenshot; nothing in this class assigns it, so it must be set
     * before that method runs.
     */
    public View shareView;

    /**
     * Adds newPoints to the stored string total and writes the whole user back under userDataKey,
     * so the new total survives the activity. Example: totalPoints "120" plus 30 becomes "150".
     * totalPoints must parse as an int, or parseInt throws NumberFormatException before anything
     * is saved.
     */
    public static void addPoints(LevelList lvlList, int newPoints) {
        int pts = Integer.parseInt(lvlList.playerState.totalPoints) + newPoints;
        lvlList.playerState.totalPoints = pts + "";
        lvlList.prefs.putValue(AppUtils.userDataKey, lvlList.playerState.toJson());
    }

    /**
     * Writes the in-memory ad config to prefs under statsKey, then rebuilds adConfig from what was
     * written. Callers run this after changing a unit, so the change is persisted and adConfig
     * reflects the stored form. statsKey must already be set, which happens only in onCreate's
     * online branch.
     */
    public final void saveAdConfig() {
        prefs.putValue(statsKey, adConfig.toJson());
        String jsonData = prefs.getValue(statsKey, "");
        adConfig = new AdsConfig(jsonData);
    }

    /**
     * Creates an empty PNG file in the app's own external Pictures directory and returns it for
     * shareScreenshot to fill.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "brain_game_level_stats_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a unique string between prefix and suffix, so two captures within
        // the same second still get separate files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Renders shareView into a bitmap, writes it as PNG and opens the system share chooser with
     * the image and the share message text. Failures while writing or sharing are caught and shown
     * as a toast; onRequestPermissionsResult calls this once the permission for request 59 is
     * granted.
     */
    public final void shareScreenshot() {
        View v1 = shareView;
        // The bitmap uses the view's current size, so the view must already be laid out with a
        // nonzero width and height, since createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = v1.getBackground();
        // The background is painted first, or white when there is none, so transparent parts of
        // the view don't come out transparent in the PNG.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v1.draw(canvas);
        try {
            File file = createImageFile();
            if (file != null) {
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 is ignored; the stream is flushed and
                // closed before the file is shared so the image is complete.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException, which the catch below turns into a toast.
                Uri share_uri = FileProvider.getUriForFile(context, "com.renvovio.braingame.fileprovider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, share_uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_url));
                shareIntent.setType("image/png");
                // The chooser lets the user pick a target each time instead of a saved default
                // app.
                startActivity(Intent.createChooser(shareIntent, "Share image via"));
            } else {
                AppUtils.showToast(context, "Something wrong with permission.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(context, "Something went wrong - " + e.getLocalizedMessage());
        }
    }

    /**
     * Loads the Unity banner at the bottom centre only when the SDK is initialized and the banner
     * placement is ready; otherwise it returns silently, and onUnityAdsReady calls it again when
     * that placement becomes ready.
     */
    public final void showUnityBanner() {
        String placement_id = adConfig.unityBanner.adsId;
        if (UnityAds.isInitialized() && UnityAds.isReady(placement_id)) {
            placement_id = adConfig.unityBanner.adsId;
            // A new UnityBannerCallbacks is set before loading so the loaded view is added to
            // adsContainer and a click is recorded in adConfig.
            UnityBanners.setBannerListener(new UnityBannerCallbacks(null));

            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(LevelList.this, adConfig.unityBanner.adsId);
        }
    }

    /**
     * Shows the Unity interstitial when ready, records the click and saves the config at once.
     * If the ad is not ready, nothing is shown and nothing is recorded.
     */
    public final void showUnityInterstitial() {
        String placement_id = adConfig.unityInterstitial.adsId;
        if (UnityAds.isInitialized() && UnityAds.isReady(placement_id)) {
            placement_id = adConfig.unityInterstitial.adsId;
            UnityAds.show(LevelList.this, placement_id);
            adConfig.unityInterstitial.markClicked();
            saveAdConfig();
        }
    }

    /**
     * Same flow as showUnityInterstitial for the rewarded placement. Points are not granted here;
     * UnityAdsCallbacks.onUnityAdsFinish adds them when the video completes.
     */
    public final void showUnityRewardedVideo() {
        String placement_id = adConfig.unityRewards.adsId;
        if (UnityAds.isInitialized() && UnityAds.isReady(placement_id)) {
            placement_id = adConfig.unityRewards.adsId;
            UnityAds.show(LevelList.this, placement_id);
            adConfig.unityRewards.markClicked();
            saveAdConfig();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 comes from purchaseBtn. The user is re-read from prefs rather than from the
        // result intent, and resultCode is not checked, so the total is refreshed whenever that
        // screen closes.
        if (requestCode == 1001) {
            //Refresh user data
            String jsonData = prefs.getValue(AppUtils.userDataKey, "");
            playerState = new User(jsonData);
            ((TextView) findViewById(R.id.your_points)).setText(playerState.totalPoints);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_list);

        context = this;
        //Initialize shared preference
        prefs = PrefStore.getInstance(this);

        // The launching intent must carry extras, since getExtras is used without a null check; a
        // missing game_cat reads as 0 and maps to no category.
        Bundle bundle = getIntent().getExtras();
        gameCategory = bundle.getInt("game_cat");
        // Example: game_cat 3 selects colorGameListKey, so the grid shows the color game levels
        // stored under that key.
        if (gameCategory == 1) category = AppUtils.gameListKey;
        else if (gameCategory == 2) category = AppUtils.onlyNumberGameListKey;
        else if (gameCategory == 3) category = AppUtils.colorGameListKey;
        else if (gameCategory == 4) category = AppUtils.colorNumberGameListKey;
        else if (gameCategory == 5) category = AppUtils.guessAlphabetKey;
        else if (gameCategory == 6) category = AppUtils.sortingNumbersKey;

        // getSupportActionBar returns null when the theme has no action bar, so this screen relies
        // on a theme that provides one; the up arrow is handled in onOptionsItemSelected.
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Levels");
        ab.setDisplayHomeAsUpEnabled(true);

        String jsonData = prefs.getValue(AppUtils.userDataKey, "");
        playerState = new User(jsonData);

        TextView purchaseBtn = findViewById(R.id.btn_purchase);
        TextView points = findViewById(R.id.your_points);
        TextView historyBtn = findViewById(R.id.btn_resthistory);
        recyclerView = findViewById(R.id.game_list);
        //Set game list data
        ArrayList<GameInfo> gameList = new ArrayList<>();
        // The stored value is an object whose array sits under the same key, as in {category:
        // [level, ...]}. If nothing valid is stored, the JSONException is caught and the grid
        // shows only the levels parsed before the failure, possibly none.
        jsonData = prefs.getValue(category, "");
        try {
            JSONArray jsonArray = new JSONObject(jsonData).getJSONArray(category);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                gameList.add(new GameInfo(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Three columns, scrolling vertically; the staggered layout lets cells of different
        // heights pack without aligned rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        LevelAdapter adapter = new LevelAdapter(context, this, gameList);
        recyclerView.setAdapter(adapter);
        points.setText(playerState.totalPoints);

        // Request code 1001 links this launch to the points refresh in onActivityResult.
        ScalePressEffect.applyTo(purchaseBtn).withClickListener(v -> {
            startActivityForResult(new Intent(this, Purchase.class), 1001);
        });

        ScalePressEffect.applyTo(historyBtn).withClickListener(v -> {
        });

        // Ad setup runs only when online. When offline, statsKey and adConfig stay null, so any ad
        // method or saveAdConfig call would fail.
        if (!AppUtils.isOffline(context)) {
            // The ad config is read from prefs and rebuilt from JSON on each visit, so counters
            // persist across visits through saveAdConfig.
            statsKey = "stats";
            String statsJson = prefs.getValue(statsKey, "");
            adConfig = new AdsConfig(statsJson);

            // Each counter is incremented, then reset if expired, before saveAdConfig saves the config, so
            // the checks below see the values after reset.
            adConfig.googleInterstitial.incrementCounter();
            adConfig.googleRewards.incrementCounter();
            adConfig.fbInterstitial.incrementCounter();
            adConfig.unityInterstitial.incrementCounter();
            adConfig.unityRewards.incrementCounter();

            adConfig.googleInterstitial.resetIfExpired();
            adConfig.googleRewards.resetIfExpired();
            adConfig.fbInterstitial.resetIfExpired();
            adConfig.unityInterstitial.resetIfExpired();
            adConfig.unityRewards.resetIfExpired();

            saveAdConfig();

            Context cx = this;
            mUnityListener = new UnityAdsCallbacks(null);
            // The SDK is initialized only once per process. If it was already initialized
            // elsewhere, this listener is only set.
            if (!UnityAds.isInitialized())
                UnityAds.initialize(LevelList.this, adConfig.unityGameId, mUnityListener);
            // The listener is set even when initialization happened elsewhere, so this screen's
            // callbacks receive ready and finish events.
            UnityAds.setListener(mUnityListener);

            // Only one banner is shown per visit. Google has priority, then Facebook, then Unity.
            // A network is used only when isOn is "1" and isUserClicked is "0".
            if (adConfig.googleBanner.isOn.compareTo("1") == 0 && adConfig.googleBanner.isUserClicked.compareTo("0") == 0) {
                //Show Google Banner
                if (!AppUtils.isOffline(context)) {
                    LinearLayout adsContainer = findViewById(R.id.adsContainer);
                    // The Google banner is created in code and added to adsContainer filling its
                    // width and height.
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(cx);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(adConfig.googleBanner.adsId);
                    // Create an ad request.
                    AdRequest adRequest;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    adsContainer.addView(adView, layoutParams);

                    // When isTesting is "1", the device from the test_device string is registered
                    // as a test device, so requests from it get test ads.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder = builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else adRequest = new AdRequest.Builder().build();

                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                    adView.setAdListener(new LevelListBannerListener(this));
                }
            } else if (adConfig.fbBanner.isOn.compareTo("1") == 0 && adConfig.fbBanner.isUserClicked.compareTo("0") == 0) {
                //Show FB Banner
                if (!AppUtils.isOffline(context)) {
                    LinearLayout adsContainer = findViewById(R.id.adsContainer);
                    // BANNER_HEIGHT_50 gives a 50dp tall Facebook banner; the view keeps default
                    // layout params in adsContainer.
                    AdView fbBannerView = new AdView(cx, adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    adsContainer.addView(fbBannerView);

                    fbBannerView.loadAd();
                    fbBannerView.setAdListener(new LevelListFacebookBannerListener(this));
                }
            } else if (adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                //Show Unity Banner
                if (UnityAds.isInitialized())
                    showUnityBanner();
            }

            // At most one full-screen ad is tried, in this order: Google interstitial, Google
            // rewarded, Facebook interstitial, Unity interstitial, Unity rewarded. Each needs isOn
            // "1", isUserClicked "0" and currentCounter equal to counterToShow; with counterToShow
            // "3", only the visit where the counter reads 3 matches. The Unity branches also need
            // the SDK initialized, and non-numeric counters make parseInt throw.
            if (adConfig.googleInterstitial.isOn.compareTo("1") == 0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow)) {
                //Show Google Interstitial
                if (!AppUtils.isOffline(context)) {
                    // The please-wait dialog is shown before loading and handed to the listener
                    // with the ad, so what happens when loading ends is decided there.
                    ProgressDialog progress = new ProgressDialog(this);
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                    com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(cx);
                    interstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder = builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                    interstitialAd.setAdListener(new LevelListInterstitialListener(this, progress, interstitialAd));
                }
            } else if (adConfig.googleRewards.isOn.compareTo("1") == 0 && adConfig.googleRewards.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow)) {
                //Show Google Rewarded Video
                if (!AppUtils.isOffline(context)) {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    // getRewardedVideoAdInstance returns the one rewarded ad object kept for the
                    // process, so the listener set below replaces any listener set earlier on it.
                    RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(cx);
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder = builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else adRequest = new AdRequest.Builder().build();
                    rewardedVideoAd.loadAd(adConfig.googleRewards.adsId, adRequest);

                    rewardedVideoAd.setRewardedVideoAdListener(new LevelListRewardedVideoListener(this,
                            progressDialog, rewardedVideoAd));
                }
            } else if (adConfig.fbInterstitial.isOn.compareTo("1") == 0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow)) {
                //Show FB Interstitial
                if (!AppUtils.isOffline(context)) {
                    ProgressDialog progress = new ProgressDialog(this);
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                    // For the Facebook interstitial the listener is attached before loadAd, so the
                    // load callbacks reach it.
                    InterstitialAd interstitialAd = new InterstitialAd(cx,
                            adConfig.fbInterstitial.adsId);
                    interstitialAd.setAdListener(new LevelListFacebookInterstitialListener(this,
                            progress, interstitialAd));
                    interstitialAd.loadAd();
                }
            } else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow)) {
                //Show Unity Interstitial
                showUnityInterstitial();
            } else if (adConfig.unityRewards.isOn.compareTo("1") == 0 && adConfig.unityRewards.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityRewards.currentCounter) == Integer.parseInt(adConfig.unityRewards.counterToShow)) {
                //Show Unity Rewarded Video
                showUnityRewardedVideo();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate so Unity events stop reaching this screen after
        // it is destroyed.
        UnityAds.removeListener(mUnityListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen, the same as the back button.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 59 is the permission request for sharing; only a first result of
        // PERMISSION_GRANTED continues to shareScreenshot, and an empty result, as on a cancelled
        // request, counts as denied.
        if (requestCode == 59) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                shareScreenshot();
            } else {
                // Permission denied
                AppUtils.showToast(context, "Need read/write permission to share.");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receives Unity SDK events for this activity: awards rewarded-video points and retries the
     * Unity choices made in onCreate once placements become ready.
     */
    public class UnityAdsCallbacks implements IUnityAdsListener {
        public UnityAdsCallbacks(GameLaunchListener gameLaunchListener) {    }

        /**
         * Points are added only when a video finishes COMPLETED on the rewards placement while
         * that unit is on; skipped or errored videos and other placements add nothing. Example:
         * rewardPointUnity "10" with a total of "50" stores "60". Only prefs and playerState
         * change; the on-screen total is set in onCreate and onActivityResult.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            String tag = "onUnityAdsFinish: " + placementId + " - " + finishState;
            //Award points to the user
            if(finishState == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") == 0)
                addPoints(LevelList.this, Integer.parseInt(adConfig.rewardPointUnity));
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            // The checks below show ads and change views, so they are posted to the UI thread with
            // the SDK's helper.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A Unity full-screen ad is tried only when none of the Google or Facebook
                    // full-screen conditions from onCreate hold, keeping the same priority. Any
                    // ready placement triggers this check; showUnityInterstitial and
                    // showUnityRewardedVideo themselves check readiness of their own placement.
                    if( !((adConfig.googleInterstitial.isOn.compareTo("1") == 0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow)) ||
                            (adConfig.googleRewards.isOn.compareTo("1") == 0 && adConfig.googleRewards.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow)) ||
                            (adConfig.fbInterstitial.isOn.compareTo("1") == 0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0 && Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow))) ) {
                        if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow))
                            showUnityInterstitial();
                        else if (adConfig.unityRewards.isOn.compareTo("1") == 0 && adConfig.unityRewards.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityRewards.currentCounter) == Integer.parseInt(adConfig.unityRewards.counterToShow))
                            showUnityRewardedVideo();
                    }

                    // The Unity banner is loaded only when neither the Google nor the Facebook
                    // banner qualified and the placement that became ready is the banner's.
                    if( !((adConfig.googleBanner.isOn.compareTo("1") == 0 && adConfig.googleBanner.isUserClicked.compareTo("0") == 0) ||
                            (adConfig.fbBanner.isOn.compareTo("1") == 0 && adConfig.fbBanner.isUserClicked.compareTo("0") == 0)) ) {
                        if (placementId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0) showUnityBanner();
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String tag = "onUnityAdsError: " + error + " - " + message;
        }
    }

    /**
     * Banner events for the Unity banner set in showUnityBanner; only load and click are acted on.
     */
    public class UnityBannerCallbacks implements IUnityBannerListener {
        public UnityBannerCallbacks(GameLaunchListener gameLaunchListener) {    }

        @Override
        public void onUnityBannerError(String message) {}

        @Override
        public void onUnityBannerClick(String placementId) {
            // Clicking the banner is recorded as a click and saved right away.
            adConfig.unityBanner.markClicked();
            saveAdConfig();
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {}

        @Override
        public void onUnityBannerHide(String placementId) {}

        @Override
        public void onUnityBannerShow(String placementId) {}

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // The loaded banner view is added to the same adsContainer used by the Google and
            // Facebook banners, filling it.
            LinearLayout adsContainer = findViewById(R.id.adsContainer);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            adsContainer.addView(view, layoutParams);
        }
    }
}
