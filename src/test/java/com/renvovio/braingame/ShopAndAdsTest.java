/*
 * Robolectric tests for the points shop and for the ads the app places on its screens. openShop
 * starts Purchase from home's purchase button, and close backs out of the shop and destroys it.
 * stored reads a page's AdsConfig back from PrefStore, where the app writes each ad unit's
 * counters, click flags and click times after a visit. Before opening a screen, tests set
 * PlayBillingService products and payment, RewardedVideoAdImpl.rewardAmount or a stored config,
 * then assert the balance and the stored flags. rewardAmount is static, so tearDown puts it back.
 */
package com.renvovio.braingame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAdImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.model.AdsConfig;
import app.util.PrefStore;
import k.a.a.a.PlayBillingService;
import testutil.Flow;

import static testutil.Flow.points;
import static testutil.Flow.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points shop, rewarded ads for points and the ads on screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndAdsTest {

    /**
     * The guest home that every test opens the shop from, and the context used for reading stored
     * configs.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // setUp then waits until the stored home config names its page, so tests that inspect
        // stored configs see the values written after start-up.
        Flow.reset();
        main = Flow.guestHome();
        // The ad configs come from the game server stand-in after MainActivity starts.
        Flow.until(() -> stored("home").pageName.equals("home"));
    }

    @After
    public void tearDown() {
        // rewardAmount is static, so a test that raises it would otherwise leave every later
        // test's Google reward at that value; 1 is the amount the other tests count on.
        RewardedVideoAdImpl.rewardAmount = 1;
    }

    @Test
    public void shopShowsPricesAndCreditsAPaidPackThenConsumesIt() throws Exception {
        PlayBillingService.setProduct("com.renvovio.braingame.point100", "$0.99");
        PlayBillingService.setProduct("com.renvovio.braingame.point300", "$1.99");
        PlayBillingService.setProduct("com.renvovio.braingame.point500", "$2.99");
        PlayBillingService.setPaying(true);
        // Products and payment are set before the shop opens, so the opened shop can show these
        // prices.
        Purchase shop = openShop().get();

        assertEquals("10", text(shop, R.id.your_points));
        // Each pack's button reads Buy with, followed by the store's price.
        assertEquals("Buy with $0.99", text(pack(shop, 0), R.id.btn_play));
        assertEquals("Buy with $2.99", text(pack(shop, 2), R.id.btn_play));

        pack(shop, 1).findViewById(R.id.btn_play).performClick();
        Flow.idle();
        // Pack 1 is the 300-point pack: 10 + 300 = 310, both shown and stored.
        assertEquals("310", text(shop, R.id.your_points));
        assertEquals("310", points());
        // No owned SKUs are left, so the bought pack was consumed and can be bought again.
        assertTrue(PlayBillingService.getOwnedSkus().isEmpty());
    }

    @Test
    public void shopCreditsNothingUnlessTheStorePaid() throws Exception {
        PlayBillingService.setProduct("com.renvovio.braingame.point100", "$0.99");
        Purchase shop = openShop().get();
        // Pack 1 has no product set, so its button shows a plain Buy without a price.
        assertEquals("Buy", text(pack(shop, 1), R.id.btn_play));

        // Unpaid (the default): the user leaves the store's screen without paying.
        pack(shop, 0).findViewById(R.id.btn_play).performClick();
        Flow.idle();
        // Paying, but for a pack the store does not sell.
        PlayBillingService.setPaying(true);
        pack(shop, 1).findViewById(R.id.btn_play).performClick();
        Flow.idle();

        // Neither tap credited anything: the balance stays at the guest 10 and nothing is owned.
        assertEquals("10", text(shop, R.id.your_points));
        assertEquals("10", points());
        assertTrue(PlayBillingService.getOwnedSkus().isEmpty());
    }

    @Test
    public void rewardTilesCreditPointsThenWaitForTheResetTime() throws Exception {
        RewardedVideoAdImpl.rewardAmount = 7;
        ActivityController<Purchase> shop = openShop();
        // No earlier click is stored, so the Google tile is available.
        assertEquals("Available", text(shop.get(), R.id.gTimeRemaining));

        // Unity was initialised by Login; the shop's own listener still gets the finish.
        shop.get().findViewById(R.id.googleRewardsAds).performClick();
        Flow.idle();
        shop.get().findViewById(R.id.unityRewardsAds).performClick();
        Flow.idle();
        // Google pays the raised 7 and Unity pays 5: 10 + 7 + 5 = 22.
        assertEquals("22", text(shop.get(), R.id.your_points));
        assertEquals("22", points());

        Flow.idleFor(1000);
        // A second after the clicks, the 30-minute wait shows 29M and some seconds, or 30M 0S if
        // the countdown has not ticked yet; the pattern allows both.
        assertTrue(text(shop.get(), R.id.gTimeRemaining).matches("Available after 0H (29M \\d+|30M 0)S "));
        assertTrue(text(shop.get(), R.id.uTimeRemaining).matches("Available after 0H (29M \\d+|30M 0)S "));
        shop.get().findViewById(R.id.googleRewardsAds).performClick();
        shop.get().findViewById(R.id.unityRewardsAds).performClick();
        Flow.idle();
        // Clicks made during the wait credit nothing.
        assertEquals("22", points());
        close(shop);

        // The app reads the wall clock: the stored clicks are moved back past reset_time (30 minutes).
        AdsConfig config = stored("purchase");
        // 31 * 60 * 1000 = 1,860,000 ms, which is 31 minutes; the subtraction runs before the
        // string concatenation because the operators evaluate left to right.
        config.googleRewards.lastClickedTime = System.currentTimeMillis() - 31 * 60 * 1000 + "";
        config.unityRewards.lastClickedTime = config.googleRewards.lastClickedTime;
        PrefStore.getInstance(main).putValue("purchase", config.toJson());
        // A fresh shop reads the moved-back times from the stored config.
        Purchase later = openShop().get();
        assertEquals("Available", text(later, R.id.gTimeRemaining));
        assertEquals("Available", text(later, R.id.uTimeRemaining));
        later.findViewById(R.id.googleRewardsAds).performClick();
        Flow.idle();
        // Only Google is clicked again, adding its 7: 22 + 7 = 29.
        assertEquals("29", points());
    }

    @Test
    public void sortingGamesRewardedAdCreditsItsRewardAmount() throws Exception {
        RewardedVideoAdImpl.rewardAmount = 7;
        // Category 5's last-play button opens the sorting game.
        Flow.categoryStats(main, 5).findViewById(R.id.btn_last_play).performClick();
        Flow.idle();
        DragDropInTable game = Flow.next(main);
        assertTrue(banner(game) instanceof AdView);

        // Round 5 of a level shows the Google interstitial first, and once it is marked the rewarded ad.
        View done = game.findViewById(R.id.btn_done);
        // Nine rounds of two done clicks each, idled between clicks, bring the Google interstitial
        // to being marked before the final click.
        for (int round = 1; round < 10; round++) {
            done.performClick();
            Flow.idle();
            done.performClick();
            Flow.idle();
        }
        assertEquals("1", stored("question").googleInterstitial.isUserClicked);
        done.performClick();
        // Points are read after the last click but before idling, so anything the click itself
        // credits is already in won, and only the rewarded ad's 7 arrives afterwards.
        int won = Integer.parseInt(points());
        Flow.idle();
        assertEquals(won + 7 + "", points());
        assertEquals("1", stored("question").googleRewards.isUserClicked);
    }

    @Test
    public void screensShowTheGoogleBannerAndHomeAFullScreenAdWhenItsCounterIsDue() throws Exception {
        // Each new home counts a visit: 0 (the window from the server has passed), 1, then 2 is due.
        for (int visit = 0; visit <= 2; visit++) {
            assertEquals("0", stored("home").googleInterstitial.isUserClicked);
            main.findViewById(R.id.nav_home).performClick();
            Flow.idle();
            assertTrue(banner(main) instanceof AdView);
        }
        // Over the three visits only the Google interstitial was shown; the Facebook one stays
        // unmarked.
        assertEquals("1", stored("home").googleInterstitial.isUserClicked);
        assertEquals("0", stored("home").fbInterstitial.isUserClicked);

        // A clicked banner is marked, and the next home shows the Facebook banner instead.
        banner(main).performClick();
        Flow.idle();
        assertEquals("1", stored("home").googleBanner.isUserClicked);
        main.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        // With the Google banner marked, the next home falls back to the Facebook banner class.
        assertTrue(banner(main) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void shopBannerIsGoogleElseFacebookElseUnity() throws Exception {
        // Class names are compared as strings, including the nested Unity banner class.
        String[] order = {"com.google.android.gms.ads.AdView", "com.facebook.ads.AdView", "com.unity3d.services.banners.UnityBanners$BannerView"};
        for (String expected : order) {
            ActivityController<Purchase> shop = openShop();
            View banner = banner(shop.get());
            assertEquals(expected, banner.getClass().getName());
            // A click marks the unit, so the next visit falls through to the next network.
            banner.performClick();
            Flow.idle();
            close(shop);
        }
        // Once all three banner units are marked, the shop adds no banner at all.
        assertEquals(0, ((ViewGroup) openShop().get().findViewById(R.id.adsContainer)).getChildCount());
    }

    @Test
    public void shopFullScreenAdShowsOnlyWhenItsCounterReachesCounterToShow() throws Exception {
        // Visit 0 restarts the window that came from the server; counter_to_show is 2.
        for (int visit = 0; visit <= 3; visit++) {
            close(openShop());
            AdsConfig config = stored("purchase");
            // currentCounter equals the visit number, so each visit adds one.
            assertEquals(visit + "", config.googleInterstitial.currentCounter);
            // From visit 2 on, the Google interstitial is due and marked as shown; before that it
            // stays 0.
            assertEquals(visit >= 2 ? "1" : "0", config.googleInterstitial.isUserClicked);
            // The other two interstitials stay unmarked, so the Google one is the only full-screen
            // ad shown.
            assertEquals("0", config.fbInterstitial.isUserClicked);
            assertEquals("0", config.unityInterstitial.isUserClicked);
        }
    }

    @Test
    public void closedShopLeavesNoUnityListenerOrTimerBehind() throws Exception {
        ActivityController<Purchase> first = openShop();
        // The first shop runs for half a second, long enough for its timer to tick, before it is
        // closed and destroyed.
        Flow.idleFor(500);
        close(first);
        ActivityController<Purchase> second = openShop();
        second.get().findViewById(R.id.googleRewardsAds).performClick();
        Flow.idle();
        second.get().findViewById(R.id.unityRewardsAds).performClick();
        Flow.idle();
        // Only the open shop's Unity listener credits the reward.
        assertEquals("16", text(second.get(), R.id.your_points));
        assertEquals("10", text(first.get(), R.id.your_points));

        // A loop left running by the closed shop would write its stale config over the clicks.
        Flow.idleFor(1700);
        close(second);
        Purchase third = openShop().get();
        // Both tiles still count down, so the stored click times were not overwritten.
        assertTrue(text(third, R.id.gTimeRemaining).startsWith("Available after"));
        assertTrue(text(third, R.id.uTimeRemaining).startsWith("Available after"));
    }

    @Test
    public void shopsUnityInterstitialEarnsNoRewardPoints() throws Exception {
        // A server config whose only full-screen ad on the shop is the Unity interstitial, due now.
        AdsConfig config = stored("purchase");
        // The Google and Facebook interstitials are switched off, and the Unity one is made due on
        // the first visit, with a click time of now.
        config.googleInterstitial.isOn = "0";
        config.fbInterstitial.isOn = "0";
        config.unityInterstitial.counterToShow = "1";
        config.unityInterstitial.lastClickedTime = System.currentTimeMillis() + "";
        PrefStore.getInstance(main).putValue("purchase", config.toJson());

        Purchase shop = openShop().get();
        // The Unity interstitial was shown and marked, yet the balance stays at 10.
        assertEquals("1", stored("purchase").unityInterstitial.isUserClicked);
        assertEquals("10", text(shop, R.id.your_points));
        assertEquals("10", points());
    }

    @Test
    public void homeCreditsOnlyTheUnityRewardedPlacementWatchedToTheEnd() {
        Flow.unityFullScreenOnly("home");

        main.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        // The first home visit shows the Unity interstitial, which pays nothing.
        assertEquals("1", stored("home").unityInterstitial.isUserClicked);
        assertEquals("10", points());
        main.findViewById(R.id.nav_home).performClick();
        Flow.idle();
        assertEquals("1", stored("home").unityRewards.isUserClicked);
        // The second visit shows the Unity rewarded placement, which pays 5: 10 + 5 = 15.
        assertEquals("15", points());
    }

    // --- helpers ---

    /** Home's purchase button, then the screen it starts for a result. */
    private ActivityController<Purchase> openShop() {
        main.findViewById(R.id.btn_purchase).performClick();
        Flow.idle();
        // Robolectric only records the started intent, so the shop is built here from that intent
        // with full setup and sees the same extras.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Purchase.class.getName(), intent.getComponent().getClassName());
        ActivityController<Purchase> shop = Robolectric.buildActivity(Purchase.class, intent).setup();
        Flow.idle();
        return shop;
    }

    /** Back closes the shop; the system then destroys it. */
    private static void close(ActivityController<Purchase> shop) {
        // Back must finish the shop, and the controller then drives pause, stop and destroy by
        // hand, because Robolectric does not end a finishing activity on its own.
        // closedShopLeavesNoUnityListenerOrTimerBehind depends on this destroy step.
        shop.get().onBackPressed();
        assertTrue(shop.get().isFinishing());
        shop.pause().stop().destroy();
        Flow.idle();
    }

    private static View pack(Purchase shop, int position) {
        // Without a layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        layout(shop);
        RecyclerView list = shop.findViewById(R.id.game_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 3000 specs give the decor view a definite size, tall enough for the three
        // packs to be bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
    }

    private static View banner(Activity activity) {
        // The banner is the container's first child; getChildAt gives null when no banner was
        // added.
        return ((ViewGroup) activity.findViewById(R.id.adsContainer)).getChildAt(0);
    }

    private AdsConfig stored(String page) {
        // Reads the config last written for a page key; these tests use home, purchase and
        // question.
        return new AdsConfig(PrefStore.getInstance(main).getValue(page, ""));
    }
}
