/*
 * Builds the home page of game categories. Each stored category gets win, loss and played totals
 * summed from the per-game list its typeId selects, plus a star count and rating text, and the
 * updated list is saved and shown in a three-column grid with the user's points. When online it
 * loads the "home" ad config, advances its counters and saves it, then shows at most one banner
 * and one full-screen ad in a fixed network order. The Unity callbacks later read the same
 * adConfig, and each change to it goes through reloadAdConfig, which saves it and replaces the
 * object.
 */
package app.game.ui;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.facebook.CallbackManager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.widget.ShareDialog;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;

import app.game.list.CategoryAdapter;
import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements CategoryAdapter.CategoryListener so this fragment can be handed to the adapter built
 * in onActivityCreated as its listener.
 */
public class GameListFragment extends Fragment implements CategoryAdapter.CategoryListener {

    /**
     * Preference key the ad config is read from and written to. It is set to "home" only on the
     * online path, and reloadAdConfig uses it as the key.
     */
    public String pageKey;

    // App data/local storage
    public PrefStore prefs;
    /**
     * Parsed from the JSON stored under AppUtils.userDataKey. totalPoints is kept as a decimal
     * string that addPoints parses, changes and writes back.
     */
    public User pointsData;

    // UI
    public MainActivity activity;
    public MainActivity callback;
    public Context context;
    public TextView pointsText;                // user points
    public RecyclerView gameList;              // displayed list

    // Ads
    public CallbackManager callbackManager;
    /**
     * Shared by onActivityCreated, the Unity callbacks and the listener classes, which reach it
     * through this field. After each change reloadAdConfig saves it and swaps in a freshly parsed
     * copy, so code should read the field again rather than keep an old reference.
     */
    public AdsConfig adConfig;

    // Screenshot source and stats list key
    public View rootView;
    /**
     * Key of the stored category list; onActivityCreated both reads it and overwrites it with the
     * recomputed totals.
     */
    public String listKey;

    public GameListFragment() {
        // Required empty public constructor
    }

    // Registered with Unity while this page lives.
    public GameListFragment.UnityAdsCallback unityAdsCallback;

    /**
     * Unregisters the Unity listener that onActivityCreated added with setListener, so Unity
     * events stop reaching this fragment once it is destroyed. On the offline path the field was
     * never set and null is passed.
     */
    @Override
    public void onDestroy() {
        UnityAds.removeListener(unityAdsCallback);
        super.onDestroy();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // getView later returns this view for the findViewById calls.
        final View viewRoot = inflater.inflate(R.layout.fragment_game_list, container, false);
        return viewRoot;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The interface declares no methods, so the host only has to implement it as a marker; any
        // other host makes attaching fail with a RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Facebook activity results are forwarded to this manager in onActivityResult, so it has
        // to exist before any result can arrive.
        callbackManager = new CallbackManagerImpl();
        new ShareDialog(this);

        // user data
        prefs = PrefStore.getInstance(context);
        // An empty string is passed to User when no user data has been stored yet.
        String userDataJson = prefs.getValue(AppUtils.userDataKey, "");
        pointsData = new User(userDataJson);

        // ui controls
        TextView btnPurchasePro = getView().findViewById(R.id.btn_purchase);
        pointsText = getView().findViewById(R.id.your_points);
        gameList = getView().findViewById(R.id.game_list);

        // Real list
        ArrayList<GameInfo> gameArrayList = new ArrayList<>();
        // Used only as a helper to parse and serialize lists; the entries themselves come from
        // parseList.
        GameInfo gameInfo = new GameInfo();
        // Each parsed entry is a category whose typeId chooses which stored per-game list supplies
        // its statistics.
        gameArrayList = gameInfo.parseList(prefs.getValue(listKey, ""), listKey);
        for (int i = 0; i < gameArrayList.size(); i++) {
            GameInfo game = gameArrayList.get(i);
            // typeId must be an integer string, or parseInt throws NumberFormatException out of
            // onActivityCreated. Ids other than 1 to 6 keep internalList empty, so that category
            // ends up with zero totals.
            int gameIndex = Integer.parseInt(game.typeId);
            ArrayList<GameInfo> internalList = new ArrayList<>();
            if (gameIndex == 1) {
                internalList = game.parseList(prefs.getValue(AppUtils.gameListKey, ""), AppUtils.gameListKey);
            } else if (gameIndex == 2) {
                internalList = game.parseList(prefs.getValue(AppUtils.onlyNumberGameListKey, ""), AppUtils.onlyNumberGameListKey);
            } else if (gameIndex == 3) {
                internalList = game.parseList(prefs.getValue(AppUtils.colorGameListKey, ""), AppUtils.colorGameListKey);
            } else if (gameIndex == 4) {
                internalList = game.parseList(prefs.getValue(AppUtils.colorNumberGameListKey, ""), AppUtils.colorNumberGameListKey);
            } else if (gameIndex == 5) {
                internalList = game.parseList(prefs.getValue(AppUtils.guessAlphabetKey, ""), AppUtils.guessAlphabetKey);
            } else if (gameIndex == 6) {
                internalList = game.parseList(prefs.getValue(AppUtils.sortingNumbersKey, ""), AppUtils.sortingNumbersKey);
            }

            // internal parser
            int totalWins = 0, totalLosses = 0, totalPlayed = 0, winPercentage = 0;
            // Sums the string counters of every level in the chosen list. Each must parse as an
            // integer, and the sums are plain int additions.
            for (int j = 0; j < internalList.size(); j++) {
                GameInfo q = internalList.get(j);
                totalWins += Integer.parseInt(q.totalWin);
                totalLosses += Integer.parseInt(q.totalLoose);
                totalPlayed += Integer.parseInt(q.totalPlayed);
            }
            // Skips the division when nothing was played, leaving the rate at 0. Integer division
            // truncates: 7 wins of 9 played gives 700 / 9 = 77.
            if (totalPlayed > 0) {
                winPercentage = (totalWins * 100) / totalPlayed;
            }
            game.totalWin = totalWins + "";
            game.totalLoose = totalLosses + "";
            game.totalPlayed = totalPlayed + "";
            game.winPercentage = winPercentage + "";
            // star count
            game.firstDigit = "0";
            String resultStatus = "";
            // The bounds are strict. Exactly 90 gives 4 stars and "Best", 77 also gives 4, 31
            // gives 2, and 0 keeps "0" with an empty status text.
            if (winPercentage > 90) {
                game.firstDigit = "5";
                resultStatus = "Excellent";
            } else if (winPercentage > 70) {
                game.firstDigit = "4";
                resultStatus = "Best";
            } else if (winPercentage > 50) {
                game.firstDigit = "3";
                resultStatus = "Better";
            } else if (winPercentage > 30) {
                game.firstDigit = "2";
                resultStatus = "Good";
            } else if (winPercentage > 0) {
                game.firstDigit = "1";
                resultStatus = "Need to improve";
            }
            // secondDigit carries the rating text, not a digit; it reaches the adapter through the
            // save and reload below.
            game.secondDigit = resultStatus;

            // Puts the updated entry back at the same index. The size stays the same, so the loop
            // index and the order are unaffected.
            gameArrayList.remove(i);
            gameArrayList.add(i, game);
        }
        // The recomputed totals are saved, then parsed back, so the grid shows exactly what is
        // stored under listKey.
        String listJson = gameInfo.listToJson(gameArrayList, listKey);
        prefs.putValue(listKey, listJson);
        gameArrayList = gameInfo.parseList(prefs.getValue(listKey, ""), listKey);
        // Three columns laid out vertically; items of different heights are staggered rather than
        // aligned in rows.
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gameList.setLayoutManager(lm);
        // This fragment fills two constructor arguments, one of them as the CategoryListener it
        // implements.
        gameList.setAdapter(new CategoryAdapter(this, gameArrayList, this));

        // Shows the stored totalPoints string as is; addPoints and onActivityResult refresh this
        // same view.
        pointsText.setText(pointsData.totalPoints);

        // ScalePressEffect wraps the purchase button and forwards clicks to the listener given
        // here, which calls openPurchase on activity.
        ScalePressEffect.applyTo(btnPurchasePro)
                .withClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.openPurchase();
                    }
                });

        /** Internal ad controller **/
        if (!AppUtils.isOffline(context)) {
            // All ad work below is skipped when AppUtils.isOffline reports no connection; the
            // config is then neither loaded nor saved on this visit.
            pageKey = "home";

            // Read through the wrapped prefs object rather than getValue. An empty string is
            // handed to AdsConfig when no config was stored yet.
            String json = prefs.prefs.getString(pageKey, "");
            adConfig = new AdsConfig(json);
            // All five full-screen ad entries are counted before any is reset. The result is
            // then saved and read back through reloadAdConfig.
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
            // Saves the advanced counters under pageKey and replaces adConfig with the parsed copy
            // before any show decision reads it.
            reloadAdConfig();

            // A new callback is built for each fragment; it reads this fragment's adConfig through
            // the outer instance.
            unityAdsCallback = new GameListFragment.UnityAdsCallback();
            // Unity Ads is initialized once per process. A later fragment reuses it, and its ready
            // events then reach this callback through setListener.
            if (!UnityAds.isInitialized()) {
                // Initialize Unity ads once
                UnityAds.initialize(getActivity(), adConfig.unityGameId, unityAdsCallback);
            }
            // Paired with removeListener in onDestroy.
            UnityAds.setListener(unityAdsCallback);

            // At most one banner is shown. Google is checked first, then Facebook, then Unity.
            // "isOn" must be "1" and "isUserClicked" must be "0".
            if (adConfig.googleBanner.isOn.compareTo("1") == 0 &&
                    adConfig.googleBanner.isUserClicked.compareTo("0") == 0) {
                // Google Ad
                if (!AppUtils.isOffline(getActivity())) {
                    // Banners go into adsContainer, the same layout UnityBannerCallback adds its
                    // view to.
                    LinearLayout adsContainer = getView().findViewById(R.id.adsContainer);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(adConfig.googleBanner.adsId);
                    // The banner fills the container in both directions.
                    adsContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    AdRequest adRequest;
                    // isTesting "1" registers the test device id from resources on the request;
                    // any other value builds a plain request. The same choice is repeated for each
                    // Google ad below.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        adRequest = new AdRequest.Builder()
                                .addTestDevice(getString(R.string.test_device))
                                .build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adView.loadAd(adRequest);
                    adView.setAdListener(new HomeBannerListener(this));
                }
            } else if (adConfig.fbBanner.isOn.compareTo("1") == 0 &&
                    adConfig.fbBanner.isUserClicked.compareTo("0") == 0) {
                // Facebook Banner Ad
                if (!AppUtils.isOffline(getActivity())) {
                    LinearLayout adsContainer = getView().findViewById(R.id.adsContainer);
                    // Facebook banner with a fixed height of 50 and the placement id from the
                    // config.
                    AdView adView = new AdView(getActivity(), adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    adsContainer.addView(adView);
                    adView.loadAd();
                    adView.setAdListener(new HomeFacebookBannerListener(this));
                }
            } else if (adConfig.unityBanner.isOn.compareTo("1") == 0 &&
                    adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                // Showing Unity Banner Ad for now..
                if (UnityAds.isInitialized()) {
                    // When Unity is not yet initialized nothing is shown here; onUnityAdsReady may
                    // show the banner later, once its placement reports ready.
                    showUnityBanner();
                }
            }

            // Full-screen ads form a second, independent chain. Only the first entry that is on,
            // not clicked and whose currentCounter equals counterToShow is tried: currentCounter
            // "3" against counterToShow "3" matches, while 2 or 4 does not.
            if (adConfig.googleInterstitial.isOn.compareTo("1") == 0
                    && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0
                    && (Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow))) {
                // Showing Google Interstitial
                if (!AppUtils.isOffline(getActivity())) {
                    // The wait dialog is shown before loading starts and is passed, with the ad,
                    // to HomeInterstitialListener.
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();

                    final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
                    interstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        adRequest = new AdRequest.Builder()
                                .addTestDevice(getString(R.string.test_device))
                                .build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new HomeInterstitialListener(this, progressDialog, interstitialAd));
                }
            } else if (adConfig.googleRewards.isOn.compareTo("1") == 0
                    && adConfig.googleRewards.isUserClicked.compareTo("0") == 0
                    && (Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow))) {
                // Showing Google Rewarded Ad
                if (!AppUtils.isOffline(getActivity())) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    // The rewarded instance comes from MobileAds instead of a constructor, and the
                    // ad unit id is given at loadAd time.
                    final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        adRequest = new AdRequest.Builder()
                                .addTestDevice(getString(R.string.test_device))
                                .build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    rewardedVideoAd.loadAd(adConfig.googleRewards.adsId, adRequest);
                    rewardedVideoAd.setRewardedVideoAdListener(new HomeRewardedVideoListener(this, progressDialog, rewardedVideoAd));
                }
            } else if (adConfig.fbInterstitial.isOn.compareTo("1") == 0
                    && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0
                    && (Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow))) {
                // Facebook Interstitial
                if (!AppUtils.isOffline(getActivity())) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    // The listener is attached before loadAd, so it is in place when the load
                    // result arrives.
                    final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), adConfig.fbInterstitial.adsId);
                    interstitialAd.setAdListener(new HomeFacebookInterstitialListener(this, progressDialog, interstitialAd));
                    // Load a new interstitial ad
                    interstitialAd.loadAd();
                }
            } else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0
                    && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized()
                    && (Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow))) {
                // Unity Interstitial
                showUnityInterstitial();
            } else if (adConfig.unityRewards.isOn.compareTo("1") == 0
                    && adConfig.unityRewards.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized()
                    && (Integer.parseInt(adConfig.unityRewards.currentCounter) == Integer.parseInt(adConfig.unityRewards.counterToShow))) {
                // Unity Rewards
                showUnityVideo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook callback
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        // A finished game or purchase (1001) has changed the stored points.
        if (requestCode == 1001) {
            // The old User object is replaced with one parsed from storage, and the label shows
            // its totalPoints.
            pointsData = new User(prefs.getValue(AppUtils.userDataKey, ""));
            pointsText.setText(pointsData.totalPoints);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This toast is shown for every request code, before the code is checked.
        AppUtils.showToast(context, "permission Granted. 1");
        // 59 is the request code used when ScreenshotClickListener asks for storage permission.
        // Other codes only get the first toast.
        if (requestCode == 59) {
            AppUtils.showToast(context, "permission Granted 2.");
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                AppUtils.showToast(context, "permission Granted 3.");
                // Captures rootView, so the page must be laid out when the grant arrives.
                shareScreenshot();
            } else {
                // permission denied
                AppUtils.showToast(context, "Need read/write permission to share.");
            }
        }
    }

    /**
     * Must be implemented by activities that contain this fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    // Util methods
    public static void addPoints(GameListFragment gameListFragment, int points) {
        // Parses the stored points string and adds the amount: "120" plus 30 gives "150", which is
        // saved as JSON under userDataKey and shown at once. A negative amount lowers the total.
        int newTotalPoints = Integer.parseInt(gameListFragment.pointsData.totalPoints) + points;
        gameListFragment.pointsData.totalPoints = newTotalPoints + "";
        gameListFragment.prefs.putValue(AppUtils.userDataKey, gameListFragment.pointsData.toJson());
        gameListFragment.pointsText.setText(gameListFragment.pointsData.totalPoints);
    }

    public final void reloadAdConfig() {
        // Round-trips adConfig through preferences: it writes the JSON under pageKey, reads it
        // back and replaces the field, so the object in memory matches what was saved.
        prefs.putValue(pageKey, adConfig.toJson());
        String json = prefs.getValue(pageKey, "");
        adConfig = new AdsConfig(json);
    }

    public final File createScreenshotFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "brain_game_level_stats_" +
                timeStamp +
                "_";

        // App-specific Pictures directory on external storage. If it returns null, createTempFile
        // falls back to the default temporary directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    public final void shareScreenshot() {
        Bitmap bitmap = null;
        // rootView must be laid out, because Bitmap.createBitmap rejects a width or height of 0
        // with IllegalArgumentException.
        final int width = rootView.getWidth();
        final int height = rootView.getHeight();

        // ARGB_8888 keeps full color and alpha at 4 bytes per pixel; for example, 1080 × 1920
        // takes about 8.3 MB.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Render the view into the bitmap
        Canvas canvas = new Canvas(bitmap);

        // Here's the trick. Views need a background available in order to
        // draw itself on top of anything. If drawableBackground is null, that
        // means the view has no background, and so you have to pick whatever
        // color you want. Otherwise, drawableBackground will be a component of
        // the Drawable class and will draw properly when you call it.
        Drawable  drawableBackground = rootView.getBackground();

        if (drawableBackground != null) {
            //If not transparent, draw the view's background
            drawableBackground.draw(canvas);
        } else {
            // Draw a white background if there is no background on Root view
            canvas.drawColor(Color.WHITE);
        }

        // Render this view (and all of its children) to the given Canvas
        rootView.draw(canvas);

        // Write out to File and share
        try {
            // The file is created before anything is written, so a failure here lands in the catch
            // below with its message.
            File imageFile = createScreenshotFile();
            if (imageFile == null) {
                AppUtils.showToast(getActivity(), "Something wrong with permission.");
                return;
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Using FileProvider for saving and share
            Uri imageUri = FileProvider.getUriForFile(context,
                    "com.renvovio.braingame.fileprovider", imageFile);

            // The content URI goes in EXTRA_STREAM and the share text from resources goes in
            // EXTRA_TEXT; the chooser lets the user pick the target app.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_message_url));
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share image via"));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(context, "Something went wrong - " +
                    e.getLocalizedMessage());
        }
    }

    /**
     * Inner class, so its callbacks read the outer fragment's current adConfig on each event.
     */
    public class UnityAdsCallback implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // Runs the decision on the main thread, since showing ads and adding banner views
            // touch the UI.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Repeats the full-screen order from onActivityCreated on every ready event.
                    // If the Google interstitial, the Google rewarded or the Facebook interstitial
                    // entry qualifies, Unity shows nothing, whichever placement became ready.
                    if ((adConfig.googleInterstitial.isOn.compareTo("1") == 0
                            && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0
                            && (Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow)))
                            || (adConfig.googleRewards.isOn.compareTo("1") == 0
                            && adConfig.googleRewards.isUserClicked.compareTo("0") == 0
                            && (Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow)))
                            || (adConfig.fbInterstitial.isOn.compareTo("1") == 0
                            && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0
                            && (Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow)))) {
                        // Another interstitial or rewarded ad takes precedence

                    } else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0
                            && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized()
                            && (Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow))) {
                        // Unity Interstitial
                        showUnityInterstitial();
                    } else if (adConfig.unityRewards.isOn.compareTo("1") == 0
                            && adConfig.unityRewards.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized()
                            && (Integer.parseInt(adConfig.unityRewards.currentCounter) == Integer.parseInt(adConfig.unityRewards.counterToShow))) {
                        // Unity Rewards
                        showUnityVideo();
                    }

                    // The banner step is separate from the full-screen step. A Unity banner is
                    // shown only when neither the Google nor the Facebook banner qualifies and the
                    // ready placement is the configured banner placement.
                    if ((adConfig.googleBanner.isOn.compareTo("1") == 0
                            && adConfig.googleBanner.isUserClicked.compareTo("0") == 0)
                            || (adConfig.fbBanner.isOn.compareTo("1") == 0
                            && adConfig.fbBanner.isUserClicked.compareTo("0") == 0)) {
                        // do nothing
                    } else if (placementId.equals(adConfig.unityBanner.adsId)
                            && adConfig.unityBanner.isOn.compareTo("1") == 0
                            && adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                        // Showing Unity Banner Ad
                        showUnityBanner();
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            String finishText = "onUnityAdsFinish: " + placementId + " - " + result;
            // Reward earned...
            if (result == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") == 0) {
                // Points are granted only for a completed view of the configured rewards placement
                // while it is on; skipped or errored views give nothing. rewardPointUnity must
                // parse as an integer.
                addPoints(GameListFragment.this, Integer.parseInt(adConfig.rewardPointUnity));
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String errorText = "onUnityAdsError: " + error + " - " + message;
        }
    }

    public final void showUnityBanner() {
        // isReady guards both the listener setup and the load; when the placement is not ready
        // nothing happens.
        if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId)) {
            // A fresh UnityBannerCallback is registered on each call.
            UnityBanners.setBannerListener(new UnityBannerCallback());
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(getActivity(), adConfig.unityBanner.adsId);
        }
    }

    public class UnityBannerCallback implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // The loaded banner view is added to adsContainer and fills it, as the Google banner
            // does.
            LinearLayout layout = getView().findViewById(R.id.adsContainer);
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {

        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {
            // Only clicks are marked for the Unity banner, and each click is saved right away.
            adConfig.unityBanner.markClicked();
            reloadAdConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {

        }
    }

    public final void showUnityInterstitial() {
        // Showing, marking and saving happen together, and only when the placement is ready;
        // otherwise nothing is changed or saved.
        if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.adsId)) {
            UnityAds.show(getActivity(), adConfig.unityInterstitial.adsId);
            adConfig.unityInterstitial.markClicked();
            reloadAdConfig();
        }
    }

    public final void showUnityVideo() {
        // Same order as showUnityInterstitial, using the rewards placement; points are added later
        // in onUnityAdsFinish.
        if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.adsId)) {
            UnityAds.show(getActivity(), adConfig.unityRewards.adsId);
            adConfig.unityRewards.markClicked();
            reloadAdConfig();
        }
    }
}
