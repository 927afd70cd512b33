/*
 * Runs the points store: three fixed points packs are listed, priced by an in-app billing
 * inventory query, and bought through a purchase flow that onCreate registers under request code
 * 51966. startPurchase launches that flow for selectedProductId, onActivityResult hands the
 * returned intent back to the same flow, and PurchaseFinishedListener credits the pack through
 * addPoints, which saves the user JSON in PrefStore and updates the points label. When the device
 * is online, onCreate also loads the AdsConfig for the "purchase" location, advances its counters,
 * and shows reward buttons. It then picks a banner and an interstitial source in the order Google,
 * Facebook, Unity. A completed Unity rewards placement adds points too. Every change to the ad
 * state is written back through reloadAdConfig.
 */
package com.renvovio.braingame;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvovio.braingame.kutilities.AppController;
import com.google.android.gms.ads.AdRequest;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.unity3d.services.core.misc.Utilities;

import app.game.ui.PurchaseFacebookBannerListener;
import app.game.ui.GoogleRewardClickListener;
import app.game.ui.PurchaseFacebookInterstitialListener;
import app.game.ui.PurchaseBannerListener;
import app.game.ui.PurchaseInterstitialListener;
import app.game.ui.PurchaseRequestListener;
import app.game.ui.PurchaseResponseHandler;
import app.game.ui.PurchaseRunnable;
import app.game.ui.UnityAdClickListener;
import app.game.list.PointsAdapter;
import app.game.model.AdsConfig;
import app.game.model.PointsPack;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k.a.a.a.e0;
import k.a.a.a.f0;
import k.a.a.a.f_2;
import k.a.a.a.h0;
import k.a.a.a.i0;
import k.a.a.a.i_2;
import k.a.a.a.n;
import k.a.a.a.n0;
import k.a.a.a.s;
import k.a.a.a.t0;
import k.a.a.a.w;
import k.a.a.a.x;

import org.json.JSONException;

public class Purchase extends AppCompatActivity {

    /**
     * The packs shown in the list. onCreate replaces this list, and InventoryQueryListener appends
     * each pack's price to its label before the adapter is built.
     */
    public ArrayList<PointsPack> products;
    public RecyclerView gameList;

    public User user;
    public PrefStore preferences;
    public TextView yourPoints;

    public String adLocation;
    public AdsConfig adConfig;

    /**
     * Both this field and selectedProductId must be set before startPurchase runs.
     * PurchaseFinishedListener parses selectedProduct.points and compares selectedProductId, so a
     * null value there fails only after the payment has gone through.
     */
    public PointsPack selectedProduct;
    public String selectedProductId;

    //simple in-app
    public final k.a.a.a.a billingHelper;
    /**
     * The SKUs sent in the inventory query. They must equal the PointsPack.productId values,
     * because prices are matched to packs by that string.
     */
    public List<String> productIds = new ArrayList<>();

    public LinearLayout rewardAdsBar;
    public LinearLayout googleRewardsAds;
    public LinearLayout unityRewardsAds;
    public TextView googleTimeRemaining;
    public TextView unityTimeRemaining;
    /**
     * Created lazily by updateRemainingTimes. onDestroy clears it, which stops the once-a-second
     * refresh loop.
     */
    public Handler timerHandler;
    // Registered with Unity while this screen lives.
    public UnityAdsListener unityAdsListener;

    /**
     * The billing helper is built from AppController.instance.billing when the activity is
     * constructed, so that instance must already exist at that point.
     */
    public Purchase() {
        f_2 billing = AppController.instance.billing;
        this.billingHelper = new k.a.a.a.a(this, billing);

    }

    /**
     * Gives code that only holds the activity a PurchaseRequestListener bound to it.
     */
    public static n0 newPurchaseListener(Purchase purchase) {
        return new PurchaseRequestListener(purchase);
    }

    /**
     * A static entry to updateRemainingTimes for code that only holds the activity, so it can
     * re-run the countdown refresh.
     */
    public static void refreshRemainingTimes(Purchase purchase) {
        purchase.updateRemainingTimes();
    }

    // starts the purchase of the selected product through the purchase flow registered in onCreate
    public final void startPurchase() {
        billingHelper.b(new n.c_2() {
            @Override
            public void a(i_2 requests) {
                Purchase purchase = Purchase.this;
                String productId = purchase.selectedProductId;
                // The flow must have been appended under 51966 in onCreate. This lookup uses the
                // same key, so if onCreate did not register it, the call throws.
                n0 purchaseFlow = purchase.billingHelper.g.get(51966);
                if (purchaseFlow == null) {
                    throw new IllegalArgumentException("Purchase flow doesn't exist. Have you forgotten to create it?");
                }
                f_2.j_2 billingRequests = (f_2.j_2) requests;
                // The product type "inapp" is the same key that onCreate uses when it builds the
                // inventory query for these SKUs.
                billingRequests.this$0.a(new i0("inapp", productId, null),
                        billingRequests.b ? f_2.a(billingRequests.this$0, purchaseFlow) : purchaseFlow, billingRequests.a);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the flow that was registered for it. Codes that were never
        // registered are only reported through f_2.c, and the result is dropped.
        h0 purchaseFlow = billingHelper.g.get(requestCode);
        if (purchaseFlow == null) {
            f_2.c("Purchase flow doesn't exist for requestCode=" + requestCode + ". Have you forgotten to create it?");
        } else {
            try {
                // A null intent carries no response to read, so the flow is given code 10003
                // instead.
                if (data == null) {
                    purchaseFlow.a(10003);
                    return;
                }
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                // -1 is Activity.RESULT_OK. Any other result code, or a nonzero RESPONSE_CODE, is
                // forwarded as the response code. For example, resultCode 0 with RESPONSE_CODE 0
                // forwards 0.
                if (resultCode != -1 || responseCode != 0) {
                    purchaseFlow.a(responseCode);
                    return;
                }
                // The raw purchase JSON and its signature are wrapped into one f0 and passed on as
                // a one-element list.
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                f0 purchase = new f0(purchaseData, signature);
                ((s) purchaseFlow.c).a(Collections.singletonList(purchase), purchaseFlow.new b_2(null));
            } catch (RuntimeException | JSONException e) {
                // JSON parse failures and runtime exceptions both go to the flow rather than
                // escaping from onActivityResult.
                purchaseFlow.a(e);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        this.finish();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Unregistering the listener and dropping pending timer runnables keeps Unity callbacks
        // and the one-second tick from touching views after the activity is gone.
        UnityAds.removeListener(unityAdsListener);
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        //toolbar
        getSupportActionBar().setTitle(R.string.manage_points);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = PrefStore.getInstance(this);

        // The user is rebuilt from the JSON stored under userDataKey. The points label and
        // addPoints depend on the totalPoints string it provides.
        String userData = preferences.getValue(AppUtils.userDataKey, "");
        user = new User(userData);

        yourPoints = findViewById(R.id.your_points);
        gameList = findViewById(R.id.game_list);

        // Each pack starts with the plain purchase label. The price is appended only once the
        // inventory query returns.
        products = new ArrayList<>();
        ArrayList<PointsPack> list = new ArrayList<>();
        PointsPack mPack;
        mPack = new PointsPack();
        mPack.id = "3";
        mPack.points = "100";
        mPack.title = getString(R.string.p3_title);
        mPack.label = getString(R.string.purchase);
        mPack.description = getString(R.string.p3_desc);
        mPack.productId = "com.renvovio.braingame.point100";
        list.add(mPack);
        mPack = new PointsPack();
        mPack.id = "4";
        mPack.points = "300";
        mPack.title = getString(R.string.p4_title);
        mPack.label = getString(R.string.purchase);
        mPack.description = getString(R.string.p4_desc);
        mPack.productId = "com.renvovio.braingame.point300";
        list.add(mPack);
        mPack = new PointsPack();
        mPack.id = "5";
        mPack.points = "500";
        mPack.title = getString(R.string.p5_title);
        mPack.label = getString(R.string.purchase);
        mPack.description = getString(R.string.p5_desc);
        mPack.productId = "com.renvovio.braingame.point500";
        list.add(mPack);
        products = list;
        // totalPoints is held as a string and shown as it is.
        yourPoints.setText(user.totalPoints);

        //ads
        rewardAdsBar = this.findViewById(R.id.rewardAdsBar);
        // All reward views start hidden and are shown below only when the ad config turns a
        // rewards source on.
        rewardAdsBar.setVisibility(View.GONE);

        googleRewardsAds = this.findViewById(R.id.googleRewardsAds);
        googleRewardsAds.setVisibility(View.GONE);

        unityRewardsAds = this.findViewById(R.id.unityRewardsAds);
        unityRewardsAds.setVisibility(View.GONE);
        googleTimeRemaining = this.findViewById(R.id.gTimeRemaining);
        googleTimeRemaining.setVisibility(View.GONE);

        unityTimeRemaining = this.findViewById(R.id.uTimeRemaining);
        unityTimeRemaining.setVisibility(View.GONE);

            // These SKUs must stay in step with the productId values of the packs above.
            productIds.add("com.renvovio.braingame.point100");
            productIds.add("com.renvovio.braingame.point300");
            productIds.add("com.renvovio.braingame.point500");

            // Create the helpers and initialize them
            billingHelper.a(null);

            // register the purchase flow under request code 51966
            n0 purchaseListener = new Purchase.PurchaseFinishedListener();

            k.a.a.a.a helper = billingHelper;
            // Appending the same request code twice throws. The helper is created per activity
            // instance, so this runs once for it.
            if (helper.g.get(51966) != null) {
                throw new IllegalArgumentException("Purchase flow associated with requestCode=" + 51966 + " already exists");
            }
            f_2 billing = helper.b;
            w starter = helper.i;
            n0 flowListener = billing.d_4.a() ? new k.a.a.a.g_2(billing, purchaseListener) : purchaseListener;
            // The flow is stored under the same 51966 that startPurchase and onActivityResult look
            // up.
            h0 purchaseFlow = new h0(starter, 51966, flowListener, billing.c.c);
            helper.g.append(51966, purchaseFlow);

            //load inventory
        x inventory = billingHelper.a();

        // Each SKU is added to the "inapp" list of the request. Results arrive in
        // InventoryQueryListener, which is the only place the adapter is set, so the list stays
        // empty until the query answers.
        x.d_2 request = new x.d_2();
        request.b.addAll(e0.a);
        for (String productId : productIds) {
            e0.a.contains("inapp");
            List<String> skus = request.a.get("inapp");
            skus.contains(productId);
            skus.add(productId);
        }

        Purchase.InventoryQueryListener mQueryInventoryFinishedListener = new InventoryQueryListener();
        ((k.a.a.a.d_2) inventory).a(request, mQueryInventoryFinishedListener);

        //Ads
        if (!AppUtils.isOffline(this))
        {
            // When the device is offline this block is skipped and adConfig stays null, so the ad
            // methods below must not run in that case.
            adLocation = "purchase";

            String adsConfiguration = preferences.getValue(adLocation, "");
            adConfig = new AdsConfig(adsConfiguration);

            boolean enableRewards = false;
            // Each visit bumps every counter first and then lets expired states reset. The result
            // is persisted at once, so the next visit continues from these values.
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

            reloadAdConfig();

            // A source counts as on only when its isOn string equals "1". Either rewards source
            // being on reveals the shared rewards bar.
            if(adConfig.googleRewards.isOn.compareTo("1") == 0) {
                //show ads and rewards bar

                rewardAdsBar.setVisibility(View.VISIBLE);

                googleRewardsAds.setVisibility(View.VISIBLE);
                googleTimeRemaining.setVisibility(View.VISIBLE);
                googleTimeRemaining.setText(R.string.loading);

                enableRewards = true;

                //handle event

                ScalePressEffect.applyTo(googleRewardsAds).withClickListener(new GoogleRewardClickListener(this));

            }

            if(adConfig.unityRewards.isOn.compareTo("1") == 0) {
                //show ads and rewards bar

                rewardAdsBar.setVisibility(View.VISIBLE);

                unityRewardsAds.setVisibility(View.VISIBLE);
                unityTimeRemaining.setVisibility(View.VISIBLE);
                unityTimeRemaining.setText(R.string.loading);

                enableRewards = true;

                //handle event

                ScalePressEffect.applyTo(unityRewardsAds).withClickListener(new UnityAdClickListener(this));

            }

            // The countdown loop starts only when at least one reward button is visible.
            if(enableRewards) {
                updateRemainingTimes();

            }

            unityAdsListener = new UnityAdsListener();
            // UnityAds is initialized only once per process. setListener still runs each time, so
            // this activity's listener receives the callbacks.
            if (!UnityAds.isInitialized())
            {
                UnityAds.initialize(this, adConfig.unityGameId, unityAdsListener);

            }
            UnityAds.setListener(unityAdsListener);

            //show banner
            if (adConfig.googleBanner.isOn.compareTo("1") == 0 && adConfig.googleBanner.isUserClicked.compareTo("0") == 0)
            {
                if (!AppUtils.isOffline(this))
                {
                    LinearLayout gAds = findViewById(R.id.adsContainer);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(adConfig.googleBanner.adsId);
                    gAds.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder adb = new AdRequest.Builder();
                        adb.addTestDevice(getString(R.string.test_device));
                        adRequest = adb.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    adView.loadAd(adRequest);

                    adView.setAdListener(new PurchaseBannerListener(this));
                }
            }
            else if (adConfig.fbBanner.isOn.compareTo("1") == 0 && adConfig.fbBanner.isUserClicked.compareTo("0") == 0)
            {
                if (!AppUtils.isOffline(this))
                {
                    LinearLayout fbAds = findViewById(R.id.adsContainer);
                    AdView fbView = new AdView(this, adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    fbAds.addView(fbView);
                    fbView.loadAd();
                    fbView.setAdListener(new PurchaseFacebookBannerListener(this));
                }
            }
            else if (adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0)
            {
                // If UnityAds is not initialized yet, onUnityAdsReady loads the banner later, once
                // its placement is ready.
                if (UnityAds.isInitialized())
                {
                    loadUnityBanner();
                }
            }

            // The interstitial shows only on the visit where the incremented counter equals
            // counterToShow. For example, with counterToShow "3" it shows on the visit where
            // currentCounter becomes 3. Non-numeric strings make parseInt throw.
            if (adConfig.googleInterstitial.isOn.compareTo("1") == 0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0
                    && Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow))
            {
                if (!AppUtils.isOffline(this))
                {
                    // The dialog is handed to the ad listener, which receives the interstitial and
                    // its dialog once loading finishes.
                    final ProgressDialog progress = new ProgressDialog(this);
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();

                    com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);

                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder adb = new AdRequest.Builder();
                        adb.addTestDevice(getString(R.string.test_device));
                        adRequest = adb.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    mInterstitialAd.loadAd(adRequest);

                    //callback
                    mInterstitialAd.setAdListener(new PurchaseInterstitialListener(this, progress, mInterstitialAd));
                }
            }
            else if (adConfig.fbInterstitial.isOn.compareTo("1") == 0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0
                    && Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow))
            {
                if (!AppUtils.isOffline(this))
                {
                    final ProgressDialog progressFB = new ProgressDialog(this);
                    progressFB.setMessage(getString(R.string.please_wait));
                    progressFB.show();

                    InterstitialAd interstitialAdFB = new InterstitialAd(this, adConfig.fbInterstitial.adsId);
                    interstitialAdFB.setAdListener(new PurchaseFacebookInterstitialListener(this, progressFB, interstitialAdFB));

                    interstitialAdFB.loadAd();

                }
            }
            else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0)
            {
                if (UnityAds.isInitialized())
                {
                    // The Unity interstitial goes through showUnityReward, which also checks
                    // readiness and records the click.
                    if (Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow))
                    {
                        showUnityReward();

                    }
                }
            }

        }

    }

    /**
     * Writes adConfig as JSON and reads it straight back, so the in-memory config matches exactly
     * what is stored. Call it after every change to the config, or the next visit will not see
     * that change.
     */
    public final void reloadAdConfig() {

        preferences.putValue(adLocation, adConfig.toJson());
        String adsConfiguration = preferences.getValue(adLocation, "");
        adConfig = new AdsConfig(adsConfiguration);

    }

    /**
     * Does nothing while offline or while the banner placement is not ready. On load,
     * UnityBannerListener adds the banner view into adsContainer.
     */
    public final void loadUnityBanner()
    {
        if (AppUtils.isOffline(this))
        {
        }
        else {
            String placementId = adConfig.unityBanner.adsId;
            if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId))
            {
                placementId = adConfig.unityBanner.adsId;

                IUnityBannerListener bannerListener = new UnityBannerListener();
                UnityBanners.setBannerListener(bannerListener);
                UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);

                UnityBanners.loadBanner(this, adConfig.unityBanner.adsId);

            }
        }
    }
    /**
     * Shows the unityInterstitial placement when it is ready and marks it clicked right after, so
     * the later checks that require isUserClicked "0" skip it. The change is persisted at once.
     */
    public final void showUnityReward()
    {
        if (AppUtils.isOffline(this))
        {
        }
        else {
            if (UnityAds.isInitialized())
            {
                if (UnityAds.isReady(adConfig.unityInterstitial.adsId)) {
                    UnityAds.show(this, adConfig.unityInterstitial.adsId);
                    adConfig.unityInterstitial.markClicked();
                    reloadAdConfig();
                }
            }
        }
    }

    /**
     * Each call refreshes both status labels, lets expired reward states reset, persists the
     * config and posts PurchaseRunnable one second later. This repeats until onDestroy clears
     * timerHandler. It needs a non-null adConfig, so it only runs on the online path.
     */
    public final void updateRemainingTimes() {
        googleTimeRemaining.setText(adConfig.googleRewards.getStatus());
        unityTimeRemaining.setText(adConfig.unityRewards.getStatus());

        String unityRewardsClicked = adConfig.unityRewards.isUserClicked;

        adConfig.unityRewards.resetIfExpired();
        adConfig.googleRewards.resetIfExpired();
        reloadAdConfig();

        if (timerHandler == null) timerHandler = new Handler();
        timerHandler.postDelayed( new PurchaseRunnable(this), 1000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without adding any menu items.
        return true;
    }

    public class PurchaseFinishedListener implements n0 {

        public PurchaseFinishedListener()
        {
        }

        /**
         * The payment result is cast to f0. A log event is chosen by comparing selectedProductId
         * with the three SKUs, and the pack's points are credited.
         */
        @Override
        public void a(Object result)
        {
            f0 purchase = (f0) result;
            String token = purchase.d_4;

            if (selectedProductId.compareTo("com.renvovio.braingame.point100") == 0) {
                AppUtils.logEvent("Pack 1 purchased by " + ". " + user.firstName, Purchase.this);
            } else if (selectedProductId.compareTo("com.renvovio.braingame.point300") == 0) {
                AppUtils.logEvent("Pack 2 " + " purchased by " + user.firstName, Purchase.this);
            } else if (selectedProductId.compareTo("com.renvovio.braingame.point500") == 0) {
                AppUtils.logEvent("Pack 3 " + " purchased by " + user.firstName,Purchase.this);
            }

            // The credit comes from selectedProduct.points, not from the SKU in the result, so
            // that field must still describe the pack that was bought.
            addPoints(Purchase.this, Integer.parseInt(selectedProduct.points));

            // The finished purchase is passed on through billingHelper.b to a
            // PurchaseResponseHandler that holds this activity and the f0.
            billingHelper.b(new PurchaseResponseHandler(Purchase.this, purchase));
        }

        @Override
        public void a(int response, Exception error)
        {
            String msg = error.getLocalizedMessage();
        }

    }

    public class InventoryQueryListener implements x.a {

        public InventoryQueryListener()
        {
        }

        /**
         * For every "inapp" detail, the pack with a matching productId gets " with " plus the
         * price appended to its label. For example, label L and price P become "L with P". Details
         * that match no pack change nothing.
         */
        @Override
        public void a(x.c_2 products)
        {
            e0.a.contains("inapp");
            for (t0 detail : Collections.unmodifiableList(products.b.get("inapp").d)) {

                String purchaseId = detail.a_4.b;
                String price = detail.b;
                detail.a();

                int mSize = Purchase.this.products.size();
                for (int mIndex = 0; mIndex < mSize; mIndex++) {
                    PointsPack pack = Purchase.this.products.get(mIndex);
                    if (pack.productId.compareTo(detail.a_4.b) == 0) {

                        pack.label = pack.label + " with " + price;

                    }
                }

            }

            // The adapter is created only here, so the list appears only after a successful query.
            PointsAdapter adapter = new PointsAdapter(Purchase.this, Purchase.this, Purchase.this.products);
            gameList.setAdapter(adapter);
        }
    }

    /**
     * Parses totalPoints, adds the points, saves the user JSON under userDataKey and then updates
     * the label. For example, "120" plus 100 is stored as "220". A non-numeric totalPoints makes
     * parseInt throw before anything is saved.
     */
    public static void addPoints(Purchase purchase, int points) {

        int currentPoint = Integer.parseInt(purchase.user.totalPoints);
        currentPoint += points;
        purchase.user.totalPoints = currentPoint + "";
        //save config
        purchase.preferences.putValue(AppUtils.userDataKey, purchase.user.toJson());

        purchase.yourPoints.setText(purchase.user.totalPoints);
    }

    /* Unity ads */
    public class UnityBannerListener implements IUnityBannerListener
    {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {

            // The Unity banner goes into the same adsContainer that the Google and Facebook
            // banners use.
            LinearLayout gAds = findViewById(R.id.adsContainer);
            gAds.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

            // Recording the click and persisting it makes the onCreate and onUnityAdsReady checks
            // skip the Unity banner afterwards.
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

    public class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(String placementId)
        {
            // Runs once for each placement that becomes ready. The work moves to the UI thread
            // because it reads adConfig and may show an ad or add views.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //check for interstitial ads first
                    boolean isLive = (adConfig.googleInterstitial.isOn.compareTo("1") == 0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0
                            && Integer.parseInt(adConfig.googleInterstitial.currentCounter) == Integer.parseInt(adConfig.googleInterstitial.counterToShow))
                            || (adConfig.googleRewards.isOn.compareTo("1") == 0 && adConfig.googleRewards.isUserClicked.compareTo("0") == 0
                            && Integer.parseInt(adConfig.googleRewards.currentCounter) == Integer.parseInt(adConfig.googleRewards.counterToShow))
                            || (adConfig.fbInterstitial.isOn.compareTo("1") == 0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0
                            && Integer.parseInt(adConfig.fbInterstitial.currentCounter) == Integer.parseInt(adConfig.fbInterstitial.counterToShow));

                    if (!isLive && adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0
                            && UnityAds.isInitialized()
                            && Integer.parseInt(adConfig.unityInterstitial.currentCounter) == Integer.parseInt(adConfig.unityInterstitial.counterToShow))
                    {
                        showUnityReward();
                    }

                    //check for banners, the Unity banner only when no other banner is active
                    boolean isBannerLive = (adConfig.googleBanner.isOn.compareTo("1") == 0 && adConfig.googleBanner.isUserClicked.compareTo("0") == 0)
                            || (adConfig.fbBanner.isOn.compareTo("1") == 0 && adConfig.fbBanner.isUserClicked.compareTo("0") == 0);

                    if (!isBannerLive && placementId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0)
                    {
                        loadUnityBanner();
                    }

                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId)
        {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            String output = "onUnityAdsFinish: " + placementId + " - " + result;

            // Points are credited only when the rewards placement finishes COMPLETED while the
            // rewards source is on. Skipped or failed views add nothing; the amount comes from
            // parsing rewardPointUnity.
            if (result == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") == 0) {

                int pointAdd = Integer.parseInt(adConfig.rewardPointUnity);
                addPoints(Purchase.this, pointAdd);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
        {
            String output = "onUnityAdsError: " + error + " - " + message;
        }
    }

}
