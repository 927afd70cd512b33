/*
 * Runs a timed arithmetic quiz, one round at a time. Each round builds a random equation with one
 * term hidden, shows four numeric choices, reads the instruction aloud through text-to-speech and
 * counts down a per-level timer. A pick or a timeout reaches checkAnswer, which scores the
 * attempt, updates the user's points and the level's win/loss counters in PrefStore, and records
 * task progress. The next-round button charges points before showRound draws the next question,
 * and after five rounds it moves on to the following level. Ad settings stored under the
 * "question" key decide which banner loads on create and which full-screen ad appears after the
 * fifth round.
 */
package com.renvovio.braingame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

import app.game.ui.MathFacebookBannerListener;
import app.game.ui.MathFacebookInterstitialListener;
import app.game.ui.MathDialogDismissListener;
import app.game.ui.MathShowHintListener;
import app.game.ui.MathBannerListener;
import app.game.ui.MathRewardedVideoListener;
import app.game.ui.MathInterstitialListener;
import app.game.model.AdsConfig;
import app.game.model.GameInfo;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class MathQuestion extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public Context context;
    /**
     * The level being played. showRound replaces it, checkAnswer mutates its counters, and
     * checkAnswer then writes it back into rounds at position typeId minus one.
     */
    public GameInfo currentRound;
    public PrefStore settings;
    public User profile;
    /**
     * List of every level, reparsed from gameListKey on each showRound so that it reflects the
     * last saved state.
     */
    public ArrayList<GameInfo> rounds;
    public MediaPlayer tickPlayer,wrongPlayer,correctPlayer;
    /**
     * State shared between showRound, tickCountdown and checkAnswer. questionType 1 to 3 picks the
     * hidden term, operand1 is never smaller than operand2 after the swap in showRound, and
     * roundNumber runs from 1 to 5 within a level.
     */
    public int secondsLeft,questionType,operand1,operand2,roundNumber,answer;
    /**
     * Once true, tickCountdown stops rescheduling and checkAnswer ignores further calls. Only
     * showRound sets it back to false.
     */
    public boolean timeUp;
    /**
     * Carries only countdown ticks, so showRound can clear it without touching other delayed work.
     */
    public final Handler tickHandler = new Handler();
    public TextView pointsView;
    public TextView titleView;
    public TextView value1View;
    public TextView operatorView;
    public TextView value2View;
    public TextView value3View;
    public TextView timerView;
    public TextView roundView;
    public LinearLayout answerContainer;

    public Animation slideInAnim,slideOutAnim;
    /**
     * Holds the four choice views in layout order. The slot chosen by correctAns in showRound
     * indexes into this list.
     */
    public ArrayList<TextView> answerViews=new ArrayList<>();

    public TextToSpeech tts;

    /**
     * Reads the level from the intent and the user from prefs, wires the buttons, configures ads,
     * and finally shows round 1. showRound must come last because it uses the views, animations
     * and players created above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_question);

        //region Initialization of data
        context=this;
        settings = PrefStore.getInstance(this);

        Bundle bundle=getIntent().getExtras();
        // The "current_game" extra carries the level as a string that GameInfo parses.
        currentRound=new GameInfo(bundle.getString("current_game"));
        roundNumber=1;
        // The profile is parsed from stored user data. showRound and onActivityResult reload it,
        // so stored points stay the source of truth.
        profile=new User(settings.getValue(AppUtils.userDataKey,""));
        tickPlayer=MediaPlayer.create(context,R.raw.clock_tick);
        wrongPlayer=MediaPlayer.create(context,R.raw.answer_wrong);
        correctPlayer=MediaPlayer.create(context,R.raw.answer_correct);
        //endregion

        //region UI Control initialization
        roundView=findViewById(R.id.round_value);
        slideInAnim= AnimationUtils.loadAnimation(context,R.anim.move_left_to_right);
        slideOutAnim= AnimationUtils.loadAnimation(context,R.anim.move_right_to_left);
        timerView=findViewById(R.id.timer);
        value1View=findViewById(R.id.value1);
        operatorView=findViewById(R.id.operator);
        value2View=findViewById(R.id.value2);
        value3View=findViewById(R.id.value3);
        titleView=findViewById(R.id.question_title);
        TextView answer1View=findViewById(R.id.answer1);
        TextView answer2View=findViewById(R.id.answer2);
        TextView answer3View=findViewById(R.id.answer3);
        TextView answer4View=findViewById(R.id.answer4);

        answerViews.add(answer1View);
        answerViews.add(answer2View);
        answerViews.add(answer3View);
        answerViews.add(answer4View);

        answerContainer=findViewById(R.id.btn_container);
        TextView btnDashboard=findViewById(R.id.btn_dashboard);
        TextView btnNextRound=findViewById(R.id.btn_nextround);
        pointsView=findViewById(R.id.user_points);

        //endregion

        tts = new TextToSpeech(this, this);
        // Pitch and rate set here apply to every later speak call on this engine.
        tts.setPitch((float) 0.2);
        tts.setSpeechRate(2);
        // set the toolbar title
        getSupportActionBar().setTitle("Math Questions");
        // set the back arrow in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dashboard button stays hidden, and its click handler below is empty.
        btnDashboard.setVisibility(View.GONE);

        //region Click Event Handlers
        // the dashboard button does nothing
        ScalePressEffect.applyTo(btnDashboard).withClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)  {
            }
        });

        ScalePressEffect.applyTo(btnNextRound).withClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)  {
                // Charges the level's chargePoints before advancing. For example, chargePoints "5"
                // and totalPoints "12" give 7, which is saved and the round advances. With
                // totalPoints "3" the result is -2, so the low-balance dialog opens and nothing is
                // saved.
                int needPoint=Integer.parseInt(currentRound.chargePoints);
                int userPoint=Integer.parseInt(profile.totalPoints);
                userPoint=userPoint-needPoint;
                if (userPoint>=0){
                    profile.totalPoints=userPoint+"";
                    settings.putValue(AppUtils.userDataKey,profile.toJson());
                    roundNumber++;
                    // After the fifth round, typeId is stored as resultStatus of the first
                    // category entry. Play then moves on. Because typeId is 1-based and rounds is
                    // 0-based, rounds.get(typeId) is the level after the current one: typeId "2"
                    // gives rounds.get(2), the third entry. When typeId is not below
                    // rounds.size(), the same level stays and restarts at round 1.
                    if (roundNumber>5){
                        int ModuleIndex=Integer.parseInt(currentRound.typeId);
                        ArrayList<GameInfo> defaultInfos=currentRound.parseList(settings.getValue(AppUtils.gameCategoryListKey,""),AppUtils.gameCategoryListKey);
                        defaultInfos.get(0).resultStatus=ModuleIndex+"";
                        settings.putValue(AppUtils.gameCategoryListKey,currentRound.listToJson(defaultInfos,AppUtils.gameCategoryListKey));

                        if (ModuleIndex<rounds.size()){
                            currentRound=rounds.get(ModuleIndex);
                        }

                        roundNumber=1;
                    }
                    showRound(currentRound,roundNumber);
                }else {
                    // A non-cancelable dialog whose two buttons are handled by the dismiss and
                    // show-hint listeners, both given this activity and the dialog.
                    Dialog dialog=new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.low_balance);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation;
                    dialog.show();

                    TextView btnCancel=dialog.findViewById(R.id.p_btn_cancel);
                    TextView btnPurchase=dialog.findViewById(R.id.p_btn_purchase);

                    ScalePressEffect.applyTo(btnCancel).withClickListener(new MathDialogDismissListener(MathQuestion.this, dialog));
                    ScalePressEffect.applyTo(btnPurchase).withClickListener(new MathShowHintListener(MathQuestion.this, dialog));
                }

            }
        });

        // Each choice pulses once and, when clicked, passes the text it currently shows to
        // checkAnswer. The index is copied into a final local so the inner class can read it.
        for (int i=0;i<answerViews.size();i++){
            pulseView(answerViews.get(i));
            final int index=i;
            ScalePressEffect.applyTo(answerViews.get(i)).withClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)  {
                    String selectedAns= answerViews.get(index).getText().toString();
                    checkAnswer(selectedAns);
                }
            });
        }

        //endregion
        AppUtils.logEvent("Math Calculation Guess Played by "+profile.firstName,context);

        // Ad setup runs only when online. Offline, adConfig stays null, which the fifth-round
        // check in checkAnswer tests before using it.
        if (!AppUtils.isOffline(context)){
            // adKey of setting for specific screen
            adKey ="question";
            // get a ads configuration from preferences by adKey
            String config =settings.getValue(adKey, "");
            // pass config string to ads config model
            adConfig =new AdsConfig(config);

            // admob interstitial ad initialization
            adConfig.googleInterstitial.incrementCounter();
            // admob rewarded ad initialization
            adConfig.googleRewards.incrementCounter();
            // fb audience interstitial ad initialization
            adConfig.fbInterstitial.incrementCounter();
            // unity interstitial ad initialization
            adConfig.unityInterstitial.incrementCounter();
            // unity rewarded ad initialization
            adConfig.unityRewards.incrementCounter();

            // Clear the last state of the full-screen ad settings.
            adConfig.googleInterstitial.resetIfExpired();
            adConfig.googleRewards.resetIfExpired();
            adConfig.fbInterstitial.resetIfExpired();
            adConfig.unityInterstitial.resetIfExpired();
            adConfig.unityRewards.resetIfExpired();

            // Save the reset configs
            saveAdConfig();
            // Create unity ad listener
            unityListener = new UnityAdsListener();
            // Initialize unity ad if not
            if (!UnityAds.isInitialized()) {
                // Unity is initialized with the configured game id only when it is not already
                // initialized, so an earlier initialization is reused.
                UnityAds.initialize(this, adConfig.unityGameId, unityListener);
            }
            // Login may have initialized Unity first, so register this screen's listener either way
            UnityAds.setListener(unityListener);
            // Banner priority runs AdMob, then Facebook, then Unity. Each needs isOn "1" and
            // isUserClicked "0", and only the first match loads.
            if (adConfig.googleBanner.isOn.compareTo("1")==0 && adConfig.googleBanner.isUserClicked.compareTo("0")==0){
                // only load ad when online
                if (!AppUtils.isOffline(context)){
                    // Get the master layout
                    LinearLayout layout = findViewById(R.id.adsContainer);
                    // Create an ad view
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    // Assign banner size
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    // Add create ad view to master layout
                    adView.setAdUnitId(adConfig.googleBanner.adsId);
                    layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // Create Ad request
                    AdRequest adRequest;
                    // When isTesting is "1", the request registers the test device id from string
                    // resources; otherwise a plain request is built.
                    if (adConfig.isTesting.compareTo("1")==0){
                        AdRequest.Builder adReq=new AdRequest.Builder();
                        adReq.addTestDevice(getString(R.string.test_device));
                        adRequest=adReq.build();
                    }else {
                        adRequest=new AdRequest.Builder().build();
                    }
                    // Load ad.
                    adView.loadAd(adRequest);
                    // Set ad listener
                    adView.setAdListener(new MathBannerListener(this));
                }

            }else if (adConfig.fbBanner.isOn.compareTo("1")==0 && adConfig.fbBanner.isUserClicked.compareTo("0")==0){
                // only load ad when online
                if (!AppUtils.isOffline(context)){
                    // Get the master layout.
                    LinearLayout layout = findViewById(R.id.adsContainer);
                    // Create a 50dp high banner ad view
                    AdView adView = new AdView(context, adConfig.fbBanner.adsId, AdSize.BANNER_HEIGHT_50);
                    // Add create ad view to master layout
                    layout.addView(adView);
                    // Load ad.
                    adView.loadAd();
                    // Set ad listener
                    adView.setAdListener(new MathFacebookBannerListener(this));
                }
            }else if (adConfig.unityBanner.isOn.compareTo("1")==0 && adConfig.unityBanner.isUserClicked.compareTo("0")==0){
                // The Unity banner loads now only if Unity is initialized. Otherwise
                // onUnityAdsReady loads it once the banner placement reports ready.
                if (UnityAds.isInitialized()){
                    loadBannerAd();
                }

            }
        }

        // The first screen always starts at round 1 of the level from the intent.
        showRound(currentRound,1);
    }

    /**
     * Request code 1001 is the one onActivityResult matches to refresh points.
     */
    public static void openPurchase(MathQuestion question) {
        question.startActivityForResult(new Intent(question.context, Purchase.class),1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return with code 1001 reloads the profile, whatever the result code, because the
        // purchase screen may have changed stored points.
        if(requestCode == 1001 )
        {
            profile=new User(settings.getValue(AppUtils.userDataKey,""));
            pointsView.setText(getString(R.string.v_points,profile.totalPoints));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    /**
     * Sets up one round. It refreshes labels and stored data, builds the equation and the four
     * choices, resets the timer, then after a delay speaks the instruction, shows the choices and
     * starts the countdown.
     */
    public final void showRound(GameInfo currentRound, int roundNumber){
        // Round label slides in while the points label slides out each time a round is shown.
        roundView.startAnimation(slideInAnim);
        pointsView.startAnimation(slideOutAnim);
        this.currentRound=currentRound;
        // Profile and level list are reread every round, so points or stats saved since the last
        // round are shown.
        profile=new User(settings.getValue(AppUtils.userDataKey,""));
        rounds=new ArrayList<GameInfo>();
        rounds=this.currentRound.parseList(settings.getValue(AppUtils.gameListKey,""),AppUtils.gameListKey);
        pointsView.setText(getString(R.string.v_points,profile.totalPoints));
        roundView.setText(getString(R.string.m_Round,roundNumber));
        getSupportActionBar().setTitle(getString(R.string.level_dash)+ this.currentRound.typeId);

        //region Setting Up Questions
        String GuessType=this.currentRound.guessType;
        // guessType "1", "2" and "3" hide the first operand, the second operand and the result
        // respectively. Any other value leaves questionType as it was.
        if (GuessType.compareTo("1")==0){
            questionType=1;
        }else if (GuessType.compareTo("2")==0){
            questionType=2;
        }else if (GuessType.compareTo("3")==0){
            questionType=3;
        }else if (GuessType.compareTo("4")==0){
            // Type "4" picks one of the three hiding modes anew each round.
            questionType=randomInt(1,3);
        }

        // time is the countdown length in seconds. firstDigit and secondDigit serve as inclusive
        // upper bounds for the two random operands.
        int totalSeconds=Integer.parseInt(this.currentRound.time);
        int firstDigit=Integer.parseInt(this.currentRound.firstDigit);
        int secondDigit=Integer.parseInt(this.currentRound.secondDigit);

        secondsLeft=totalSeconds;
        timerView.setBackgroundResource(R.drawable.circle_fill_yellow);
        timerView.setText(secondsLeft+"");
        timeUp=false;
        // A tick still pending from the last round is dropped, so only one countdown runs.
        tickHandler.removeCallbacksAndMessages(null);
        // Result buttons stay hidden until checkAnswer shows them.
        answerContainer.setVisibility(View.INVISIBLE);

        answer=0;

        int value1=randomInt(1,firstDigit);
        int value2=randomInt(1,secondDigit);
        // Both the operator index and the correct answer's slot are drawn from 0 to 3 inclusive.
        int iOperator=randomInt(0,3);
        int correctAns=randomInt(0,3);

        // Swapping so value1 is the larger keeps subtraction results at zero or above and makes
        // the larger value the dividend.
        if (value1<value2){
            int tempV=value2;
            value2=value1;
            value1=tempV;
        }
        operand1 = value1;
        operand2 = value2;

        if (iOperator==0){
            answer=value1+value2;
        }else if (iOperator==1){
            answer=value1-value2;
        }else if (iOperator==2){
            answer=value1*value2;
        }else if (iOperator==3){
            // Division is used only when it is exact: 8 and 4 give 2. For 7 and 2 a new operator
            // is drawn from +, - and *, so index 1 gives 7-2=5 with the same operands.
            if (value1%value2==0){
                answer=value1/value2;
            }else {
                iOperator=randomInt(0,2);
                if (iOperator==0){
                    answer=operand1+operand2;
                }else if (iOperator==1){
                    answer=operand1-operand2;
                }else if (iOperator==2){
                    answer=operand1*operand2;
                }
            }
        }else if (iOperator==4){
            answer=value1%value2;
        }

        value1View.setText(operand1+"");
        value2View.setText(operand2+"");
        String operator=Character.toString("+-*/%".charAt(iOperator));
        operatorView.setText(operator);
        // All three terms are written first, then the one chosen by questionType is replaced with
        // "?".
        value3View.setText(answer+"");

        if (questionType==3){
            value3View.setText("?");
        }else if (questionType==2){
            value2View.setText("?");
        }else if (questionType==1){
            value1View.setText("?");
        }

        // Distractors share the digit count of the correct value. For example, 42 draws from 10 to
        // 99, 7 from 0 to 9, and 150 from 100 to 999.
        int minValue=0,maxValue=999;
        int correctCode=0;
        if (questionType==3){
            correctCode=answer;
        }else if (questionType==2){
            correctCode=operand2;
        }else if (questionType==1){
            correctCode=operand1;
        }

        if (correctCode>99){
            minValue=100;
            maxValue=999;
        }else if (correctCode>9){
            minValue=10;
            maxValue=99;
        }else{
            minValue=0;
            maxValue=9;
        }

        // Every value in the range except the correct one is shuffled and the first four are
        // taken. This makes the distractors distinct and never equal to the answer. The smallest
        // range, 0 to 9, still leaves nine candidates.
        int size=answerViews.size();
        ArrayList<Integer> listNumber=new ArrayList<>();
        ArrayList<Integer> listShuffleNum=new ArrayList<>();
        for (int i=minValue;i<=maxValue;i++){
            if (i!=correctCode){
                listShuffleNum.add(i);
            }
        }
        Collections.shuffle(listShuffleNum);
        for (int i = 0; i < size; i++){
            listNumber.add(listShuffleNum.get(i));
        }

        // Each view is reset: it gets distractor text, is hidden, and gets a black background that
        // clears last round's green or red.
        for (int i=0;i<answerViews.size();i++){
            answerViews.get(i).setText(listNumber.get(i).toString());
            answerViews.get(i).setVisibility(View.INVISIBLE);
            answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context,R.color.k_black));
        }

        // The correct value overwrites one randomly chosen slot, leaving three distractors and the
        // answer.
        answerViews.get(correctAns).setText(correctCode+"");

        //endregion
        //region Set title, speak it after 2 seconds, then start the countdown
        String title="Read equation and choose question mark value.";
        titleView.setText(title);
        // Timeline: the instruction is spoken 2 seconds after showRound, and a second later the
        // choices appear and the countdown begins.
        new Handler().postDelayed(() -> {
            speak(title);
            new Handler().postDelayed(() -> {
                // show the answer choices
                for (int i=0;i<answerViews.size();i++){
                    answerViews.get(i).setVisibility(View.VISIBLE);
                }
                // start the countdown
                tickCountdown();
            }, 1000);
        }, 2000);
        //endregion
    }

    @Override
    public void onInit(int status) {
        // The US locale is applied only when the engine reports successful initialization.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    /**
     * Shows secondsLeft, then either times out or decrements and reschedules itself one second
     * later. With time "3" it shows 3, 2, 1 and 0 a second apart, and at 0 calls checkAnswer with
     * an empty string. The tick sound plays only when "SettingEffectSound" is "1", which is the
     * default.
     */
    public final void tickCountdown(){
        if (timeUp){
            return;
        }
        timerView.setText(secondsLeft+"");
        if (secondsLeft==0){
            checkAnswer("");
        }else {
            if (settings.getValue("SettingEffectSound","1").compareTo("1")==0){
                tickPlayer.start();
            }
            int delay=1000;
            secondsLeft--;
            tickHandler.postDelayed(() -> tickCountdown(), delay);
        }
    }

    /**
     * Collapses the view's horizontal scale to zero over 100 ms, then restores it over another 100
     * ms, giving a brief flip.
     */
    public final void pulseView(final View view){
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 0f).setDuration(100);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator.ofFloat(view, "scaleX", 1f).setDuration(100).start();
            }
        });
        anim.start();
    }

    /**
     * Ends the round for a pick or a timeout. It highlights the correct choice, marks a wrong
     * pick, updates stats and points, records task progress, saves the level list, and on round
     * five may show a full-screen ad.
     */
    public final void checkAnswer(String selectedAnswer) {
        if (timeUp){
            return;
        }
        boolean isWin=false,isAnswered=false;
        // timeUp is set first, so a pending tick returns early and later clicks on other choices
        // are ignored.
        secondsLeft=0;
        timeUp=true;
        answerContainer.setVisibility(View.VISIBLE);

        String correctCode="",selectedCode="";
        if (questionType==3){
            correctCode=answer+"";
        }else if (questionType==2){
            correctCode=operand2+"";
        }else if (questionType==1){
            correctCode=operand1+"";
        }

        // The view showing the correct value turns green in every case, including a timeout.
        selectedCode=correctCode+"";
        for (int i=0;i<answerViews.size();i++){
            if (answerViews.get(i).getText().toString().compareTo(selectedCode)==0){
                answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context,R.color.k_green_1));
            }
        }

        // compareTo("") is positive for any non-empty string. An empty string comes only from the
        // timeout path and leaves isAnswered false.
        if (selectedAnswer.compareTo("")>0){
            isWin=true;
            isAnswered=true;
            selectedCode=selectedAnswer;
            // Only a pick that differs from the correct value turns red and clears isWin. With a
            // correct value of 12, picking "15" loses and picking "12" wins.
            for (int i=0;i<answerViews.size();i++){
                if (answerViews.get(i).getText().toString().compareTo(selectedCode)==0){
                    if (selectedCode.compareTo(correctCode+"")!=0){
                        answerViews.get(i).setBackgroundColor(ContextCompat.getColor(context,R.color.k_red_1));
                        isWin=false;
                    }
                }
            }
        }

        //region Set result and play sound and set animation
        if (isWin){
            // A win increments totalWin and totalPlayed, then adds the level's winPoints to the
            // profile and saves the profile at once.
            int win=Integer.parseInt(currentRound.totalWin);
            win++;
            currentRound.totalWin=win+"";
            int played=Integer.parseInt(currentRound.totalPlayed);
            played++;
            currentRound.totalPlayed=played+"";
            int points=Integer.parseInt(currentRound.winPoints);
            int totalPoints=Integer.parseInt(profile.totalPoints);
            totalPoints+=points;
            profile.totalPoints=totalPoints+"";
            settings.putValue(AppUtils.userDataKey,profile.toJson());

            timerView.setBackgroundResource(R.drawable.circle_fill_green);
            timerView.setText("\uD83D\uDE00");

            speak("wow. your answer is correct.");

            if (settings.getValue("SettingEffectSound","1").compareTo("1")==0){
                correctPlayer.start();
            }
        }else {
            // A loss increments totalLoose and totalPlayed. The user's points are left unchanged.
            int loss=Integer.parseInt(currentRound.totalLoose);
            loss++;
            currentRound.totalLoose=loss+"";
            int played=Integer.parseInt(currentRound.totalPlayed);
            played++;
            currentRound.totalPlayed=played+"";

            timerView.setBackgroundResource(R.drawable.circle_fill_red);
            // isAnswered separates a wrong pick from a timeout, each with its own face and spoken
            // line.
            if (isAnswered){
                timerView.setText("\uD83D\uDE21");
                speak("Sorry. your answer is not correct.");
            }else {
                timerView.setText("\uD83E\uDD14");
                speak("Sorry. Timeout.");
            }

            if (settings.getValue("SettingEffectSound","1").compareTo("1")==0){
                wrongPlayer.start();
            }

        }
        // Pulses the timer so the new face and color flip into view.
        pulseView(timerView);

        //endregion

        // Record task progress for this round and save the tasks.
        int taskId = AppUtils.taskData.recordProgress(this.currentRound.name, this.currentRound.level,isWin);
        AppUtils.saveTasks(settings);
        if(taskId !=-1) {
            String title = "Task Center";
            String body = "Your one task have completed. Please collect your points before expire.";
            AppUtils.showNotification(context, title, body);
        }

        // The percentage uses integer division. For example, 7 wins of 10 gives 70, which is not
        // above 70, so the status is "better", while 71 would be "best".
        int winPercentage=(Integer.parseInt(currentRound.totalWin)*100)/Integer.parseInt(currentRound.totalPlayed);
        currentRound.winPercentage=winPercentage+"";
        String resultStatus="";
        if (winPercentage>90){
            resultStatus=getString(R.string.excellent);
        }else if(winPercentage>70){
            resultStatus=getString(R.string.best);
        }else if(winPercentage>50){
            resultStatus=getString(R.string.better);
        }else if(winPercentage>30){
            resultStatus=getString(R.string.good);
        }else {
            resultStatus=getString(R.string.needtoimprove);
        }
        currentRound.resultStatus=resultStatus;

        // The updated level replaces its own entry at position typeId minus one, and the whole
        // list is saved under gameListKey.
        int ModuleIndex=Integer.parseInt(currentRound.typeId)-1;
        rounds.remove(ModuleIndex);
        rounds.add(ModuleIndex,currentRound);
        settings.putValue(AppUtils.gameListKey,currentRound.listToJson(rounds,AppUtils.gameListKey));

        // Full-screen ads run only after round five and only when online. Priority is AdMob
        // interstitial, AdMob rewarded, Facebook interstitial, Unity interstitial and then Unity
        // rewarded, and the first config with isOn "1" and isUserClicked "0" is used.
        if (roundNumber==5) {
            // Check internet connection for screen
            if (adConfig != null && !AppUtils.isOffline(context)) {
                if (adConfig.googleInterstitial.isOn.compareTo("1")==0 && adConfig.googleInterstitial.isUserClicked.compareTo("0")==0){
                    // only on the fifth round
                    // only load ad when online
                    if (!AppUtils.isOffline(context)){
                        // A wait dialog covers the load. It and the ad are handed to the listener
                        // that receives the load callbacks.
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                        interstitialAd.setAdUnitId(adConfig.googleInterstitial.adsId);

                        AdRequest adRequest;
                        if (adConfig.isTesting.compareTo("1")==0){
                            AdRequest.Builder adReq=new AdRequest.Builder();
                            adReq.addTestDevice(getString(R.string.test_device));
                            adRequest=adReq.build();
                        }else {
                            adRequest=new AdRequest.Builder().build();
                        }
                        interstitialAd.loadAd(adRequest);

                        interstitialAd.setAdListener(new MathInterstitialListener(this, progressDialog, interstitialAd));
                    }
                }else if (adConfig.googleRewards.isOn.compareTo("1")==0 && adConfig.googleRewards.isUserClicked.compareTo("0")==0){
                    // only on the fifth round
                    // only load ad when online
                    if (!AppUtils.isOffline(context)){
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                        // The rewarded ad comes from the shared MobileAds instance and loads with
                        // the configured unit id.
                        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

                        AdRequest adRequest;
                        if (adConfig.isTesting.compareTo("1")==0){
                            AdRequest.Builder adReq=new AdRequest.Builder();
                            adReq.addTestDevice(getString(R.string.test_device));
                            adRequest=adReq.build();
                        }else {
                            adRequest=new AdRequest.Builder().build();
                        }
                        rewardedVideoAd.loadAd(adConfig.googleRewards.adsId, adRequest);

                        rewardedVideoAd.setRewardedVideoAdListener(new MathRewardedVideoListener(this,progressDialog,rewardedVideoAd));
                    }

                }else if (adConfig.fbInterstitial.isOn.compareTo("1")==0 && adConfig.fbInterstitial.isUserClicked.compareTo("0")==0){
                    // only on the fifth round
                    // only load ad when online
                    if (!AppUtils.isOffline(context)){
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                        // Get new instance of InterstitialAd from the configured unit id
                        InterstitialAd interstitialAd = new InterstitialAd(context, adConfig.fbInterstitial.adsId);
                        // Set ad listener
                        interstitialAd.setAdListener(new MathFacebookInterstitialListener(this, progressDialog, interstitialAd ));
                        // start load ad
                        interstitialAd.loadAd();
                    }

                }else if (adConfig.unityInterstitial.isOn.compareTo("1")==0 && adConfig.unityInterstitial.isUserClicked.compareTo("0")==0 && UnityAds.isInitialized()){
                    // only load ad when online
                    if (!AppUtils.isOffline(context)){
                        // Check ads initialized and the placement is ready
                        if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityInterstitial.adsId)) {
                            // A Unity interstitial shows only when its placement is ready. It is
                            // then marked clicked and the config is saved at once.
                            UnityAds.show(this, adConfig.unityInterstitial.adsId);
                            adConfig.unityInterstitial.markClicked();
                            saveAdConfig();
                        }
                    }

                }else if (adConfig.unityRewards.isOn.compareTo("1")==0 && adConfig.unityRewards.isUserClicked.compareTo("0")==0){
                    if (UnityAds.isInitialized()){
                        // only load ad when online
                        if (!AppUtils.isOffline(context)){
                            // Check ads initialized and the placement is ready
                            if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityRewards.adsId)) {
                                // A Unity rewarded video shows only when ready. The points are
                                // granted later in onUnityAdsFinish on completion.
                                UnityAds.show(this, adConfig.unityRewards.adsId);
                                adConfig.unityRewards.markClicked();
                                saveAdConfig();
                            }
                        }
                    }

                }
            }
        }
    }
    /**
     * Returns a value from min to max, both inclusive: randomInt(1,3) is nextInt(3)+1, giving 1, 2
     * or 3.
     */
    public final int randomInt(int min,int max){
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Back releases speech and sound before finishing.
     */
    @Override
    public void onBackPressed() {
        releaseMedia();
        finish();
    }

    // Registered with Unity while this screen lives.
    public UnityAdsListener unityListener;

    /**
     * The Unity listener is removed so Unity no longer calls back into this screen, and media is
     * released before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        UnityAds.removeListener(unityListener);
        releaseMedia();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //region speaking functions
    public final void speak(String text) {

        // QUEUE_FLUSH cuts off any speech still playing, and the text itself serves as the
        // utterance id. Below Lollipop nothing is spoken.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {}
            @Override
            public void onDone(String utteranceId) {
            }
            @Override
            public void onError(String utteranceId) {
            }
        });

        Bundle bundle=new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, text);
        }
    }
    //endregion

    //region Setting Option
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar back arrow finishes directly, leaving media release to onDestroy.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Ads functions
    // AdConfig model
    public AdsConfig adConfig;
    // Ads config access Key
    public String adKey;

    // Save new config to settings
    public final void saveAdConfig() {
        // Writes the config as JSON, then rereads and reparses it so the in-memory model matches
        // what was stored.
        settings.putValue(adKey, adConfig.toJson());

        String config =settings.getValue(adKey, "");
        // update model
        adConfig =new AdsConfig(config);
    }

    // Listener for unity android ads
    public class UnityAdsListener implements IUnityAdsListener{

        /**
         * Unity may call this off the UI thread, so the banner work is posted to it. A Unity
         * banner loads only for the banner placement, and only when neither the AdMob nor the
         * Facebook banner is active.
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            // On the UI thread, load the unity banner unless an admob or fb banner is active
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ((adConfig.googleBanner.isOn.compareTo("1")==0 && adConfig.googleBanner.isUserClicked.compareTo("0")==0) || (adConfig.fbBanner.isOn.compareTo("1")==0 && adConfig.fbBanner.isUserClicked.compareTo("0")==0)){
                        // If admob or fb banner mode is enabled, skip loading the unity banner

                    }else if (placementId.equals(adConfig.unityBanner.adsId) && adConfig.unityBanner.isOn.compareTo("1")==0 && adConfig.unityBanner.isUserClicked.compareTo("0")==0){
                        // Load Ad
                        loadBannerAd();
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Reward the user when the unity rewarded ad was watched to the end
            if (finishState == UnityAds.FinishState.COMPLETED && placementId.equals(adConfig.unityRewards.adsId) && adConfig.unityRewards.isOn.compareTo("1")==0){
                // Points go into the stored profile. The points label picks them up on the next
                // showRound.
                addPoints(MathQuestion.this, Integer.parseInt(adConfig.rewardPointUnity));
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    //region Unity Ads Banner Functions
    // Unity banner listener
    public class BannerListener implements IUnityBannerListener{
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // The loaded Unity banner view is added to the same container used for the other
            // banners, filling its width.
            LinearLayout layout = findViewById(R.id.adsContainer);
            layout.addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            // Called when the banner is unloaded.
        }

        @Override
        public void onUnityBannerShow(String placementId) {
            // Called when the banner is shown.
        }

        @Override
        public void onUnityBannerClick(String placementId) {
            // Called when the banner is clicked.

            adConfig.unityBanner.markClicked();
            // then call saveAdConfig function to save new config
            saveAdConfig();
        }

        @Override
        public void onUnityBannerHide(String placementId) {
            // Called when the banner is hidden.
        }

        @Override
        public void onUnityBannerError(String message) {
            // Called when the banner has an error.
        }
    }

    // Load the unity banner ad
    public final void loadBannerAd() {
        // only load the unity ad when online
        if (AppUtils.isOffline(context)){
            return;
        }
        // Check ads initialized and the placement is ready
        if (UnityAds.isInitialized() && UnityAds.isReady(adConfig.unityBanner.adsId)) {
            // After that just load and show an add
            UnityBanners.setBannerListener(new BannerListener());
            // The listener is set before loadBanner, so the loaded callback adds the view to the
            // container.
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(this, adConfig.unityBanner.adsId);
        }
        // end banner code
    }
    //endregion
    //endregion

    // Release text to speech and media players
    public final void releaseMedia() {

        // The engine is stopped, then shut down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        // Setting timeUp makes any pending tick and any late answer return immediately, before
        // touching the released players.
        timeUp=true;

        // Each player is set to null after release, so a second call, such as onDestroy after
        // back, skips it.
        if (wrongPlayer != null) {
            wrongPlayer.release();
            wrongPlayer= null;
        }

        if (correctPlayer != null) {
            correctPlayer.release();
            correctPlayer = null;
        }

        if (tickPlayer != null) {
            tickPlayer.release();
            tickPlayer= null;
        }
    }

    /**
     * Adds points to the given screen's profile and saves it right away. For example, totalPoints
     * "40" plus 10 becomes "50".
     */
    public static void addPoints(MathQuestion question, int points) {
        // Get totalPoints from current user: profile
        int currentPoints=Integer.parseInt(question.profile.totalPoints);
        // And add new points to total points
        currentPoints+=points;
        // Then update profile total points
        question.profile.totalPoints=currentPoints+"";
        // And save it to user settings
        question.settings.putValue(AppUtils.userDataKey,question.profile.toJson());
    }
}
