/*
 * Runs a timed guessing game: one to four items (colored color names, numbers or letters) are laid
 * out, and the player must pick the target item's text among four answer buttons. setupRound
 * builds each round from the current GameInfo and posts a delayed runnable. countDown ticks once
 * per second until checkAnswer scores the round, updates the game statistics and the player's
 * points in PrefStore, and after round five may show an interstitial or rewarded ad. The Next
 * button charges points and advances the round; after five rounds it moves to the next entry of
 * the game list. The shared closed flag makes countDown and checkAnswer stop once set; checkAnswer
 * and releaseResources set it, and the ad configuration is read at start-up and written back
 * through loadAdConfig.
 */
package com.renvovio.braingame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

import app.game.ui.DelayedShowRunnable;
import app.game.ui.GuessInterstitialListener;
import app.game.ui.GuessFacebookBannerListener;
import app.game.ui.GuessDialogDismissListener;
import app.game.ui.GuessFacebookInterstitialListener;
import app.game.ui.GuessRewardedVideoListener;
import app.game.ui.GuessBannerListener;
import app.game.ui.GuessQuestionRunnable;
import app.game.ui.PurchaseClickListener;
import app.game.ui.TtsListener;
import app.game.model.AdsConfig;
import app.game.model.BrainDb;
import app.game.model.GameInfo;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/*GuessQuestion Activity*/
public class GuessQuestion extends AppCompatActivity implements TextToSpeech.OnInitListener {

    //TextToSpeech object
    public TextToSpeech tts;

    //Color View variables
    public TextView colorView1;
    public TextView colorView2;
    public TextView colorView3;
    public TextView colorView4;

    //This variable is used for Holding Multiple colors Text view
    public ArrayList<TextView> colorViews = new ArrayList<>();

    //These variable is used to hold answer
    public ArrayList<TextView> answerViews = new ArrayList<>();

    //TextView Variable
    public TextView timerView;
    public TextView pointsView;
    public TextView messageView;
    public TextView roundView;

    //Variable used to hold Cuurent Game
    public GameInfo currentGame;
    //ArrayList to holds Games List
    public ArrayList<GameInfo> games;

    //LinearLayout variable
    public LinearLayout buttonContainer;

    //Prefstore variable
    public PrefStore prefs;
    //User variable
    public User player;

    //MediaPlayer variable
    public MediaPlayer wrongSound;
    public MediaPlayer correctSound;
    public MediaPlayer tickSound;

    //Game state
    public int correctColorIndex;
    /**
     * Target number (0 to 99) or letter index (0 to 25) for the number and alphabet games;
     * setupRound resets it to 0, so it stays 0 in the color game.
     */
    public int correctNumber;
    /**
     * Index in colorViews of the target item, picked at random each round.
     */
    public int correctPosition;
    /**
     * Seconds remaining in the countdown; checkAnswer forces it to 0.
     */
    public int timeLeft;
    /**
     * Round within the current game, from 1 to 5; the Next button raises it and wraps it back to 1
     * after the fifth round.
     */
    public int round;
    /**
     * One of the GAME_TYPE constants, read from the "game_type" extra; any other value leaves
     * gameKey null.
     */
    public int gameType;
    public Context context;
    /**
     * Once true, countDown and checkAnswer return at once, so a round is scored a single time;
     * checkAnswer and releaseResources set it.
     */
    public boolean closed;

    //Preference key of the current game list
    public String gameKey;

    //Constant values for game type
    private static final int GAME_TYPE_COLOR = 1;
    private static final int GAME_TYPE_COLOR_NUMBER = 2;
    private static final int GAME_TYPE_NUMBER_ONLY = 3;
    private static final int GAME_TYPE_ALPHABET = 4;

    //AdsConfig Variable
    public AdsConfig adConfig;
    //This variable is used to load data from adConfig
    public String adConfigKey;

    /**
     * Reads the game entry and type from the intent extras, so getExtras must not be null and must
     * hold "current_game". It then loads the game list, player and ad configuration from
     * PrefStore, wires the views and buttons, places at most one banner, and starts the first
     * round.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_question);
        context = this;
        //Creating object for preference
        prefs = PrefStore.getInstance(this);

        //Catching intent for retrieving data for extraBundle based on the key
        Intent activityThatCalled = getIntent();
        Bundle extraBundle = activityThatCalled.getExtras();
        //Initialize the value to Cuurent Game
        currentGame = new GameInfo(extraBundle.getString("current_game"));
        //Set initial value to Round
        round = 1;
        //Get the current Game type
        gameType = extraBundle.getInt("game_type");
        // gameKey selects the stored list that games is parsed from here and written back to in
        // checkAnswer.
        if (gameType == GAME_TYPE_COLOR) gameKey = AppUtils.colorGameListKey;
        else if (gameType == GAME_TYPE_COLOR_NUMBER)
            gameKey = AppUtils.colorNumberGameListKey;
        else if (gameType == GAME_TYPE_NUMBER_ONLY) gameKey = AppUtils.onlyNumberGameListKey;
        else if (gameType == GAME_TYPE_ALPHABET) gameKey = AppUtils.guessAlphabetKey;
        // The activity is its own OnInitListener, so onInit sets US English once the engine
        // reports success; pitch and rate are set right away, before init finishes.
        tts = new TextToSpeech(this, this);
        // The pitch of your TTS object’s sound: 0.2 for low-pitched sound, 2 for high-pitched
        tts.setPitch(0.2f);
        //The speed at which your TTS object speaks: 0.2 for super slow speech, 2 for very fast speech
        tts.setSpeechRate(2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Retrieve sound and initial their value
        tickSound = MediaPlayer.create(context, R.raw.clock_tick);
        wrongSound = MediaPlayer.create(context, R.raw.answer_wrong);
        correctSound = MediaPlayer.create(context, R.raw.answer_correct);

        // Replaced by the parsed list two statements later; a missing key yields "" for parseList.
        games = new ArrayList<>();

        //Retriving game based on key and get the json data
        String json = prefs.getValue(gameKey, "");
        //Parse the json data into the games list
        games = currentGame.parseList(json, gameKey);

        //Retriving user data based on key
        String userData = prefs.getValue(AppUtils.userDataKey, "");
        //player Object of type User
        player = new User(userData);

        roundView = findViewById(R.id.round_value);
        pointsView = findViewById(R.id.user_points);

        //Get reference to user input messages and set the initial text to 'Remember the Color'
        messageView = findViewById(R.id.txt_message);
        // Default text for the color game; the checks below overwrite it for the other three
        // types.
        messageView.setText(getString(R.string.remember_color));
        //Set the message text based on selected game type
        if (gameType == GAME_TYPE_COLOR_NUMBER)
            messageView.setText(getString(R.string.Remember_Color_And_Number));
        else if (gameType == GAME_TYPE_NUMBER_ONLY)
            messageView.setText(getString(R.string.Remember_Number));
        else if (gameType == GAME_TYPE_ALPHABET)
            messageView.setText(getString(R.string.remember_alphabet));

        //start the move_left_to_right animation to roundView
        Animation lToRAnim = AnimationUtils.loadAnimation(this, R.anim.move_left_to_right);
        roundView.startAnimation(lToRAnim);

        //start the move_right_to_left animation to pointView
        Animation rToLAnim = AnimationUtils.loadAnimation(this, R.anim.move_right_to_left);
        pointsView.startAnimation(rToLAnim);

        //Get the reference for timer TextView
        timerView = findViewById(R.id.timer);

        //Get the reference of all answer TextView (i.e. Button)
        TextView answer1 = findViewById(R.id.answer1);
        TextView answer2 = findViewById(R.id.answer2);
        TextView answer3 = findViewById(R.id.answer3);
        TextView answer4 = findViewById(R.id.answer4);

        //Add the answers TextView into the answerViews Collection
        answerViews.add(answer1);
        answerViews.add(answer2);
        answerViews.add(answer3);
        answerViews.add(answer4);

        //Get the reference of all color TextView
        colorView1 = findViewById(R.id.color_1);
        colorView2 = findViewById(R.id.color_2);
        colorView3 = findViewById(R.id.color_3);
        colorView4 = findViewById(R.id.color_4);

        //Set the visibility to GONE
        colorView1.setVisibility(View.GONE);
        colorView2.setVisibility(View.GONE);
        colorView3.setVisibility(View.GONE);
        colorView4.setVisibility(View.GONE);

        //Get the reference of the LinearLayout which contains the Dashboard and Next buttons
        buttonContainer = findViewById(R.id.btn_container);

        //Get the reference of the Dashboard and Next buttons
        TextView dashboardBtn = findViewById(R.id.btn_dashboard);
        TextView nextBtn = findViewById(R.id.btn_nextround);

        //Attach ScalePressEffect to the dashboardBtn
        ScalePressEffect.applyTo(dashboardBtn).withClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardClicked(GuessQuestion.this);
            }
        });

        //Attach ScalePressEffect to the nextBtn and if clicked do this ---
        ScalePressEffect.applyTo(nextBtn).withClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Charges chargePoints against totalPoints, and both must be integer text.
                // Example: 25 points with a charge of 10 leaves 15, which is saved before the
                // round advances. With 5 points, 5 - 10 = -5, so the low balance dialog opens and
                // nothing is charged.
                int gamePoint = Integer.parseInt(currentGame.chargePoints);
                int userPoint = Integer.parseInt(player.totalPoints);
                int finalPoints = userPoint - gamePoint;
                //If the user has enough points, charge the game points and start the next round,
                //otherwise show the low balance dialog

                if (finalPoints >= 0) {
                    player.totalPoints = "" + finalPoints;
                    prefs.putValue(AppUtils.userDataKey, player.toJson());
                    round = round + 1;
                    // After the fifth round, this game type's category entry gets resultStatus set
                    // to typeId, the category list is saved, and play moves to the next game.
                    // Because checkAnswer stores the game at index typeId - 1, games.get(typeId)
                    // is the following entry; when typeId equals games.size() the current game
                    // stays and only the round resets.
                    if (round > 5) {

                        int typeId = Integer.parseInt(currentGame.typeId);
                        String str = prefs.getValue(AppUtils.gameCategoryListKey, "");
                        ArrayList<GameInfo> categories = currentGame.parseList(str, AppUtils.gameCategoryListKey);

                        // Each game type has a fixed position in the category list: 1 number, 2
                        // color, 3 color-number, 4 alphabet, so that list needs at least five
                        // entries.
                        if (gameType == GAME_TYPE_COLOR) {
                            categories.get(2).resultStatus = "" + typeId;
                        } else if (gameType == GAME_TYPE_COLOR_NUMBER) {
                            categories.get(3).resultStatus = "" + typeId;
                        } else if (gameType == GAME_TYPE_NUMBER_ONLY) {
                            categories.get(1).resultStatus = "" + typeId;
                        } else if (gameType == GAME_TYPE_ALPHABET) {
                            categories.get(4).resultStatus = "" + typeId;
                        }

                        prefs.putValue(AppUtils.gameCategoryListKey, currentGame.listToJson(categories, AppUtils.gameCategoryListKey));

                        if (typeId < games.size()) currentGame = games.get(typeId);
                        round = 1;
                    }
                    setupRound();
                } else {
                    // setCancelable(false) stops the back key and outside touches from dismissing
                    // the dialog, leaving only its two buttons.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.low_balance);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    dialog.show();

                    TextView pCancelBtn = dialog.findViewById(R.id.p_btn_cancel);
                    TextView pPurchaseBtn = dialog.findViewById(R.id.p_btn_purchase);

                    ScalePressEffect.applyTo(pCancelBtn).withClickListener(new GuessDialogDismissListener(GuessQuestion.this, dialog));
                    ScalePressEffect.applyTo(pPurchaseBtn).withClickListener(new PurchaseClickListener(GuessQuestion.this, dialog));
                }
            }
        });

        //Log which game was played
        if (gameType == GAME_TYPE_COLOR)
            AppUtils.logEvent("Color Guess Played by " + player.firstName, context);
        else if (gameType == GAME_TYPE_COLOR_NUMBER)
            AppUtils.logEvent("Color with number Guess  Played by " + player.firstName, context);
        else if (gameType == GAME_TYPE_NUMBER_ONLY)
            AppUtils.logEvent("Number Guess Played by " + player.firstName, context);
        else if (gameType == GAME_TYPE_ALPHABET)
            AppUtils.logEvent("Alphabet Guess Played by " + player.firstName, context);

        //logic to show banner at bottom
        if (!AppUtils.isOffline(context)) {
            // Ad settings for this screen are stored under the "question" key; when the key is
            // absent, AdsConfig receives "".
            adConfigKey = "question";
            String adConfigJson = prefs.getValue(adConfigKey, "");
            adConfig = new AdsConfig(adConfigJson);

            // Every screen open calls incrementCounter and then resetIfExpired on each of the five
            // placements. loadAdConfig then stores the result and rebuilds adConfig from the
            // stored JSON.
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

            loadAdConfig();

            // The listener is passed only when Unity is initialized for the first time. If Unity
            // was already initialized, setListener registers it instead.
            listener = new UnityAdsCallback(null);

            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(this, adConfig.unityGameId, listener);
            }
            UnityAds.setListener(listener);

            // Only one banner is placed. Google has priority over Facebook, and Facebook has
            // priority over Unity; each one must be enabled ("1") and not clicked ("0").
            if (adConfig.googleBanner.isOn.compareTo("1") == 0 && adConfig.googleBanner.isUserClicked.compareTo("0") == 0) {
                if (!AppUtils.isOffline(context)) {
                    LinearLayout layout = findViewById(R.id.adsContainer);
                    com.google.android.gms.ads.AdView gav = new com.google.android.gms.ads.AdView(context);
                    gav.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    gav.setAdUnitId(adConfig.googleBanner.adsId);
                    layout.addView(gav, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    AdRequest adRequest;
                    // When isTesting is "1", the request registers the test device string from
                    // resources.
                    if (adConfig.isTesting.compareTo("1") == 0) {
                        AdRequest.Builder b = new AdRequest.Builder();
                        b.addTestDevice(getString(R.string.test_device));
                        adRequest = b.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    gav.loadAd(adRequest);

                    // The listener is attached after loadAd and gets this activity as a reference.
                    gav.setAdListener(new GuessBannerListener(GuessQuestion.this));
                }

            } else if (adConfig.fbBanner.isOn.compareTo("1") == 0 && adConfig.fbBanner.isUserClicked.compareTo("0") == 0) {
                if (!AppUtils.isOffline(context)) {
                    LinearLayout layout = findViewById(R.id.adsContainer);

                    AdView adView = new AdView(context, adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    layout.addView(adView);

                    adView.loadAd();
                    adView.setAdListener(new GuessFacebookBannerListener(GuessQuestion.this));
                }
            } else if (adConfig.unityBanner.isOn.compareTo("1") == 0 && adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                // The Unity banner appears here only if Unity is already initialized; otherwise
                // onUnityAdsReady calls showUnityBanner when the banner placement becomes ready.
                if (UnityAds.isInitialized()) {
                    showUnityBanner();
                }
            }
        }
        //This function set values to all Views
        setupRound();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the bar shows no items; Home is handled in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish does not call releaseResources here; onDestroy calls it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void blink(final View view) {
        // Shrinks the view's width to 0 in 100 ms, then the end listener grows it back to full
        // width in another 100 ms, a 200 ms flip.
        final ObjectAnimator butAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f).setDuration(100);
        butAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator.ofFloat(view, "scaleX", 1f).setDuration(100).start();
            }
        });
        butAnim.start();
    }

    public final void setupRound() {

        // The player is reloaded each round, so the Next button's charge and any won points show
        // up in pointsView.
        String userData = prefs.getValue(AppUtils.userDataKey, "");
        player = new User(userData);

        getSupportActionBar().setTitle(getString(R.string.level_dash) + currentGame.typeId);

        pointsView.setText(getString(R.string.v_points, player.totalPoints));
        roundView.setText(getString(R.string.m_Round, round));

        // secondDigit is passed to DelayedShowRunnable, time starts the countdown, and firstDigit
        // decides how many items are shown; all three must be integer text.
        final int gameTimer = Integer.parseInt(currentGame.secondDigit);
        int time = Integer.parseInt(currentGame.time);
        int range = Integer.parseInt(currentGame.firstDigit);

        correctNumber = 0;
        colorViews = new ArrayList<>();

        colorViews.add(colorView1);

        // Item count follows the range's digit count. Example: firstDigit 150 passes > 9 and > 99,
        // giving three views; 5 gives one view and 1000 gives four.
        if (range > 9) {
            colorViews.add(colorView2);
        }
        if (range > 99) {
            colorViews.add(colorView3);
        }
        if (range > 999) {
            colorViews.add(colorView4);
        }

        // The color indexes are distinct, one per view. Example: with three views [6, 2, 4] and
        // correctPosition 1, correctColorIndex is 2, which is RED.
        ArrayList<Integer> colorIndexes = pickRandomSubset(0, 7, colorViews.size(), -1);
        correctPosition = randomInt(0, colorViews.size() - 1);
        correctColorIndex = colorIndexes.get(correctPosition);
        for (int i = 0; i < colorViews.size(); i++) {

            final int colorIndex = colorIndexes.get(i);

            // Each used view is reset to INVISIBLE and transparent, so the previous round's colors
            // do not carry over to a game type that sets no color.
            colorViews.get(i).setVisibility(TextView.INVISIBLE);
            colorViews.get(i).setBackgroundColor(Color.TRANSPARENT);

            // In the color games the name is drawn with text color equal to background color, so
            // the view shows as a plain block of that color.
            if (gameType == GAME_TYPE_COLOR || gameType == GAME_TYPE_COLOR_NUMBER) {
                colorViews.get(i).setText(colorName(colorIndex));

                // The order must match colorName, because one index picks both the name and the
                // color.
                final int[] colors = {Color.BLACK,
                        Color.GRAY,
                        Color.RED,
                        Color.GREEN,
                        Color.BLUE,
                        Color.YELLOW,
                        Color.CYAN,
                        Color.MAGENTA};

                colorViews.get(i).setTextColor(colors[colorIndex]);
                colorViews.get(i).setBackgroundColor(colors[colorIndex]);
            }
        }

        if (gameType == GAME_TYPE_COLOR_NUMBER || gameType == GAME_TYPE_NUMBER_ONLY) {

            // In the number games the numbers replace the color names; color-number keeps the
            // colored fill with white text, and number-only uses black text on a transparent
            // background.
            correctNumber = randomInt(0, 99);

            // Decoys are drawn from 0 to 99 without correctNumber, then correctNumber overwrites
            // correctPosition, so it appears exactly once and all values differ. Example:
            // correctNumber 42, picks [7, 88, 15], position 1 gives [7, 42, 15].
            ArrayList<Integer> numberIndexes = pickRandomSubset(0, 99, colorViews.size(), correctNumber);
            numberIndexes.set(correctPosition, correctNumber);

            for (int i = 0; i < colorViews.size(); i++) {
                int numberIndex = numberIndexes.get(i);

                colorViews.get(i).setText("" + numberIndex);

                colorViews.get(i).setTextColor(Color.WHITE);

                if (gameType == GAME_TYPE_NUMBER_ONLY) {
                    colorViews.get(i).setTextColor(Color.BLACK);
                }
            }

        } else if (gameType == GAME_TYPE_ALPHABET) {
            // Same scheme as the number games, with letter indexes 0 to 25 shown through letterAt.
            correctNumber = randomInt(0, 25);

            ArrayList<Integer> numberIndexes = pickRandomSubset(0, 25, colorViews.size(), correctNumber);
            numberIndexes.set(correctPosition, correctNumber);

            for (int i = 0; i < colorViews.size(); i++) {
                int numberIndex = numberIndexes.get(i);

                colorViews.get(i).setText(letterAt(numberIndex));
                colorViews.get(i).setTextColor(Color.BLACK);
            }
        }

        // The answer slot is chosen independently of correctPosition among the four buttons.
        int answerPosition = randomInt(0, 3);

        // Four distinct colors without the correct one are drawn, then one is overwritten with the
        // correct color, so it appears once among the answers.
        ArrayList<Integer> answerColorIndexes = pickRandomSubset(0, 7, answerViews.size(), correctColorIndex);
        answerColorIndexes.set(answerPosition, correctColorIndex);
        ArrayList<Integer> answerNumberIndexes = null;

        // A number pool is drawn for every type, including the color game, where the numbers are
        // not shown.
        if (gameType == GAME_TYPE_ALPHABET) {
            answerNumberIndexes = pickRandomSubset(0, 25, answerViews.size(), correctNumber);
        } else {
            answerNumberIndexes = pickRandomSubset(0, 99, answerViews.size(), correctNumber);
        }

        answerNumberIndexes.set(answerPosition, correctNumber);

        for (int i = 0; i < answerViews.size(); i++) {
            final int index = i;
            int colorIndex = answerColorIndexes.get(i);

            // The text is built exactly as correctText is in checkAnswer; the two must stay
            // identical, or no button will ever match.
            String text = colorName(colorIndex);

            if (gameType == GAME_TYPE_COLOR_NUMBER)
                text = text + "\n" + answerNumberIndexes.get(i);
            else if (gameType == GAME_TYPE_NUMBER_ONLY)
                text = "" + answerNumberIndexes.get(i);
            else if (gameType == GAME_TYPE_ALPHABET)
                text = letterAt(answerNumberIndexes.get(i));

            answerViews.get(i).setText(text);
            answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.k_black));
            answerViews.get(i).setVisibility(TextView.INVISIBLE);

            // The listener is attached again every round; it sends the button's current text,
            // captured through index, to checkAnswer.
            ScalePressEffect.applyTo(answerViews.get(i)).withClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    checkAnswer(answerViews.get(index).getText().toString());

                }
            });
        }

        // The timer is reset to the game's start value on a yellow background.
        timeLeft = time;
        timerView.setBackgroundResource(R.drawable.circle_fill_yellow);
        timerView.setText(timeLeft + "");

        // The Next and Dashboard buttons stay hidden until checkAnswer shows them.
        buttonContainer.setVisibility(TextView.INVISIBLE);

        // DelayedShowRunnable gets the secondDigit value and runs 1.5 s later on the thread that
        // created the Handler.
        new Handler().postDelayed(new DelayedShowRunnable(GuessQuestion.this, gameTimer), 1500);

    }

    /**
     * Shows the value, then either scores or decrements and reschedules itself through
     * GuessQuestionRunnable one second later. Example: starting at 3 it shows 3, 2, 1 and 0, one
     * per second, then calls checkAnswer("") as a timeout.
     */
    public final void countDown() {
        if (closed) {
            return;
        }
        timerView.setText(timeLeft + "");
        if (timeLeft == 0) {
            checkAnswer("");
        } else {
            timeLeft--;

            // The "SettingEffectSound" preference defaults to "1", so the tick plays unless the
            // setting holds another value.
            if (prefs.getValue("SettingEffectSound", "1").compareTo("1") == 0) {
                tickSound.start();
            }

            new Handler().postDelayed(new GuessQuestionRunnable(GuessQuestion.this), 1000);

        }
    }

    /**
     * Scores the round from the chosen button text: it colors the buttons, updates the game's win
     * and loss counts and the player's points, saves the game list, reports task progress and, on
     * round five, may show an ad.
     */
    public final void checkAnswer(String selectedAnswer) {
        if (closed) {
            return;
        }
        // Setting closed here makes any tick already posted, and any further button press, return
        // at once.
        timeLeft = 0;

        boolean result = true;
        boolean answered = false;
        closed = true;
        buttonContainer.setVisibility(TextView.VISIBLE);

        String correctText = colorName(correctColorIndex);
        if (gameType == GAME_TYPE_COLOR_NUMBER)
            correctText = correctText + "\n" + correctNumber;
        else if (gameType == GAME_TYPE_NUMBER_ONLY)
            correctText = correctNumber + "";
        else if (gameType == GAME_TYPE_ALPHABET)
            correctText = letterAt(correctNumber);

        correctText = "" + correctText;

        // Every button whose text equals the correct text turns green, on a timeout as well.
        for (int i = 0; i < answerViews.size(); i++) {
            if (answerViews.get(i).getText().toString().compareTo(correctText + "") == 0) {
                answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.k_green_1));
            }
        }

        // Any non-empty string compares greater than "", so only the timeout's "" counts as
        // unanswered, and that is a loss.
        if (selectedAnswer.compareTo("") > 0) {
            answered = true;

            for (int i = 0; i < answerViews.size(); i++) {
                // Only a wrong pick is painted red and sets result to false; a correct pick keeps
                // its green.
                if (answerViews.get(i).getText().toString().compareTo(selectedAnswer) == 0 && selectedAnswer.compareTo(correctText + "") != 0) {
                    answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context, R.color.k_red_1));
                    result = false;
                }
            }
        } else {
            result = false;
        }

        // A win raises totalWin and totalPlayed and adds winPoints to the player, saved at once.
        // Example: 15 points with winPoints 5 gives 20.
        if (result) {
            currentGame.totalWin = (Integer.parseInt(currentGame.totalWin) + 1) + "";
            currentGame.totalPlayed = (Integer.parseInt(currentGame.totalPlayed) + 1) + "";

            int newPoints = Integer.parseInt(currentGame.winPoints);
            int userPoints = Integer.parseInt(player.totalPoints) + newPoints;
            player.totalPoints = userPoints + "";
            prefs.putValue(AppUtils.userDataKey, player.toJson());

            timerView.setBackgroundResource(R.drawable.circle_fill_green);
            String winEmoji = "\uD83D\uDE00";

            timerView.setText(winEmoji);

            if (prefs.getValue("SettingEffectSound", "1").compareTo("1") == 0) {
                correctSound.start();
            }

        } else {
            // A loss, from a timeout or a wrong pick, raises totalLoose and totalPlayed.
            currentGame.totalLoose = (Integer.parseInt(currentGame.totalLoose) + 1) + "";
            currentGame.totalPlayed = (Integer.parseInt(currentGame.totalPlayed) + 1) + "";

            timerView.setBackgroundResource(R.drawable.circle_fill_red);
            String faceText = "\uD83E\uDD14";
            // A wrong pick shows a different face from a timeout.
            if (answered) {
                faceText = "\uD83D\uDE21";
            }

            timerView.setText(faceText);

            if (prefs.getValue("SettingEffectSound", "1").compareTo("1") == 0) {
                wrongSound.start();
            }
        }

        blink(timerView);

        BrainDb db = AppUtils.taskData;

        // The task store records the game name, level and result; the tasks are saved either way,
        // and a return other than -1 triggers the notification.
        int checkTask = db.recordProgress(currentGame.name, currentGame.level, result);
        AppUtils.saveTasks(prefs);

        if (checkTask != -1) {
            AppUtils.showNotification(context, "Task Center", "Your one task have completed. Please collect your points before expire.");
        }

        int totalWin = Integer.parseInt(currentGame.totalWin);
        int totalPlayed = Integer.parseInt(currentGame.totalPlayed);

        // totalPlayed is at least 1 here because it was just raised. The integer division rounds
        // down, so 7 wins in 10 games gives 70, which fails > 70 and lands in the "better" band.
        int winPercentage = (totalWin * 100) / totalPlayed;

        currentGame.winPercentage = winPercentage + "";

        String status = "";

        if (winPercentage > 90) {
            status = getString(R.string.excellent);
        } else if (winPercentage > 70) {
            status = getString(R.string.best);
        } else if (winPercentage > 50) {
            status = getString(R.string.better);
        } else if (winPercentage > 30) {
            status = getString(R.string.good);
        } else {
            status = getString(R.string.needtoimprove);
        }

        currentGame.resultStatus = status;
        int typeId = Integer.parseInt(currentGame.typeId);

        // The game is replaced at typeId - 1, which treats typeId as a 1-based position in games;
        // the whole list is then saved under gameKey.
        games.remove(typeId - 1);
        games.add(typeId - 1, currentGame);

        String json = currentGame.listToJson(games, gameKey);

        prefs.putValue(gameKey, json);

        // An interstitial or rewarded ad is offered only after the fifth round's answer. Only the
        // first enabled, unclicked provider in this order is used: Google interstitial, Google
        // rewards, Facebook interstitial, Unity interstitial, Unity rewards.
        if (round == 5) {
            // adConfig stays null when the device was offline in onCreate, so no ad is tried then.
            if (adConfig != null && !AppUtils.isOffline(context)) {
                if (adConfig.googleInterstitial.isOn.compareTo("1") == 0 && adConfig.googleInterstitial.isUserClicked.compareTo("0") == 0) {
                    if (!AppUtils.isOffline(context)) {
                        //Declaring Progress dialouge object and generating its reference
                        final ProgressDialog dialog = new ProgressDialog(context);
                        //Display the message
                        dialog.setMessage(getString(R.string.please_wait));
                        //make it visible on Activity
                        dialog.show();

                        //Declaring a object of InterstitialAd Class and generating its refrence
                        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                        //Set the adUnitID for the particular object
                        interstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);
                        //Declare another object of AdRequest class
                        AdRequest request;
                        if (adConfig.isTesting.compareTo("1") == 0) {
                            //Create a Adsbuilder object to generate ads
                            AdRequest.Builder Adbuilder = new AdRequest.Builder();
                            //Add following configuration for Ads
                            Adbuilder.addTestDevice(getString(R.string.test_device));
                            request = Adbuilder.build();
                        } else {
                            request = new AdRequest.Builder().build();
                        }
                        //Load the interstitials
                        interstitialAd.loadAd(request);
                        //set the response on ads call
                        interstitialAd.setAdListener(new GuessInterstitialListener(this, dialog, interstitialAd));
                    }
                } else if (adConfig.googleRewards.isOn.compareTo("1") == 0 && adConfig.googleRewards.isUserClicked.compareTo("0") == 0) {
                    if (!AppUtils.isOffline(context)) {
                        //Declaring Progress dialouge object and generating its reference
                        final ProgressDialog dialog = new ProgressDialog(context);
                        //Display the message
                        dialog.setMessage(getString(R.string.please_wait));
                        //make it visible on Activity
                        dialog.show();
                        //Declaring the object of RewardedVideoAd Class
                        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                        //Declare another object of AdRequest class
                        AdRequest request;
                        if (adConfig.isTesting.compareTo("1") == 0) {
                            //Create a Adsbuilder object to generate ads
                            AdRequest.Builder Adbuilder = new AdRequest.Builder();
                            //Add following configuration for Ads
                            Adbuilder.addTestDevice(getString(R.string.test_device));
                            request = Adbuilder.build();
                        } else {
                            request = new AdRequest.Builder().build();
                        }

                        String adUnitId = adConfig.googleRewards.adsId;
                        rewardedVideoAd.loadAd(adUnitId, request);
                        //set the response on ads call
                        rewardedVideoAd.setRewardedVideoAdListener(new GuessRewardedVideoListener(this, dialog, rewardedVideoAd));
                    }
                } else if (adConfig.fbInterstitial.isOn.compareTo("1") == 0 && adConfig.fbInterstitial.isUserClicked.compareTo("0") == 0) {
                    if (!AppUtils.isOffline(context)) {
                        final ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setMessage(getString(R.string.please_wait));
                        dialog.show();
                        // Instantiate an InterstitialAd object.
                        final InterstitialAd interstitialAd = new InterstitialAd(context, adConfig.fbInterstitial.adsId);
                        interstitialAd.setAdListener(new GuessFacebookInterstitialListener(this, dialog, interstitialAd));
                        interstitialAd.loadAd();
                    }

                } else if (adConfig.unityInterstitial.isOn.compareTo("1") == 0 && adConfig.unityInterstitial.isUserClicked.compareTo("0") == 0) {

                    if (UnityAds.isInitialized()) {

                        if (!AppUtils.isOffline(context)) {
                            if (UnityAds.isInitialized()) {
                                if (UnityAds.isReady(adConfig.unityInterstitial.adsId)) {
                                    // If the placement is not ready, nothing is shown this round
                                    // and its stored state is unchanged.
                                    UnityAds.show(this, adConfig.unityInterstitial.adsId);
                                    // The placement is marked as clicked and the configuration is
                                    // saved through loadAdConfig, so the stored ad state matches
                                    // the one in memory.
                                    adConfig.unityInterstitial.markClicked();
                                    loadAdConfig();
                                }
                            }
                        }
                    }

                } else if (adConfig.unityRewards.isOn.compareTo("1") == 0 && adConfig.unityRewards.isUserClicked.compareTo("0") == 0) {
                    if (UnityAds.isInitialized()) {
                        if (!AppUtils.isOffline(context)) {
                            if (UnityAds.isInitialized()) {
                                if (UnityAds.isReady(adConfig.unityRewards.adsId)) {
                                    UnityAds.show(this, adConfig.unityRewards.adsId);
                                    adConfig.unityRewards.markClicked();
                                    loadAdConfig();
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Both bounds are included and min must not exceed max. Example: randomInt(0, 3) calls
     * nextInt(4) + 0, giving 0 to 3.
     */
    public final int randomInt(int min, int max) {
        Random rand = new Random();
        // nextInt excludes the top value so we have to add 1 to include the top value
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * index must be from 0 to 25; 0 gives "A".
     */
    public final String letterAt(int index) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        return letters.substring(index, index + 1);
    }

    /**
     * index must be from 0 to 7, in the same order as the color array in setupRound.
     */
    public final String colorName(int index) {
        String names[] = {"BLACK", "GRAY", "RED", "GREEN", "BLUE", "YELLOW", "CYAN", "MAGENTA"};
        return names[index];
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    /**
     * Lists every integer from start to end except exclude, shuffles the list and returns the
     * first n values, so they are distinct. n must not exceed the pool size; for example, 0 to 7
     * without 3 leaves 7 values. An exclude outside the range removes nothing.
     */
    public final ArrayList<Integer> pickRandomSubset(int start, int end, int n, int exclude) {

        ArrayList<Integer> listOfIntegers = new ArrayList<>();

        ArrayList<Integer> arrlist = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if (i != exclude)
                arrlist.add(i);

        }

        Collections.shuffle(arrlist);

        for (int j = 0; j < n; j++) {
            listOfIntegers.add(arrlist.get(j));
        }
        return listOfIntegers;
    }

    /**
     * Stops and shuts down speech, sets closed so a pending countdown tick returns, and releases
     * the three players. They are set to null, so a second call skips them.
     */
    public final void releaseResources() {

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        closed = true;

        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        if (correctSound != null) {
            correctSound.release();
            correctSound = null;
        }

        if (tickSound != null) {
            tickSound.release();
            tickSound = null;
        }

    }

    @Override
    public void onBackPressed() {
        // releaseResources runs here before finish, and onDestroy runs it again.
        releaseResources();
        finish();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a result for request code 1001, the player is reloaded from stored data and the
        // points label refreshed.
        if (requestCode == 1001) {
            String userData = prefs.getValue(AppUtils.userDataKey, "");
            player = new User(userData);

            pointsView.setText(getString(R.string.v_points, player.totalPoints));
        }
    }

    // Registered with Unity while this screen lives.
    public UnityAdsCallback listener;

    @Override
    public void onDestroy() {
        // The Unity listener is removed first, so it gets no further callbacks for this screen.
        UnityAds.removeListener(listener);
        releaseResources();
        super.onDestroy();
    }

    // The dashboard button has no action of its own
    public static void dashboardClicked(GuessQuestion question) {
    }

    /**
     * A static entry point that lets other classes run one countdown step on a given screen.
     */
    public static void runCountDown(GuessQuestion question) {
        question.countDown();
    }

    /**
     * Adds points to the screen's player and saves the user data at once; totalPoints must be
     * integer text. Example: 20 + 10 stores "30".
     */
    public static void addPoints(GuessQuestion question, int points) {
        int userPoints = Integer.parseInt(question.player.totalPoints) + points;
        question.player.totalPoints = userPoints + "";
        question.prefs.putValue(AppUtils.userDataKey, question.player.toJson());
    }

    // Saves the ad configuration and reads it back
    public final void loadAdConfig() {
        // After this, adConfig is a new object built from the stored JSON, so references to its
        // former placements see no later changes.
        prefs.putValue(adConfigKey, adConfig.toJson());
        String adConfigJson = prefs.getValue(adConfigKey, "");
        adConfig = new AdsConfig(adConfigJson);
    }

    /**
     * Returns when offline, and loads only if Unity is initialized and the banner placement is
     * ready. The banner listener is set before loadBanner, so the loaded view reaches
     * onUnityBannerLoaded at the bottom-center position.
     */
    public final void showUnityBanner() {

        if (AppUtils.isOffline(context)) {
            return;
        }

        String placementId = adConfig.unityBanner.adsId;

        if (UnityAds.isInitialized()) {

            if (UnityAds.isReady(adConfig.unityBanner.adsId)) {
                placementId = adConfig.unityBanner.adsId;
                UnityBannerCallback unityBannerCallback = new UnityBannerCallback(null);
                UnityBanners.setBannerListener(unityBannerCallback);

                UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
                UnityBanners.loadBanner(GuessQuestion.this, adConfig.unityBanner.adsId);
            }
        }
    }

    /**
     * Receives Unity Ads events for this screen: a ready placement may bring up the Unity banner,
     * and a finished rewarded ad adds reward points.
     */
    public class UnityAdsCallback implements IUnityAdsListener {

        public UnityAdsCallback(TtsListener ttsListener) {
        }

        @Override
        public void onUnityAdsReady(String placementId) {

            // The banner check and display run through Utilities.runOnUiThread, so the view work
            // happens on the main thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Show the Unity banner only when neither the Google nor the Facebook banner is active
                    if ((adConfig.googleBanner.isOn.compareTo("1") != 0 || adConfig.googleBanner.isUserClicked.compareTo("0") != 0)
                            && (adConfig.fbBanner.isOn.compareTo("1") != 0 || adConfig.fbBanner.isUserClicked.compareTo("0") != 0)
                            && placementId.equals(adConfig.unityBanner.adsId)
                            && adConfig.unityBanner.isOn.compareTo("1") == 0
                            && adConfig.unityBanner.isUserClicked.compareTo("0") == 0) {
                        // Requires the ready placement to be the banner placement, which must be
                        // enabled and not clicked.
                        showUnityBanner();
                    }

                }
            });

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        /**
         * The Unity reward points are added only for the rewarded placement watched to the end,
         * while Unity rewards are enabled.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            String message = "onUnityAdsFinish: " + placementId + " - " + finishState;
            if (finishState == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1") == 0) {
                addPoints(GuessQuestion.this, Integer.parseInt(adConfig.rewardPointUnity));
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            String message = "onUnityAdsError: " + unityAdsError + " - " + s;
        }
    }

    /**
     * Receives Unity banner events; a loaded banner view is added to adsContainer, filling it, and
     * a click is recorded in the ad configuration.
     */
    public class UnityBannerCallback implements IUnityBannerListener {

        public UnityBannerCallback(TtsListener ttsListener) {
        }

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {

            LinearLayout adsLayout = findViewById(R.id.adsContainer);
            adsLayout.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {

        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        /**
         * A banner click marks the banner as clicked, and the new state is saved at once.
         */
        @Override
        public void onUnityBannerClick(String placementId) {
            adConfig.unityBanner.markClicked();
            loadAdConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String placementId) {

        }
    }

}
