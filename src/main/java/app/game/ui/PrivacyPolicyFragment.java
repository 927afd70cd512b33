/*
 * Shows a privacy policy page in a WebView behind a progress dialog and, on each open while
 * online, drives ads from a per-screen AdsConfig kept in PrefStore under "privacypolicy".
 * onActivityCreated reads the user score and ad config, advances and resets the full-screen
 * counters, saves them, registers a Unity listener, then uses if/else chains to pick at most one
 * banner source and at most one full-screen ad. The Unity callbacks and the separate ad listener
 * classes all mark events on this fragment's adConfig and call persistAdConfig, so adConfig, prefs
 * and currentKey are shared state. They are set only in onActivityCreated, so no ad callback can
 * do its work before it runs.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renvovio.braingame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;

import app.game.model.AdsConfig;
import app.game.model.User;
import app.util.AppUtils;
import app.util.PrefStore;

/**
 * A simple {@link Fragment} subclass.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * Ad settings for this screen; persistAdConfig swaps in a freshly parsed object, so callers
     * must read this field again rather than keep an old reference.
     */
    public AdsConfig adConfig;
    /**
     * Key under which this screen's ad config is stored; it is assigned only on the online path of
     * onActivityCreated.
     */
    public String currentKey;
    /**
     * Obtained in onActivityCreated; persistAdConfig and addScore both write through it.
     */
    public PrefStore prefs;
    /**
     * User record parsed from the userDataKey entry; addScore changes totalPoints and writes the
     * whole record back.
     */
    public User scoreData;
    /**
     * False until the first page finishes, so resource loads show the progress dialog only during
     * the initial load.
     */
    public boolean pageLoaded;
    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    // Registered with Unity while this page lives.
    public UnityAdsListener listener;

    /**
     * Unregisters the Unity listener first, so Unity no longer calls back into this fragment's
     * adConfig and views once it is destroyed.
     */
    @Override
    public void onDestroy() {
        UnityAds.removeListener(listener);
        super.onDestroy();
    }

    /**
     * Writes adConfig as JSON under currentKey, then reads that string back and parses a new
     * AdsConfig, so the in-memory config always matches what was stored; prefs and currentKey must
     * already be set.
     */
    public final void persistAdConfig()
    {
        prefs.putValue(currentKey, adConfig.toJson());
        String adConfigJson = prefs.getValue(currentKey, "");
        adConfig = new AdsConfig(adConfigJson);
    }

    // Public methods for ad loaders
    public final void showBannerAd()
    {
        // When offline nothing is loaded and no listener is set.
        if (AppUtils.isOffline(getActivity()))
            return;
        String placement_id = adConfig.unityBanner.adsId;
        // The banner loads only when Unity is initialized and reports the banner placement ready;
        // otherwise nothing happens here, and onUnityAdsReady can call this again once that
        // placement becomes ready.
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId))
        {
            String adID = adConfig.unityBanner.adsId;
            // The listener is set before loading, so the loaded callback can place the banner view
            // inside adsContainer.
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(getActivity(), adConfig.unityBanner.adsId);
        }
    }

    /**
     * Shows the Unity interstitial if its placement is ready, then marks and persists the event;
     * it returns without changes when offline or not ready.
     */
    public final void showUnityInterstitial(){
        if(AppUtils.isOffline(getActivity()))
            return;
        // Unity must be initialized and the interstitial placement ready, or the call does nothing
        // and the config stays as it is.
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.adsId))
        {
            UnityAds.show(getActivity(), adConfig.unityInterstitial.adsId);
            // The show is marked right after UnityAds.show and then persisted, so the limit
            // checks see the new state.
            adConfig.unityInterstitial.markClicked();
            persistAdConfig();
        }
    }

    /**
     * Same flow as showUnityInterstitial but with the unityRewards placement; points are granted
     * later in onUnityAdsFinish, not here.
     */
    public final void showUnityRewarded(){
        if(AppUtils.isOffline(getActivity()))
            return;
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.adsId))
        {
            UnityAds.show(getActivity(), adConfig.unityRewards.adsId);
            // Marked right after show and persisted, as for the interstitial.
            adConfig.unityRewards.markClicked();
            persistAdConfig();
        }
    }

    /**
     * Inner class, so its callbacks read the enclosing fragment's view and adConfig.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // This assumes getView() is the inflated root and that it contains adsContainer.
            LinearLayout layout = getView().findViewById(R.id.adsContainer);
            // MATCH_PARENT in both directions makes the banner fill adsContainer.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layout.addView(view, params);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {

        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {
            // Clicks, not shows, are what mark the Unity banner clicked.
            adConfig.unityBanner.markClicked();
            // Persisting right after marking lets the next open of this screen see the click in
            // the stored config.
            persistAdConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String message) {

        }
    }

    /**
     * Inner class that chooses fallback Unity ads when a placement becomes ready and grants points
     * when a rewarded view completes.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // The decision runs on the UI thread because the branches show ads and add banner
            // views.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Display Unity Interstitial Ad is no other Ad Exists
                    if(((adConfig.googleInterstitial.isOn.compareTo("1") !=0 || adConfig.googleInterstitial.isUserClicked.compareTo("0")!=0 ||
                            Integer.parseInt(adConfig.googleInterstitial.currentCounter) != Integer.parseInt(adConfig.googleInterstitial.counterToShow)) &&
                            (adConfig.googleRewards.isOn.compareTo("1") !=0 || adConfig.googleRewards.isUserClicked.compareTo("0")!=0
                                    ||  Integer.parseInt(adConfig.googleRewards.currentCounter)!=Integer.parseInt(adConfig.googleRewards.counterToShow)) &&
                            (adConfig.fbInterstitial.isOn.compareTo("1")!=0 || adConfig.fbInterstitial.isUserClicked.compareTo("0")!=0 ||
                                    Integer.parseInt(adConfig.fbInterstitial.currentCounter) != Integer.parseInt(adConfig.fbInterstitial.counterToShow)))) {
                        // Reached only when none of the Google interstitial, Google rewarded and
                        // Facebook interstitial configs is due, each being off, already clicked,
                        // or having currentCounter unequal to counterToShow. For example
                        // googleInterstitial with isOn "1", isUserClicked "0" and both counters
                        // "3" is due, so no Unity full-screen ad is chosen here. Otherwise the
                        // Unity interstitial takes priority over Unity rewarded, and each needs to
                        // be on, unclicked and initialized with equal counters.
                        if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0 &&
                                UnityAds.isInitialized() &&
                                Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow)) {
                            // showUnityInterstitial repeats the readiness check, so a ready
                            // callback for another placement shows nothing.
                            showUnityInterstitial();
                        } else if (adConfig.unityRewards.isOn.compareTo("1") == 0 && adConfig.unityRewards.isUserClicked.compareTo("0") == 0 &&
                                UnityAds.isInitialized() &&
                                Integer.parseInt(adConfig.unityRewards.currentCounter) == Integer.parseInt(adConfig.unityRewards.counterToShow)) {
                            showUnityRewarded();
                        }
                    }
                    // The Unity banner is a fallback: it loads only when neither the Google nor
                    // the Facebook banner is on and unclicked, the ready placement is the banner
                    // placement, and the Unity banner itself is on and unclicked.
                    if(!((adConfig.googleBanner.isOn.compareTo("1") ==0 && adConfig.googleBanner.isUserClicked.compareTo("0") ==0) ||
                            (adConfig.fbBanner.isOn.compareTo("1") ==0 && adConfig.fbBanner.isUserClicked.compareTo("0") ==0)) &&
                           placementId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0)
                        showBannerAd();
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        /**
         * Only a COMPLETED finish of the rewarded placement grants points; skipped or errored
         * finishes, or any other placement, grant nothing.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            String s = "onUnityAdsFinish: " + placementId + " - " + result;
            // Points are added when the rewarded placement is watched to the end, as long as Unity
            // rewards are enabled.
            if(result == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") ==0)
                addScore(PrivacyPolicyFragment.this, Integer.parseInt(adConfig.rewardPointUnity));
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String s = "onUnityAdsError: " + error + " - " + message;
        }
    }

    /**
     * getView() in onActivityCreated and the banner callbacks relies on this layout containing
     * mWebview and adsContainer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Attaching to a context that does not implement PrivacyPolicyFragmentListener throws
     * RuntimeException, so every host has to declare that interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrivacyPolicyFragment.PrivacyPolicyFragmentListener) {
            PrivacyPolicyFragment.PrivacyPolicyFragmentListener listener = (PrivacyPolicyFragment.PrivacyPolicyFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Parses totalPoints as an int, adds points and stores it back as a decimal string, then saves
     * the whole user JSON under userDataKey; for example "120" plus 30 becomes "150". A
     * non-numeric totalPoints throws NumberFormatException before anything is saved.
     */
    public static void addScore(PrivacyPolicyFragment source, int points)
    {
        int prevPoint=Integer.parseInt(source.scoreData.totalPoints);
        prevPoint += points;
        source.scoreData.totalPoints = prevPoint + "";
        source.prefs.putValue(AppUtils.userDataKey, source.scoreData.toJson());
    }
    /**
     * Has no methods; onAttach only checks that the host implements it.
     */
    public interface PrivacyPolicyFragmentListener {

    }

    // Load the privacy policy page and set up the ads
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // prefs must be set here before any ad callback runs, since persistAdConfig and addScore
        // both write through it.
        this.prefs = PrefStore.getInstance(getActivity());
        String dataString = prefs.getValue(AppUtils.userDataKey, "");
        scoreData = new User(dataString);
        // Reset on each creation, so the dialog shows again while the page reloads.
        pageLoaded = false;
        // One dialog is shared by the WebView client callbacks and the catch block below.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));

        // If looking up or setting up the WebView throws, the dialog is closed and a toast shown;
        // the ad setup below runs either way.
        try {
            WebView myWebView = getView().findViewById(R.id.mWebview);
            myWebView.getSettings().setJavaScriptEnabled(false);
            myWebView.loadUrl("https://www.app-publisher.example/privacy-policy");
            myWebView.setWebViewClient(new WebViewClient() {
                // Each resource load shows the dialog until the first onPageFinished sets
                // pageLoaded.
                public void onLoadResource(WebView view, String url) {
                    if (!pageLoaded)
                        progressDialog.show();
                }

                // Closes the dialog and stops later resource loads from showing it again.
                public void onPageFinished(WebView view, String url) {
                    progressDialog.dismiss();
                    pageLoaded = true;
                }

                // Every link is loaded in this same WebView and true is returned, so browsing
                // stays inside the fragment.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
        catch (Exception e)
        {
            progressDialog.dismiss();
            AppUtils.showToast(getContext(), "Something went wrong. Please try again.");
        }
        // Ads initialization
        if(!AppUtils.isOffline(getActivity())) {
            // currentKey is set only when online, so persistAdConfig has a key only on this path.
            currentKey="privacypolicy";
            // Retrieve Preference
            String adData = prefs.getValue(currentKey, "");
            // The stored string is empty when nothing has been saved yet.
            adConfig = new AdsConfig(adData);
            // The full-screen ad configs are counted up, then reset if due, with the result persisted at
            // once. The banner configs are left untouched.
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
            // Persist Config
            persistAdConfig();
            // The listener is added even if Unity is already initialized, so its ready
            // callback also fires from here.
            listener = new UnityAdsListener();
            // Init Unity Ads if possible
            if(!UnityAds.isInitialized())
                UnityAds.initialize(getActivity(), adConfig.unityGameId, listener);
            // Registers the listener whether or not initialize has just received it; onDestroy
            // removes it.
            UnityAds.setListener(listener);

            //------- Start the listed Ads ----------------
            if(adConfig.googleBanner.isOn.compareTo("1") ==0 && adConfig.googleBanner.isUserClicked.compareTo("0") ==0)
            {
                //  Banner Ad from Google should be loaded
                if(!AppUtils.isOffline(getActivity())) {
                    // Banner priority is Google, then Facebook, then Unity; the Unity branch also
                    // needs Unity to be initialized already, otherwise onUnityAdsReady may load
                    // that banner later.
                    LinearLayout layout = getView().findViewById(R.id.adsContainer);
                    AdView adView = new AdView(getActivity());
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(adConfig.googleBanner.adsId);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layout.addView(adView, params);
                    // Request for Ads
                    AdRequest adRequest;
                    // An isTesting value of "1" adds the test device id from resources; any other
                    // value sends a normal request.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        // This is a testing request
                        // Request for Ads with test device enabled
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice(getString(R.string.test_device));
                        adRequest = requestBuilder.build();
                    } else {
                        // This is an actual request
                        // Request for actual Ads
                        adRequest = new AdRequest.Builder().build();
                    }
                    // Load Ad with or without test device enabled
                    adView.loadAd(adRequest);
                    // The listener gets this fragment so banner events can update its adConfig.
                    adView.setAdListener(new PrivacyBannerListener(PrivacyPolicyFragment.this));
                }
            }
            else if(adConfig.fbBanner.isOn.compareTo("1") ==0 && adConfig.fbBanner.isUserClicked.compareTo("0") ==0)
            {
                // Banner Ad from Facebook should be loaded
                if(!AppUtils.isOffline(getActivity())) {
                    LinearLayout layout = getView().findViewById(R.id.adsContainer);
                    // The Facebook banner uses the 50-high banner size and is added with the
                    // layout's default parameters.
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    // Add the ad view to your activity layout
                    layout.addView(adView);
                    adView.loadAd();
                    // On a click this listener marks fbBanner clicked and persists the config.
                    adView.setAdListener(new PrivacyFacebookBannerListener(this));
                }
            }
            else if(adConfig.unityBanner.isOn.compareTo("1") ==0 && adConfig.unityBanner.isUserClicked.compareTo("0") ==0 &&
            UnityAds.isInitialized())
            {
                // Unity Banner Ad should be loaded
                showBannerAd();
            }

            // Only one full-screen ad is requested per screen open, in the order Google
            // interstitial, Google rewarded, Facebook interstitial, Unity interstitial, Unity
            // rewarded. Each needs currentCounter equal to counterToShow.
            if(adConfig.googleInterstitial.isOn.compareTo("1") ==0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") ==0 &&
            Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow))
            {
                // Interstitial Ad from Google should be shown
                if(!AppUtils.isOffline(getActivity())) {
                    // Shown while the interstitial loads; the dialog and the ad are handed to the
                    // listener set below.
                    final ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                    final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
                    interstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);
                    // Request for Ads
                    AdRequest adRequest;
                    // Same test-device switch as for the banner.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        // This is a testing request
                        // Request for Ads with test device enabled
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice(getString(R.string.test_device));
                        adRequest = requestBuilder.build();
                    } else {
                        // This is an actual request
                        // Request for actual Ads
                        adRequest = new AdRequest.Builder().build();
                    }
                    interstitialAd.loadAd(adRequest);
                    // The listener is attached after loadAd has been called, and receives this
                    // fragment together with the dialog and the ad.
                    interstitialAd.setAdListener(new PrivacyInterstitialListener(this, progress, interstitialAd));
                }
            }
            else if(adConfig.googleRewards.isOn.compareTo("1") ==0 && adConfig.googleRewards.isUserClicked.compareTo("0") ==0 &&
            Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow))
            {
                // Rewarded video from Google should be shown
                if(!AppUtils.isOffline(getActivity())) {
                    final ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                    // The rewarded ad instance comes from MobileAds rather than being constructed
                    // here.
                    final RewardedVideoAd rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
                    // Request for Ads
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        // This is a testing request
                        // Request for Ads with test device enabled
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice(getString(R.string.test_device));
                        adRequest = requestBuilder.build();
                    } else {
                        // This is an actual request
                        // Request for actual Ads
                        adRequest = new AdRequest.Builder().build();
                    }
                    // Loads using the googleRewards placement id and the request built above.
                    rewardedAd.loadAd(adConfig.googleRewards.adsId, adRequest);
                    rewardedAd.setRewardedVideoAdListener(new PrivacyRewardedVideoListener(this, progress, rewardedAd));
                }
            }
            else if(adConfig.fbInterstitial.isOn.compareTo("1") ==0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") ==0 &&
            Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow))
            {
                // Interstitial Ad from Facebook should be shown
                if(!AppUtils.isOffline(getActivity())) {
                    final ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                    InterstitialAd interstitialAd = new InterstitialAd(getActivity(), adConfig.fbInterstitial.adsId);
                    // Here the listener is set before loadAd, so the load and error callbacks that
                    // close the dialog and show the ad go to PrivacyFacebookInterstitialListener.
                    interstitialAd.setAdListener(new PrivacyFacebookInterstitialListener(this, progress, interstitialAd));
                    interstitialAd.loadAd();
                }
            }
            else if(adConfig.unityInterstitial.isOn.compareTo("1") ==0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") ==0 &&
                    UnityAds.isInitialized() && Integer.parseInt(adConfig.unityInterstitial.currentCounter) ==
                    Integer.parseInt(adConfig.unityInterstitial.counterToShow))
            {
                // Unity Interstitial Ad should be loaded
                showUnityInterstitial();
            }
            else if(adConfig.unityRewards.isOn.compareTo("1") ==0 && adConfig.unityRewards.isUserClicked.compareTo("0") ==0 &&
                    UnityAds.isInitialized() && Integer.parseInt(adConfig.unityRewards.currentCounter) ==
                    Integer.parseInt(adConfig.unityRewards.counterToShow))
            {
                // Unity Rewarded Ad should be loaded
                showUnityRewarded();
            }
        }
    }
}
