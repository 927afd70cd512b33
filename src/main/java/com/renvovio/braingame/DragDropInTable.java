/*
 * Runs a timed number-sorting game screen: each round speaks an instruction, deals shuffled
 * two-digit numbers into a drag-to-reorder list, counts down once per second, and on Done or
 * timeout compares the player's order with the sorted order. startRound, runCountdown, endRound
 * and recordResult form the round cycle and share roundFinished, secondsLeft, selectedNumbers and
 * currentGame; roundFinished stops the countdown and lets endRound act once per round. Points,
 * per-game stats and the game list are written to PrefStore, and the Done button charges
 * chargePoints before each next round, moving to the next listed game after round 5. Ad setup in
 * onCreate and after round 5 reads an AdsConfig that reloadAdConfig keeps in step with PrefStore.
 */
package com.renvovio.braingame;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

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

import app.game.ui.TableFacebookInterstitialListener;
import app.game.ui.TableRewardedVideoListener;
import app.game.ui.TableFacebookBannerListener;
import app.game.ui.TableBannerListener;
import app.game.ui.TableInterstitialListener;
import app.game.list.DragAdapter;
import app.game.list.DragCallback;
import app.game.list.SelectionListener;
import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Acts as the adapter's SelectionListener, so a touched item calls back into onSelected, and as
 * the TextToSpeech init listener, so onInit runs once the engine is ready.
 */
public class DragDropInTable extends AppCompatActivity implements SelectionListener, TextToSpeech.OnInitListener {

    public PrefStore prefsStore;
    public User userData;
    /**
     * Round within the current game, kept at 1 to 5; the Done handler raises it to 6 only to
     * detect the end of a game, then resets it to 1.
     */
    public int currentRound;
    public Context context;
    public RecyclerView dataContainer;
    public DragAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public GameInfo currentGame;
    /**
     * True between rounds and after releaseMedia; runCountdown and the delayed dealing step return
     * on it, and endRound uses it so that only its first call in a round has any effect.
     */
    public boolean roundFinished;
    /**
     * Carries only the countdown ticks; startRound clears it, while the delayed speech and dealing
     * steps run on their own Handler objects and are not cleared.
     */
    public final Handler tickHandler = new Handler();
    /**
     * The same list object is handed to the adapter as its items in startRound, and endRound reads
     * its current order as the player's answer.
     */
    public ArrayList<Integer> selectedNumbers;
    public TextView timerView, pointsView, roundValueView, questionTitleView, doneButton;
    /**
     * Stored game list for gamesKey, parsed again at every startRound; recordResult writes the
     * current game back at index typeId - 1, and the Done handler reads index typeId as the next
     * game.
     */
    public ArrayList<GameInfo> games;
    public String gamesKey;
    public TextToSpeech tts;
    public MediaPlayer wrongPlayer;
    public MediaPlayer correctPlayer;
    public MediaPlayer clockTickPlayer;
    /**
     * Starts each round at game.time and is decremented once per tick until it reaches 0.
     */
    public int secondsLeft;
    /**
     * Both stay null if the device was offline in onCreate.
     */
    public String adConfigKey;
    public AdsConfig adConfig;

    /**
     * Stops and shuts down speech, releases the three sound players and nulls them, and sets
     * roundFinished so a pending countdown tick or dealing step returns before it reaches the
     * players. It runs from both onBackPressed and onDestroy; on the second call the null checks
     * skip the players.
     */
    public final void releaseMedia() {

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        roundFinished = true;

        if (wrongPlayer != null) {
            wrongPlayer.release();
            wrongPlayer = null;
        }

        if (correctPlayer != null) {
            correctPlayer.release();
            correctPlayer = null;
        }

        if (clockTickPlayer != null) {
            clockTickPlayer.release();
            clockTickPlayer = null;
        }
    }

    /**
     * Saves adConfig under adConfigKey and parses it back, so the in-memory config always matches
     * what was just stored, including clicks recorded by markClicked.
     */
    public final void reloadAdConfig() {
        prefsStore.putValue(adConfigKey, adConfig.toJson());
        String data = prefsStore.getValue(adConfigKey, "");
        adConfig = new AdsConfig(data);
    }

    /**
     * Loads a bottom-centre Unity banner only when online, Unity is initialised and the banner
     * placement is ready; otherwise it does nothing, and onUnityAdsReady calls it again once a
     * placement becomes ready. The loaded view arrives in UnityBannerListener.onUnityBannerLoaded,
     * which adds it to adsContainer.
     */
    public final void loadUnityBanner(){
        if (AppUtils.isOffline(context)) return;

        boolean unityReady = UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId);
        if (unityReady) {
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(DragDropInTable.this, adConfig.unityBanner.adsId);
        }
    }

    /**
     * One countdown tick: shows secondsLeft, ends the round as timed out at 0, and otherwise plays
     * the tick sound, decrements and schedules itself again after 1000 ms. With game.time "3", the
     * dealing step shows 3, then ticks show 2, 1 and 0, and the 0 tick calls endRound(true) about
     * three seconds after the numbers appear.
     */
    public final void runCountdown() {
        if (roundFinished) return;
        String text = secondsLeft + "";
        timerView.setText(text);
        if (secondsLeft == 0){
            endRound(true);
        }
        else {

            // The default "1" means the tick sound plays unless the setting was stored with
            // another value; the same check gates the other sound effects.
            if (prefsStore.getValue("SettingEffectSound", "1").compareTo("1") == 0) clockTickPlayer.start();
            secondsLeft--;

            tickHandler.postDelayed(() -> runCountdown(), 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code the low-balance dialog uses to open Purchase, so the user is
        // read again and the next Done press checks the charge against any points bought.
        if (requestCode == 1001){
            String strUser = prefsStore.getValue(AppUtils.userDataKey, "");
            userData = new User(strUser);
        }
    }

    @Override
    public void onBackPressed() {
        // Releases speech and sounds before finishing so they stop at once, instead of waiting for
        // onDestroy, which calls releaseMedia again.
        releaseMedia();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_drop_in_table);
        context = DragDropInTable.this;

        prefsStore = PrefStore.getInstance(this);

        clockTickPlayer = MediaPlayer.create(context, R.raw.clock_tick);
        wrongPlayer = MediaPlayer.create(context, R.raw.answer_wrong);
        correctPlayer = MediaPlayer.create(context, R.raw.answer_correct);

        // The engine reports readiness later through onInit; pitch and rate are set at once,
        // before the language is.
        tts = new TextToSpeech(this, this);

        tts.setPitch(0.2f); // set pitch level
        tts.setSpeechRate(2f); // set speech speed rate

        getSupportActionBar().setTitle("Sorting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        roundValueView = findViewById(R.id.round_value);
        pointsView = findViewById(R.id.user_points);
        timerView = findViewById(R.id.timer);
        questionTitleView = findViewById(R.id.question_title);

        dataContainer = findViewById(R.id.data_container);

        selectedNumbers = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // The starting game arrives as a string extra that GameInfo parses; startRound keeps it as
        // currentGame.
        String data = extras.getString("current_game");
        GameInfo game = new GameInfo(data);

        // Selects the stored list of sorting games that startRound reads and recordResult writes
        // back.
        gamesKey = AppUtils.sortingNumbersKey;

        String strUser = prefsStore.getValue(AppUtils.userDataKey, "");
        userData = new User(strUser);

        doneButton = findViewById(R.id.btn_done);
        // While a round runs, Done ends it as not timed out; once endRound has set the text to
        // "Next Round", the same button charges chargePoints and starts the next round. With
        // totalPoints "10" and chargePoints "3" the balance becomes 7, is saved and the round
        // advances; with totalPoints "2" the result is -1, so the low-balance dialog opens and
        // nothing is charged.
        ScalePressEffect.applyTo(doneButton).withClickListener(view -> {
            if (!roundFinished) {
                endRound(false);
                return;
            }

            //charge point
            int charge = Integer.parseInt(currentGame.chargePoints);
            int balance = Integer.parseInt(userData.totalPoints) - charge;
            if (balance >= 0) {
                userData.totalPoints = "" + balance;
                prefsStore.putValue(AppUtils.userDataKey, userData.toJson());

                // A press after round 5 takes currentRound to 6, which triggers the level step
                // below and a restart at round 1.
                currentRound += 1;
                if (currentRound > 5) {
                    // typeId is the 1-based level; recordResult keeps the current game at index
                    // typeId - 1, so games.get(level) is the entry after it, e.g. typeId "2" picks
                    // index 2.
                    int level = Integer.parseInt(currentGame.typeId);

                    //trying to store last level and point
                    String storedList = prefsStore.getValue(AppUtils.gameCategoryListKey, "");
                    ArrayList<GameInfo> list = currentGame.parseList(storedList, AppUtils.gameCategoryListKey);
                    GameInfo info = list.get(5);
                    info.resultStatus = "" + level;
                    String listJson = currentGame.listToJson(list, AppUtils.gameCategoryListKey);
                    prefsStore.putValue(AppUtils.gameCategoryListKey, listJson);

                    // When the finished game is the last in the list, currentGame stays as it is
                    // and the same level restarts at round 1.
                    if (level < games.size())
                        currentGame = games.get(level);
                    currentRound = 1;
                    startRound(currentGame, 1);
                } else {
                    startRound(currentGame, currentRound);
                }
            } else {
                // Tapping outside cannot close this dialog; Cancel only dismisses it, and Purchase
                // dismisses it and opens Purchase with request code 1001, handled in
                // onActivityResult.
                Dialog dialogLow = new Dialog(context);
                dialogLow.setContentView(R.layout.low_balance);
                dialogLow.setCanceledOnTouchOutside(false);
                Window window = dialogLow.getWindow();
                window.getAttributes().windowAnimations = R.style.dialog_animation;

                dialogLow.show();

                TextView cancel = dialogLow.findViewById(R.id.p_btn_cancel);
                TextView purchase = dialogLow.findViewById(R.id.p_btn_purchase);
                ScalePressEffect.applyTo(cancel).withClickListener(view1 -> dialogLow.dismiss());

                ScalePressEffect.applyTo(purchase).withClickListener(view1 -> {
                    dialogLow.dismiss();
                    //go to purchase page
                    Intent purchaseIntent = new Intent(context, Purchase.class);
                    startActivityForResult(purchaseIntent, 1001);
                });

            }
        });

        currentRound = 1;
        selectedNumbers = new ArrayList<>();

        // The adapter gets this activity as its SelectionListener, so a selected item reaches
        // onSelected, which starts the drag through itemTouchHelper.
        adapter = new DragAdapter(context, selectedNumbers, this, false, true);
        dataContainer.setHasFixedSize(true);
        // A staggered grid with one span and vertical orientation lays the numbers out as a single
        // vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        dataContainer.setLayoutManager(manager);
        dataContainer.setAdapter(adapter);

        // The callback is built over the adapter, and attaching the helper to the container lets
        // items be moved by drag; itemTouchHelper must exist before the first item is selected.
        DragCallback callback = new DragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(dataContainer);
        startRound(game, currentRound);

        AppUtils.logEvent("Sorting number Played by " + userData.firstName, context);

        // Offline sessions skip all ad setup, so adConfig and adConfigKey stay null. Code that
        // reads them later, such as recordResult after round 5, first returns on a null adConfig.
        if (AppUtils.isOffline(context)) return;

        //ads
        adConfigKey = "question";
        String adsData = prefsStore.getValue(adConfigKey, "");
        adConfig = new AdsConfig(adsData);

        // Each opening of this screen increments the counters of the five full-screen formats
        // first and then runs their expiry resets, so a reset takes effect after the increment.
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

        // Saves the counters changed above before any banner choice reads them.
        reloadAdConfig();

        //Init Unity ad
        unityAdsListener = new UnityAdsListener();
        // Unity is initialised only once per process, but the listener is set on every opening so
        // this screen receives the events; onDestroy removes it.
        if (!UnityAds.isInitialized()) UnityAds.initialize(DragDropInTable.this, adConfig.unityGameId, unityAdsListener);
        UnityAds.setListener(unityAdsListener);

        // Only one banner is shown: Google first, then Facebook, then Unity, each needing isOn
        // "1" and isUserClicked "0".
        if (adConfig.googleBanner.isOn.compareTo("1") == 0 &&
                adConfig.googleBanner.isUserClicked.compareTo("0") == 0) {
            if (!AppUtils.isOffline(context)) {
                LinearLayout admobContainer = findViewById(R.id.adsContainer);

                com.google.android.gms.ads.AdView googAdView = new com.google.android.gms.ads.AdView(context);
                googAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                googAdView.setAdUnitId(adConfig.googleBanner.adsId);
                // The banner view is added to adsContainer with match-parent width and height.
                admobContainer.addView(googAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                AdRequest adRequest;
                // When isTesting is "1" the request registers the device id from
                // R.string.test_device as a test device; the same choice is repeated for the
                // full-screen requests in recordResult.
                if (adConfig.isTesting.compareTo("1") == 0) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice(getString(R.string.test_device));
                    adRequest = builder.build();
                }
                else {
                    adRequest = new AdRequest.Builder().build();
                }

                googAdView.loadAd(adRequest);
                googAdView.setAdListener(new TableBannerListener(this));
            }
        } else if (adConfig.fbBanner.isOn.compareTo("1") == 0 &&
                adConfig.fbBanner.isUserClicked.compareTo("0") == 0) {

            if (!AppUtils.isOffline(context)) {
                LinearLayout admobContainer = findViewById(R.id.adsContainer);
                AdView fbAdView = new AdView(this, adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                admobContainer.addView(fbAdView);

                fbAdView.loadAd();
                fbAdView.setAdListener(new TableFacebookBannerListener(this));
          }
        } else if (adConfig.unityBanner.isOn.compareTo("1") == 0 &&
                adConfig.unityBanner.isUserClicked.compareTo("0") == 0
                && UnityAds.isInitialized()) {
            loadUnityBanner();
        }
    }

    // Registered with Unity while this screen lives.
    public IUnityAdsListener unityAdsListener;

    @Override
    public void onDestroy() {
        // The listener is removed before media is released so Unity callbacks stop reaching this
        // screen once it is being destroyed.
        UnityAds.removeListener(unityAdsListener);
        releaseMedia();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The US locale is set only on success; if the engine fails to start, speak is still
        // called later with the engine left as it is.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows only the Up arrow enabled
        // in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes without calling releaseMedia itself; onDestroy releases speech and sounds
        // afterwards.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the user and the game list, resets the timer, title, labels and flags, then runs two
     * delayed steps: after 2000 ms it speaks the instruction, and 1000 ms later it deals the
     * numbers and takes the first countdown tick. The list and Done button stay hidden for those
     * three seconds, so the player cannot answer early.
     */
    public final void startRound(GameInfo game, int roundNumber) {

        String strUser = prefsStore.getValue(AppUtils.userDataKey, "");
        userData = new User(strUser);

        currentGame = game;

        timerView.setBackgroundResource(R.drawable.circle_fill_yellow);

        games = new ArrayList<>();
        String lastData = prefsStore.getValue(gamesKey, "");
        games = currentGame.parseList(lastData, gamesKey);

        // The action bar title becomes the level_dash string followed by typeId.
        String title = getString(R.string.level_dash) + currentGame.typeId;
        getSupportActionBar().setTitle(title);

        roundFinished = false;
        // A tick still pending from the last round is dropped, so only one countdown runs.
        tickHandler.removeCallbacksAndMessages(null);
        questionTitleView.setText("");
        pointsView.setText(getString(R.string.v_points, userData.totalPoints));
        roundValueView.setText(getString(R.string.m_Round, roundNumber));

        // secondsLeft is reset before the delays so the timer shows the full time while the
        // instruction plays.
        secondsLeft = Integer.parseInt(game.time);
        String secondsText = secondsLeft + "";
        timerView.setText(secondsText);
        dataContainer.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);

        doneButton.setText("Done");

        String questionText = "";
        // secondDigit "1" selects the ascending prompt and any other value the descending one.
        if (Integer.parseInt(game.secondDigit) == 1) questionText = "Arrange all numbers in ascending order.";
        else questionText = "Arrange all numbers in descending order.";

        String finalQuestionText = questionText;
        questionTitleView.setText(questionText);
        new Handler().postDelayed(() ->{
            speak(finalQuestionText);

            new Handler().postDelayed(() ->{
                int count = Integer.parseInt(game.firstDigit);

                ArrayList<Integer> numbers = new ArrayList<>();
                ArrayList<Integer> pool = new ArrayList<>();

                // The pool holds the 90 two-digit numbers from 10 to 99, so the dealt numbers are
                // always distinct.
                for (int i = 10; i <= 99; i++) {
                    int rd = i;
                    if (rd != -1) pool.add(rd);
                }

                Collections.shuffle(pool);
                // Takes the first firstDigit entries of the shuffled pool, e.g. firstDigit "4"
                // ("4 Numbers") gives 4 distinct numbers; a count above 90 would throw IndexOutOfBounds.
                for (int i = 0; i < count; i++) numbers.add(pool.get(i));

                selectedNumbers = numbers;

                dataContainer.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                // The adapter's reorderable flag is set true only here, while a round runs;
                // endRound sets it false when the round ends.
                adapter.reorderable = true;
                adapter.items = selectedNumbers;
                adapter.notifyDataSetChanged();

                adapter.notifyDataSetChanged();

                // The round can already be over here if the screen was left during the delays,
                // since releaseMedia sets roundFinished and nulls clockTickPlayer; returning
                // avoids starting a countdown.
                if (roundFinished) return;

                // The first tick runs inline, matching runCountdown, so the countdown starts the
                // moment the numbers appear; later ticks go through runCountdown on tickHandler.
                String timerText = secondsLeft + "";
                timerView.setText(timerText);
                if (secondsLeft == 0){
                    endRound(true);
                }
                else {

                    if (prefsStore.getValue("SettingEffectSound", "1").compareTo("1") == 0) clockTickPlayer.start();
                    secondsLeft--;

                    tickHandler.postDelayed(this::runCountdown, 1000);
                }

            },1000);
        },2000);
    }  //End Start Round

    /**
     * Ends the round once, freezes the list, and compares the player's order with a sorted copy,
     * reversed when secondDigit is 2. Because roundFinished becomes true, a Done press racing the
     * timeout is ignored and the next scheduled tick returns. Example: the player leaves [42, 17,
     * 88]; the ascending answer is [17, 42, 88], so it is wrong, and the descending answer would
     * be [88, 42, 17].
     */
    public final void endRound(boolean isTimedOut) {

        if (roundFinished) return;

        roundFinished = true;

        // The label change marks that the next Done press starts a new round instead of ending
        // this one.
        doneButton.setText("Next Round");

        String selectedText = selectedNumbers.toString();

        int sortType = Integer.parseInt(currentGame.secondDigit);
        adapter.reorderable = false;
        adapter.notifyDataSetChanged();

        ArrayList<Integer> correctList = new ArrayList<>();

        for (int i = 0; i < selectedNumbers.size(); i++) {
            int number = selectedNumbers.get(i);
            correctList.add(number);
        }

        Collections.sort(correctList);
        if (sortType == 2) Collections.reverse(correctList);

        // ArrayList.equals compares element by element in order, so only the exact expected
        // sequence counts as correct.
        if (correctList.equals(selectedNumbers)) {

            speak("wow. your answer is correct.");
            recordResult(true, isTimedOut);
        } else {
            if (isTimedOut) speak("Sorry. Timeout.");
            else speak("Sorry. your answer is not correct.");

            recordResult(false, isTimedOut);
        }
    } // End endRound

    /**
     * Updates the per-game win/loss counters, awards winPoints on a win, stores the task progress
     * and the game list, and after round 5 tries at most one full-screen ad, taking the first ad
     * network whose isOn is "1" and isUserClicked is "0".
     */
    public final void recordResult(boolean win, boolean isTimedOut) {

        if (win) {
            int won = Integer.parseInt(currentGame.totalWin);
            won += 1;
            currentGame.totalWin = won + "";
            int played = Integer.parseInt(currentGame.totalPlayed);
            played += 1;
            currentGame.totalPlayed = played + "";
            int winPoints = Integer.parseInt(currentGame.winPoints);
            int points = Integer.parseInt(userData.totalPoints);
            points += winPoints;
            userData.totalPoints = points + "";
            prefsStore.putValue(AppUtils.userDataKey, userData.toJson());

            timerView.setBackgroundResource(R.drawable.circle_fill_green);
            timerView.setText("\uD83D\uDE00");

            if (prefsStore.getValue("SettingEffectSound", "1").compareTo("1") == 0) correctPlayer.start();

        } else {
            int loose = Integer.parseInt(currentGame.totalLoose);
            loose += 1;
            currentGame.totalLoose = loose + "";
            int played = Integer.parseInt(currentGame.totalPlayed);
            played += 1;
            currentGame.totalPlayed = played + "";

            timerView.setBackgroundResource(R.drawable.circle_fill_red);
            if (!isTimedOut) timerView.setText("\uD83D\uDE21");
            else timerView.setText("\uD83E\uDD14");

            if (prefsStore.getValue("SettingEffectSound", "1").compareTo("1") == 0) wrongPlayer.start();
        }

        // recordProgress returns -1 when no task was completed by this result; any other value
        // leads to a notification.
        int completedTask = AppUtils.taskData.recordProgress(currentGame.name, currentGame.level, win);
        AppUtils.saveTasks(prefsStore);
        if (completedTask != -1) {

            String title = "Task Center";
            String message = "Your one task have completed. Please collect your points before expire.";
            AppUtils.showNotification(context, title, message);
        }

        //do new count
        int wins = Integer.parseInt(currentGame.totalWin);
        int played = Integer.parseInt(currentGame.totalPlayed);
        // played is at least 1 after the increment above, so the division is defined; it is
        // integer division, e.g. 7 wins of 9 played gives 77, which is above 70 and below 91, so
        // the status is the best string.
        int percentage = wins * 100 / played;

        currentGame.winPercentage = percentage + "";

        String status = "";
        // The thresholds are strict, so exactly 90 percent falls to the best string and exactly 30
        // to needtoimprove.
        if (percentage > 90) status = getString(R.string.excellent);
        else if (percentage > 70) status = getString(R.string.best);
        else if (percentage > 50) status = getString(R.string.better);
        else if (percentage > 30) status = getString(R.string.good);
        else status = getString(R.string.needtoimprove);

        currentGame.resultStatus = status;

        int level = Integer.parseInt(currentGame.typeId);

        // The entry at typeId - 1 is swapped for the updated currentGame, keeping every other game
        // in its place before the list is saved.
        games.remove(level - 1);
        games.add(level - 1, currentGame);

        String data = currentGame.listToJson(games, gamesKey);
        prefsStore.putValue(gamesKey, data);

        // Only the result of round 5 can lead to a full-screen ad; earlier rounds end after the
        // saves above.
        if (currentRound == 5) {

            // Offline or no adConfig means no ad and nothing else to do, since the result was already saved
            // above.
            if (adConfig == null || AppUtils.isOffline(context)) return;

            if ( adConfig.googleInterstitial.isOn.compareTo("1") == 0 &&
            adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0) {
                if (!AppUtils.isOffline(context)) {
                    // A wait dialog is shown while the ad loads and is passed to the listener
                    // together with the ad object.
                    ProgressDialog pDialog = new ProgressDialog(context);
                    pDialog.setMessage(getString(R.string.please_wait));
                    pDialog.show();
                    com.google.android.gms.ads.InterstitialAd adInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                    adInterstitial.setAdUnitId(adConfig.googleInterstitial.adsId);
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    }
                    else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adInterstitial.loadAd(adRequest);
                    adInterstitial.setAdListener(new TableInterstitialListener(this, pDialog, adInterstitial));
                }
            } else if (adConfig.googleRewards.isOn.compareTo("1") == 0 &&
            adConfig.googleRewards.isUserClicked.compareTo("0") == 0) {
                if (!AppUtils.isOffline(context)) {
                    ProgressDialog pDialog = new ProgressDialog(context);
                    pDialog.setMessage(getString(R.string.please_wait));
                    pDialog.show();

                    RewardedVideoAd mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                    AdRequest adRequest;
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addTestDevice(getString(R.string.test_device));
                        adRequest = builder.build();
                    }
                    else {
                        adRequest = new AdRequest.Builder().build();
                    }

                    mRewardedVideoAd.loadAd(adConfig.googleRewards.adsId, adRequest);

                    mRewardedVideoAd.setRewardedVideoAdListener(new TableRewardedVideoListener(this, pDialog, mRewardedVideoAd));
                }
            } else if (adConfig.fbInterstitial.isOn.compareTo("1") == 0 &&
                    adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0) {

                if (!AppUtils.isOffline(context)) {
                    ProgressDialog pDialog = new ProgressDialog(context);
                    pDialog.setMessage(getString(R.string.please_wait));
                    pDialog.show();

                    // The listener is set before loadAd so the load callbacks reach it.
                    InterstitialAd interstitialAd = new InterstitialAd(context, adConfig.fbInterstitial.adsId);
                    interstitialAd.setAdListener(new TableFacebookInterstitialListener(this, pDialog, interstitialAd));
                    interstitialAd.loadAd();
                }
            } else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 &&
                    adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0
                    && UnityAds.isInitialized()) {
                if (!AppUtils.isOffline(context)) {
                    boolean unityReady = UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.adsId);
                    if (unityReady) {
                        UnityAds.show(DragDropInTable.this, adConfig.unityInterstitial.adsId);
                        // The Unity ad is marked clicked and the config saved right after show is
                        // called, not when the ad finishes.
                        adConfig.unityInterstitial.markClicked();
                        reloadAdConfig();
                    }
                }
            } else if (adConfig.unityRewards.isOn.compareTo("1") == 0 &&
                    adConfig.unityRewards.isUserClicked.compareTo("0") == 0 && UnityAds.isInitialized()) {
                if (!AppUtils.isOffline(context)) {
                    boolean unityReady = UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.adsId);
                    if (unityReady) {
                        UnityAds.show(DragDropInTable.this, adConfig.unityRewards.adsId);
                        adConfig.unityRewards.markClicked();
                        reloadAdConfig();
                    }
                }
            }
        }
    }

    /**
     * Adds points to the stored total and saves the user at once; pointsView is not updated here
     * and shows the new total at the next startRound.
     */
    public static void addPoints(DragDropInTable activityInstance, int points) {
        int total = Integer.parseInt(activityInstance.userData.totalPoints);
        total += points;
        activityInstance.userData.totalPoints = total + "";
        activityInstance.prefsStore.putValue(AppUtils.userDataKey, activityInstance.userData.toJson());
    }

    /**
     * Speaks text with QUEUE_FLUSH, which cuts off speech still playing, e.g. a result phrase from
     * endRound replaces an unfinished instruction. The text doubles as the utterance id; a new,
     * empty progress listener is set on each call, and below Lollipop nothing is spoken.
     */
    public final void speak(String text) {

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
            }

            @Override
            public void onError(String utteranceId) {
            }
        });

        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, tts.QUEUE_FLUSH, params, text);
        }

    }

    /**
     * Starts a drag on the touched item straight away through the helper's own start-drag,
     * which checks that dragging is allowed and that the holder belongs to this RecyclerView,
     * then resets velocity tracking before selecting it for drag.
     */
    @Override
    public void onSelected(RecyclerView.ViewHolder viewHolder) {
        // start dragging the selected item through the item touch helper
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Receives Unity ad events for this screen while it is registered in onCreate; onDestroy
     * removes it.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {

            // The banner decision runs on the UI thread; a Unity banner is loaded only if neither
            // the Google nor the Facebook banner qualifies and the ready zone is the Unity banner
            // placement with isOn "1" and isUserClicked "0".
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean googleBanner = adConfig.googleBanner.isOn.compareTo("1") == 0 &&
                            adConfig.googleBanner.isUserClicked.compareTo("0") == 0;

                    boolean fbBanner = adConfig.fbBanner.isOn.compareTo("1") == 0 &&
                            adConfig.fbBanner.isUserClicked.compareTo("0") == 0;

                    // the Unity banner is only used when no other banner is active
                    if (!googleBanner && !fbBanner) {
                        if (zoneId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1") == 0 &&
                                adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                            loadUnityBanner();
                        }
                    }
                }
            });

        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            String logMessage = "onUnityAdsFinish: " + zoneId + " - " + finishState;

            // Points are added when the rewarded placement was watched to the end while rewarded
            // ads are enabled.
            if (finishState == UnityAds.FinishState.COMPLETED && zoneId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") == 0) {
                // rewardPointUnity is parsed as an int and added through addPoints, which saves
                // the user immediately.
                int rewardPoint = Integer.parseInt(adConfig.rewardPointUnity);
                addPoints(DragDropInTable.this, rewardPoint);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String logMessage = "onUnityAdsError: " + error + " - " + message;
        }
    }

    /**
     * Places loaded Unity banners and records banner clicks in adConfig.
     */
    public class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // The banner view is added to the same adsContainer used by the Google and Facebook
            // banners, filling its width and height.
            LinearLayout admobContainer = findViewById(R.id.adsContainer);
            admobContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
        }

        @Override
        public void onUnityBannerShow(String placementId) {
        }

        /**
         * A banner click is marked and saved, so the stored flag can turn the Unity
         * banner off on later launches.
         */
        @Override
        public void onUnityBannerClick(String placementId) {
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
}
