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
import d.e.b.b.a.d_2;
import d.e.b.b.a.e_2;
import d.e.b.b.a.g_2;
import d.e.b.b.a.j_2;
import d.e.b.b.a.x.b_2;
import d.e.b.b.h.a.sf;

/**
 * Terms page that also runs the ad rotation: it counts opens, picks at most one banner and at most
 * one full-screen ad from the stored config, and keeps the counters in preferences.
 */
public class AdsFragment extends Fragment {

    public User gameData;
    public PrefStore storage;
    public AdsConfig adConfig;
    public String configKey;

    public boolean pageFinished;

    public final void reloadConfig(){
        // Saves the current config and reads it back, so adConfig always matches what is stored.
        storage.putValue(configKey,adConfig.toJson());
        String config =storage.getValue(configKey,"");
        adConfig=new AdsConfig(config);
    }

    public static void addBalance(AdsFragment fragment, int reward) {
        String c = fragment.gameData.points;
        // Throws NumberFormatException if the stored points are not a plain integer.
        int currentCoin=Integer.parseInt(c);
        currentCoin =currentCoin+reward;
        String newCoin = currentCoin+"";

        fragment.gameData.points=newCoin;
        // The new balance is saved at once under the user data key.
        fragment.storage.putValue(AppUtils.userDataKey, fragment.gameData.toJson());
    }


    public final void loadUnityBanner() {

        // Does nothing when offline.
        if(AppUtils.isOffline(g())){
            return;
        }

        String banner = adConfig.unityBanner.unitId;
        // A banner loads only if Unity is initialized and the banner placement is ready; otherwise
        // the call has no effect.
        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.unitId)){
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(g(), adConfig.unityBanner.unitId);
        }
    }

    //function to show only interstitial ad of unity
    public final void showUnityVideo(){
        if(AppUtils.isOffline(g())){
            return;
        }

        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.unitId)){

            // The show is counted immediately after show() and saved through reloadConfig.
            UnityAds.show(g(), adConfig.unityInterstitial.unitId);
            //increase ad show count
            adConfig.unityInterstitial.countShow();
            reloadConfig();
        }
    }

    //function to show only reward ad of unity
    public final void showUnityRewardVideo(){
        if(AppUtils.isOffline(g())){
            return;
        }

        if(UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.unitId)){

            // Counted and saved the same way as the interstitial.
            UnityAds.show(g(), adConfig.unityRewards.unitId);
            //increase ad show count
            adConfig.unityRewards.countShow();
            reloadConfig();
        }
    }


    public AdsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the terms layout that holds the web view and the ad container.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_terms_condition, container, false);

    }

    @Override
    public void b(Bundle outState){
        super.b(outState);
    }

    @Override
    public void z() {
        F = true;
    }
    @Override
    public void a(Context context) {
        super.a(context);
        // The host must implement the listener; any other host fails at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void a(Bundle savedInstanceState) {
        F = true;

        // User data is read first, since addBalance later writes through gameData.
        storage = PrefStore.getInstance(g());

        String user = storage.getValue(AppUtils.userDataKey,"");
        gameData=new User(user);

        pageFinished = false;
        // A single wait dialog is shown while resources load and closed once the page finishes.
        final ProgressDialog progressDialog=new ProgressDialog(g());
        progressDialog.setMessage(a(R.string.please_wait));

        try {
            WebView mywebview = (WebView) H.findViewById(R.id.mWebview);
            // JavaScript stays off for the terms page.
            mywebview.getSettings().setJavaScriptEnabled(false);
            mywebview.loadUrl("https://www.braingame-terms.example/index.php/termsandconditionbraingame");
            mywebview.setWebViewClient(new WebViewClient(){

                @Override
                public void onLoadResource(WebView view, String url) {
                    // Once the page has finished, later resource loads do not reopen the dialog.
                    if(!pageFinished) {
                        progressDialog.show();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links open inside this same web view.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressDialog.dismiss();
                    pageFinished=true;
                }

            });

        }catch (Exception e){
            progressDialog.dismiss();
            // Any failure while setting up the web view closes the dialog and shows a toast.
            AppUtils.showToast(k(),"Something went wrong. Please try again.");

        }

        if(!AppUtils.isOffline(g())) {

            // The config stored under this key is used only for this screen.
            configKey="termscondition";
            String config =storage.getValue("termscondition","");
            adConfig=new AdsConfig(config);

            // Every full-screen ad type records an open, then checkCounter runs, and only after
            // that is the config saved.
            adConfig.googleInterstitial.countOpen();
            adConfig.googleRewards.countOpen();
            adConfig.fbInterstitial.countOpen();
            adConfig.unityInterstitial.countOpen();
            adConfig.unityRewards.countOpen();

            adConfig.googleInterstitial.checkCounter();
            adConfig.googleRewards.checkCounter();
            adConfig.fbInterstitial.checkCounter();
            adConfig.unityInterstitial.checkCounter();
            adConfig.unityRewards.checkCounter();

            reloadConfig();


            IUnityAdsListener unityListener = new UnityVideoListener();
            // Initializes Unity once; the listener may show Unity ads when placements become
            // ready.
            if(!UnityAds.isInitialized()) {
                UnityAds.initialize(g(), adConfig.unityGameId, unityListener);
            }

            // ad loading start here
            if(adConfig.googleBanner.visible.compareTo("1")==0 && adConfig.googleBanner.overflow.compareTo("0")==0) {
                // this code will run when google banner button is visible and ad show count not overflow

                if (!AppUtils.isOffline(g())) {
                    // this code will run when internet is working
                    LinearLayout gLinearLayout = (LinearLayout) H.findViewById(R.id.adsContainer);

                    // Only the first banner source whose visible is "1" and overflow is "0" is
                    // loaded, in the order Google, then Facebook, then Unity.
                    g_2 mAdView = new g_2(g());
                    mAdView.setAdSize(e_2.l);
                    mAdView.setAdUnitId(adConfig.googleBanner.unitId);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    gLinearLayout.addView(mAdView, params);

                    d_2 adRequest;
                    // When isTesting is "1", the test device id is added to the request.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        d_2.a builder = new d_2.a();
                        builder.a(a(R.string.test_device));
                        adRequest = builder.a();
                    } else {
                        adRequest = new d_2.a().a();
                    }

                    mAdView.a(adRequest);
                    mAdView.setAdListener(new TermsBannerListener(this));
                }
            }else if(adConfig.fbBanner.visible.compareTo("1")==0 && adConfig.fbBanner.overflow.compareTo("0")==0){
                if(!AppUtils.isOffline(g())) {
                    LinearLayout fbLinearLayout = (LinearLayout) H.findViewById(R.id.adsContainer);
                    AdView adView = new AdView(g(), adConfig.fbBanner.unitId, AdSize.BANNER_HEIGHT_50);
                    fbLinearLayout.addView(adView);
                    adView.loadAd();
                    adView.setAdListener(new BannerClickListener(this));
                }
            }else if(adConfig.unityBanner.visible.compareTo("1")==0 && adConfig.unityBanner.overflow.compareTo("0")==0){
                if(UnityAds.isInitialized()) {
                    loadUnityBanner();
                }
            }

            // A full-screen ad loads only when its counter equals its target, with the first match
            // winning in the order Google interstitial, Google rewards, Facebook interstitial,
            // Unity interstitial, Unity rewards.
            if(adConfig.googleInterstitial.visible.compareTo("1")==0 && adConfig.googleInterstitial.overflow.compareTo("0")==0 && Integer.parseInt(adConfig.googleInterstitial.counter)==Integer.parseInt(adConfig.googleInterstitial.target)){
                //this code will run when google interstitial button is visible and ad show count not overflow

                if(!AppUtils.isOffline(g())) {
                    //load interstitial
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(g());
                    progress.setMessage(a(R.string.please_wait));
                    progress.show();

                    j_2 mInterstitialAd = new j_2(g());
                    mInterstitialAd.a(adConfig.googleInterstitial.unitId);

                    d_2 adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        d_2.a builder = new d_2.a();
                        builder.a(a(R.string.test_device));
                        adRequest = builder.a();
                    } else {
                        adRequest = new d_2.a().a();
                    }

                    mInterstitialAd.a(adRequest);
                    mInterstitialAd.a(new TermsInterstitialListener(this,progress,mInterstitialAd));
                }
            }else if(adConfig.googleRewards.visible.compareTo("1")==0 && adConfig.googleRewards.overflow.compareTo("0")==0&& Integer.parseInt(adConfig.googleRewards.counter)==Integer.parseInt(adConfig.googleRewards.target)) {
                //this code will run when google rewards button is visible and ad show count not overflow

                //load rewards
                if (!AppUtils.isOffline(g())) {
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(g());
                    progress.setMessage(a(R.string.please_wait));
                    progress.show();

                    b_2 mRewardAd = com.facebook.login.u.a.b(g());

                    d_2 adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        //for emulator test ads
                        d_2.a builder = new d_2.a();
                        builder.a(a(R.string.test_device));
                        adRequest = builder.a();
                    } else {
                        adRequest = new d_2.a().a();
                    }

                    // The unit id and the request's inner value are passed directly to the
                    // rewarded object.
                    sf rewardAd = (sf) mRewardAd;
                    rewardAd.a(adConfig.googleRewards.unitId,adRequest.a);
                    rewardAd.a(new TermsRewardedListener(this,progress,mRewardAd));
                }
            }else if(adConfig.fbInterstitial.visible.compareTo("1")==0 && adConfig.fbInterstitial.overflow.compareTo("0")==0 && Integer.parseInt(adConfig.fbInterstitial.counter)==Integer.parseInt(adConfig.fbInterstitial.target)){
                //this code will run when facebook interstitial button is visible and ad show count not overflow

                if (!AppUtils.isOffline(g())) {
                    // this code will run when internet is working

                    ProgressDialog progress = new ProgressDialog(g());
                    progress.setMessage(a(R.string.please_wait));
                    progress.show();


                    // The listener is set before loadAd so the load result is not missed.
                    InterstitialAd interstitialAd = new InterstitialAd(g(), adConfig.fbInterstitial.unitId);
                    interstitialAd.setAdListener(new TermsFbInterstitialListener(this,progress,interstitialAd));
                    interstitialAd.loadAd();

                }
            }else if(adConfig.unityInterstitial.visible.compareTo("1")==0 && adConfig.unityInterstitial.overflow.compareTo("0")==0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityInterstitial.counter)==Integer.parseInt(adConfig.unityInterstitial.target)) {
                // Unity ads are shown right away with no wait dialog.
                showUnityVideo();
            }else if(adConfig.unityRewards.visible.compareTo("1")==0 && adConfig.unityRewards.overflow.compareTo("0")==0 && UnityAds.isInitialized() && Integer.parseInt(adConfig.unityRewards.counter)==Integer.parseInt(adConfig.unityRewards.target)) {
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
            // The banner view Unity hands back is added to the same container used by the other
            // banner sources.
            LinearLayout unityAdsContainer = (LinearLayout)H.findViewById(R.id.adsContainer);
            unityAdsContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {}

        @Override
        public void onUnityBannerShow(String placementId) {}

        @Override
        public void onUnityBannerClick(String placementId) {
            // A banner click counts as a show.
            adConfig.unityBanner.countShow();
            reloadConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {}

        @Override
        public void onUnityBannerError(String message) {}
    }

    //Unity Video Listener
    public class UnityVideoListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady (final String placementId) {
            // Unity may call back on a different thread, so the views and config are handled on
            // the UI thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Unity is skipped when a Google or Facebook full-screen ad already matched
                    // its target, matching the order used in the main setup.
                    if((adConfig.googleInterstitial.visible.compareTo("1")==0 && adConfig.googleInterstitial.overflow.compareTo("0")==0 && Integer.parseInt(adConfig.googleInterstitial.counter)==Integer.parseInt(adConfig.googleInterstitial.target)) || (adConfig.googleRewards.visible.compareTo("1")==0 && adConfig.googleRewards.overflow.compareTo("0")==0 && Integer.parseInt(adConfig.googleRewards.counter)==Integer.parseInt(adConfig.googleRewards.target)) || (adConfig.fbInterstitial.visible.compareTo("1")==0 && adConfig.fbInterstitial.overflow.compareTo("0")==0 && Integer.parseInt(adConfig.fbInterstitial.counter)==Integer.parseInt(adConfig.fbInterstitial.target))) {
                        //no unity here
                    }else if(adConfig.unityInterstitial.visible.compareTo("1")==0 && adConfig.unityInterstitial.overflow.compareTo("0")==0 && UnityAds.isInitialized()&& Integer.parseInt(adConfig.unityInterstitial.counter)==Integer.parseInt(adConfig.unityInterstitial.target)) {
                        showUnityVideo();
                    }else if(adConfig.unityRewards.visible.compareTo("1")==0 && adConfig.unityRewards.overflow.compareTo("0")==0 && UnityAds.isInitialized()&& Integer.parseInt(adConfig.unityRewards.counter)==Integer.parseInt(adConfig.unityRewards.target)) {
                        showUnityRewardVideo();
                    }


                    // A Unity banner is loaded only if neither Google nor Facebook banners are
                    // enabled.
                    if((adConfig.googleBanner.visible.compareTo("1")==0 && adConfig.googleBanner.overflow.compareTo("0")==0) || (adConfig.fbBanner.visible.compareTo("1")==0 && adConfig.fbBanner.overflow.compareTo("0")==0)) {
                        //no unity here
                    }else if(adConfig.unityBanner.visible.compareTo("1")==0 && adConfig.unityBanner.overflow.compareTo("0")==0){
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
            // The reward is paid whenever Unity rewards are visible, for any placement and any
            // finish state.
            if(adConfig.unityRewards.visible.compareTo("1")==0){
                addBalance(AdsFragment.this, Integer.parseInt(adConfig.rewardPoints));
            }

        }
        @Override
        public void onUnityAdsError (UnityAds.UnityAdsError error, String message){
            String logMessage = "onUnityAdsError: " + error + " - " + message;
        }
    }
}
