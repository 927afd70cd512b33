/*
 * Shows the terms page in a WebView and, when the device is online, runs this page's ad setup. The
 * ad config for the page is read from storage under "termscondition". The counters of the
 * full-screen types are advanced and saved, Unity Ads is set up, and then one banner source and
 * one full-screen source are picked in a fixed priority. A source is eligible only while its isOn
 * is "1" and isUserClicked is "0"; a full-screen type also needs its counter to equal its show
 * value. reloadConfig is the shared save step that the ad listeners call after marking an ad. The
 * Unity callbacks repeat the selection once a placement is ready, and a completed Unity reward
 * adds points to the stored user record through addBalance.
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

import app.game.model.AdsConfig;
import app.game.model.User;
import app.util.AppUtils;
import app.util.PrefStore;

public class TermsFragment extends Fragment {

    /**
     * The player record read from storage in onActivityCreated; addBalance changes it and writes
     * it back.
     */
    public User gameData;
    /**
     * Shared preference store, set in onActivityCreated; used by reloadConfig and addBalance.
     */
    public PrefStore storage;
    /**
     * Ad settings for this page; reloadConfig replaces it with a new object built from what was
     * just saved.
     */
    public AdsConfig adConfig;
    /**
     * Storage key for adConfig; set only on the online path of onActivityCreated.
     */
    public String configKey;

    /**
     * Set when the first page load finishes, so the wait dialog stops showing on later resource
     * loads.
     */
    public boolean pageFinished;

    /**
     * Writes adConfig as JSON under configKey, then rebuilds adConfig from the stored string, so
     * memory matches storage. Needs storage and configKey to be set first.
     */
    public final void reloadConfig(){
        storage.putValue(configKey,adConfig.toJson());
        String config =storage.getValue(configKey,"");
        adConfig=new AdsConfig(config);
    }

    /**
     * Adds reward to the player's totalPoints and saves the user record. Example: "120" plus 25 is
     * stored as "145". A non-numeric total makes parseInt throw.
     */
    public static void addBalance(TermsFragment fragment, int reward) {
        int currentCoin=Integer.parseInt(fragment.gameData.totalPoints);
        currentCoin =currentCoin+reward;
        String newCoin = currentCoin+"";

        fragment.gameData.totalPoints=newCoin;
        fragment.storage.putValue(AppUtils.userDataKey, fragment.gameData.toJson());
    }

    /**
     * Returns when offline. The banner is loaded only when Unity is initialized and the banner
     * placement is ready; the view arrives later in UnityBannerListener.onUnityBannerLoaded.
     */
    public final void loadUnityBanner() {

        if(AppUtils.isOffline(getActivity())){
            return;
        }

        String banner = adConfig.unityBanner.adsId;
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId)){
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(getActivity(), adConfig.unityBanner.adsId);
        }
    }

    //function to show only interstitial ad of unity
    public final void showUnityVideo(){
        // Offline, no Unity interstitial is attempted.
        if(AppUtils.isOffline(getActivity())){
            return;
        }

        // Shows the ad only when Unity is initialized and the interstitial placement is ready;
        // otherwise it does nothing.
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.adsId)){

            // The show is marked immediately after show() and saved through reloadConfig.
            UnityAds.show(getActivity(), adConfig.unityInterstitial.adsId);
            //mark ad as shown
            adConfig.unityInterstitial.markClicked();
            // Saves the mark so it is kept in storage under configKey.
            reloadConfig();
        }
    }

    //function to show only reward ad of unity
    public final void showUnityRewardVideo(){
        // Offline, no Unity rewarded video is attempted.
        if(AppUtils.isOffline(getActivity())){
            return;
        }

        // Only a ready rewarded placement is shown; the reward itself is paid later in
        // onUnityAdsFinish.
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.adsId)){

            // Marked and saved the same way as the interstitial.
            UnityAds.show(getActivity(), adConfig.unityRewards.adsId);
            //mark ad as shown
            adConfig.unityRewards.markClicked();
            // Saves the mark so it is kept in storage under configKey.
            reloadConfig();
        }
    }

    /**
     * The platform needs a public no-argument constructor to re-create the fragment.
     */
    public TermsFragment() {
        // Required empty public constructor
    }

    // Registered with Unity while this page lives.
    public IUnityAdsListener unityListener;

    /**
     * Removes the listener registered in onActivityCreated, so Unity does not call back into this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        UnityAds.removeListener(unityListener);
        super.onDestroy();
    }

    /**
     * Only inflates the layout; the WebView and ad container are looked up later through getView()
     * in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_terms_condition, container, false);

    }

    @Override
    public void onCreate(Bundle outState){
        super.onCreate(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement OnFragmentInteractionListener throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the view exists, so getView() lookups below can find the WebView and the ad
        // container.
        super.onActivityCreated(savedInstanceState);
        storage = PrefStore.getInstance(getActivity());

        // An empty string is passed as the default when no user record is stored yet.
        String user = storage.getValue(AppUtils.userDataKey,"");
        gameData=new User(user);

        pageFinished = false;
        // One wait dialog is shared by all the WebView callbacks below.
        final ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));

        // Any exception while setting up the WebView closes the wait dialog and shows a toast; the
        // ad setup below still runs.
        try {
            WebView mywebview = getView().findViewById(R.id.mWebview);
            mywebview.getSettings().setJavaScriptEnabled(false);
            // Loads the fixed terms page.
            mywebview.loadUrl("https://www.braingame-terms.example/index.php/termsandconditionbraingame");
            mywebview.setWebViewClient(new WebViewClient(){

                @Override
                public void onLoadResource(WebView view, String url) {
                    // Each resource load shows the wait dialog until the first page has finished.
                    if(!pageFinished) {
                        progressDialog.show();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links are loaded in this same WebView; returning true stops the system from
                    // handing them to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The dialog is closed and the flag is set, so later resource loads do not
                    // show it again.
                    progressDialog.dismiss();
                    pageFinished=true;
                }

            });

        }catch (Exception e){
            progressDialog.dismiss();
            AppUtils.showToast(getContext(),"Something went wrong. Please try again.");

        }

        // Offline, none of the ad setup runs and adConfig and configKey stay unset.
        if(!AppUtils.isOffline(getActivity())) {

            configKey="termscondition";
            String config =storage.getValue("termscondition","");
            // The page's ad config is built from the stored string, or from an empty string on
            // first use.
            adConfig=new AdsConfig(config);

            // Every full-screen ad type records an open, then resetIfExpired runs, and only after
            // that is the config saved.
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

            // The advanced counters are saved here, so they move forward on every online page open
            // even if no ad is shown.
            reloadConfig();

            // setListener runs whether or not Unity was already initialized, so this fragment
            // receives Unity callbacks in both cases.
            unityListener = new UnityVideoListener();
            if(!UnityAds.isInitialized()) {
                UnityAds.initialize(getActivity(), adConfig.unityGameId, unityListener);
            }
            UnityAds.setListener(unityListener);

            // ad loading start here
            if(adConfig.googleBanner.isOn.compareTo("1")==0 && adConfig.googleBanner.isUserClicked.compareTo("0")==0) {
                // this code will run when google banner button is visible and ad not clicked

                if (!AppUtils.isOffline(getActivity())) {
                    // this code will run when internet is working
                    LinearLayout gLinearLayout = getView().findViewById(R.id.adsContainer);

                    // Only the first banner source whose isOn is "1" and isUserClicked is "0" is
                    // loaded, in the order Google, then Facebook, then Unity.
                    com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getActivity());
                    // A Google banner is built in code and added to adsContainer at full width.
                    mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    mAdView.setAdUnitId(adConfig.googleBanner.adsId);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    gLinearLayout.addView(mAdView, params);

                    AdRequest adRequest;
                    // When isTesting is "1", the request names the test device from resources;
                    // otherwise a plain request is built.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    mAdView.loadAd(adRequest);
                    // TermsBannerListener gets this fragment so banner events can update adConfig.
                    mAdView.setAdListener(new TermsBannerListener(this));
                }
            }else if(adConfig.fbBanner.isOn.compareTo("1")==0 && adConfig.fbBanner.isUserClicked.compareTo("0")==0){
                if(!AppUtils.isOffline(getActivity())) {
                    LinearLayout fbLinearLayout = getView().findViewById(R.id.adsContainer);
                    // The Facebook banner uses the 50-pixel-high size and is added to the same ad
                    // container.
                    AdView adView = new AdView(getActivity(), adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    fbLinearLayout.addView(adView);
                    adView.loadAd();
                    adView.setAdListener(new TermsFacebookBannerListener(this));
                }
            }else if(adConfig.unityBanner.isOn.compareTo("1")==0 && adConfig.unityBanner.isUserClicked.compareTo("0")==0){
                // If Unity is not initialized yet, no banner loads here; onUnityAdsReady can load
                // it later.
                if(UnityAds.isInitialized()) {
                    loadUnityBanner();
                }
            }

            // At most one full-screen type is tried per open, in this order: Google interstitial,
            // Google rewarded, Facebook interstitial, Unity interstitial, Unity rewarded. The
            // counter must equal the show value exactly: currentCounter "3" with counterToShow "3"
            // shows; "2" or "4" does not.
            if(adConfig.googleInterstitial.isOn.compareTo("1")==0 && adConfig.googleInterstitial.isUserClicked.compareTo("0")==0 && Integer.parseInt(adConfig.googleInterstitial.currentCounter)==Integer.parseInt(adConfig.googleInterstitial.counterToShow)){
                //this code will run when google interstitial button is visible and ad not clicked

                if(!AppUtils.isOffline(getActivity())) {
                    //load interstitial
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    // The wait dialog is passed to TermsInterstitialListener, which is expected to
                    // close it when the load ends.
                    progress.show();

                    com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
                    mInterstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);

                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    mInterstitialAd.loadAd(adRequest);
                    // The listener gets the fragment, the wait dialog and the ad, so it can show
                    // the ad once loaded.
                    mInterstitialAd.setAdListener(new TermsInterstitialListener(this,progress,mInterstitialAd));
                }
            }else if(adConfig.googleRewards.isOn.compareTo("1")==0 && adConfig.googleRewards.isUserClicked.compareTo("0")==0&& Integer.parseInt(adConfig.googleRewards.currentCounter)==Integer.parseInt(adConfig.googleRewards.counterToShow)) {
                //this code will run when google rewards button is visible and ad not clicked

                //load rewards
                if (!AppUtils.isOffline(getActivity())) {
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();

                    // The rewarded video object comes from MobileAds for this activity.
                    RewardedVideoAd mRewardAd = MobileAds.getRewardedVideoAdInstance(getActivity());

                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    // The rewarded ad is loaded with the unit id and the built request.
                    mRewardAd.loadAd(adConfig.googleRewards.adsId,adRequest);
                    // The listener gets the wait dialog and the ad, so it can close the dialog and
                    // show the video.
                    mRewardAd.setRewardedVideoAdListener(new TermsRewardedVideoListener(this,progress,mRewardAd));
                }
            }else if(adConfig.fbInterstitial.isOn.compareTo("1")==0 && adConfig.fbInterstitial.isUserClicked.compareTo("0")==0 && Integer.parseInt(adConfig.fbInterstitial.currentCounter)==Integer.parseInt(adConfig.fbInterstitial.counterToShow)){
                //this code will run when facebook interstitial button is visible and ad not clicked

                if (!AppUtils.isOffline(getActivity())) {
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();

                    InterstitialAd interstitialAd = new InterstitialAd(getActivity(), adConfig.fbInterstitial.adsId);
                    // The Facebook listener is set before loadAd, so it receives every load event.
                    interstitialAd.setAdListener(new TermsFacebookInterstitialListener(this,progress,interstitialAd));
                    interstitialAd.loadAd();

                }
            }else if(adConfig.unityInterstitial.isOn.compareTo("1")==0 && adConfig.unityInterstitial.isUserClicked.compareTo("0")==0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityInterstitial.currentCounter)==Integer.parseInt(adConfig.unityInterstitial.counterToShow)) {
                // Shown only if Unity is initialized and the placement is ready; otherwise
                // onUnityAdsReady can try again.
                showUnityVideo();
            }else if(adConfig.unityRewards.isOn.compareTo("1")==0 && adConfig.unityRewards.isUserClicked.compareTo("0")==0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityRewards.currentCounter)==Integer.parseInt(adConfig.unityRewards.counterToShow)) {
                // Reached only when no earlier full-screen type matched.
                showUnityRewardVideo();
            }

        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {

    }

    //Unity Banner Listener
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // The loaded Unity banner view fills adsContainer, the same container the other
            // banners use.
            LinearLayout unityAdsContainer = getView().findViewById(R.id.adsContainer);
            unityAdsContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {}

        @Override
        public void onUnityBannerShow(String placementId) {}

        @Override
        public void onUnityBannerClick(String placementId) {
            // A banner click marks the banner clicked.
            adConfig.unityBanner.markClicked();
            // Saves the click so it is kept in storage.
            reloadConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {}

        @Override
        public void onUnityBannerError(String message) {}
    }

    //Unity Video Listener
    public class UnityVideoListener implements IUnityAdsListener {

        /**
         * Runs its checks on the UI thread because it shows ads and changes views.
         */
        @Override
        public void onUnityAdsReady (final String placementId) {
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // If a Google or Facebook full-screen type is eligible by the same rules as in
                    // onActivityCreated, Unity shows nothing; otherwise the Unity interstitial is
                    // tried before the Unity rewarded video.
                    if((adConfig.googleInterstitial.isOn.compareTo("1")==0 && adConfig.googleInterstitial.isUserClicked.compareTo("0")==0 && Integer.parseInt(adConfig.googleInterstitial.currentCounter)==Integer.parseInt(adConfig.googleInterstitial.counterToShow)) || (adConfig.googleRewards.isOn.compareTo("1")==0 && adConfig.googleRewards.isUserClicked.compareTo("0")==0 && Integer.parseInt(adConfig.googleRewards.currentCounter)==Integer.parseInt(adConfig.googleRewards.counterToShow)) || (adConfig.fbInterstitial.isOn.compareTo("1")==0 && adConfig.fbInterstitial.isUserClicked.compareTo("0")==0 && Integer.parseInt(adConfig.fbInterstitial.currentCounter)==Integer.parseInt(adConfig.fbInterstitial.counterToShow))) {
                        //no unity here
                    }else if(adConfig.unityInterstitial.isOn.compareTo("1")==0 && adConfig.unityInterstitial.isUserClicked.compareTo("0")==0 && UnityAds.isInitialized()&& Integer.parseInt(adConfig.unityInterstitial.currentCounter)==Integer.parseInt(adConfig.unityInterstitial.counterToShow)) {
                        showUnityVideo();
                    }else if(adConfig.unityRewards.isOn.compareTo("1")==0 && adConfig.unityRewards.isUserClicked.compareTo("0")==0 && UnityAds.isInitialized()&& Integer.parseInt(adConfig.unityRewards.currentCounter)==Integer.parseInt(adConfig.unityRewards.counterToShow)) {
                        showUnityRewardVideo();
                    }

                    // A Unity banner loads only when neither the Google nor the Facebook banner is
                    // eligible, and only for the placement that became ready.
                    if((adConfig.googleBanner.isOn.compareTo("1")==0 && adConfig.googleBanner.isUserClicked.compareTo("0")==0) || (adConfig.fbBanner.isOn.compareTo("1")==0 && adConfig.fbBanner.isUserClicked.compareTo("0")==0)) {
                        //no unity here
                    }else if(placementId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1")==0 && adConfig.unityBanner.isUserClicked.compareTo("0")==0){
                        loadUnityBanner();
                    }

                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish (String placementId, UnityAds.FinishState result){

            String logMessage = "onUnityAdsFinish: " + placementId + " - " + result;
            // The reward is paid when the rewarded placement is watched to the end.
            if(result == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1")==0){
                addBalance(TermsFragment.this, Integer.parseInt(adConfig.rewardPointUnity));
            }

        }
        @Override
        public void onUnityAdsError (UnityAds.UnityAdsError error, String message){
            String logMessage = "onUnityAdsError: " + error + " - " + message;
        }
    }
}
