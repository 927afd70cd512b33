/*
 * Drives the login screen. Once the activity exists it creates the Facebook callback manager,
 * seeds default preferences and wires two animated buttons. The Facebook button builds a
 * read-permission login request by hand and starts FacebookActivity for a result, which returns
 * through onActivityResult into the callback manager and on to loginCallback; that callback sends
 * a profile Graph request answered by CallbackWrapper. The guest button stores a guest user if
 * none is saved and calls syncAndStartMain, which reconciles stored task data and level lists with
 * freshly built defaults before opening MainActivity. facebookLogin posts profile fields to the
 * server with Volley.
 */
package app.game.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvovio.braingame.MainActivity;
import com.renvovio.braingame.R;
import com.renvovio.braingame.kutilities.AppController;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.RegisteredLoginCallback;
import com.facebook.login.StartedLoginCallback;

import app.game.model.AdsConfig;
import app.game.model.BrainDb;
import app.game.model.GameInfo;
import app.game.model.User;
import app.ui.press.ScalePressEffect;
import app.util.AppUtils;
import app.util.PrefStore;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

    /**
     * Created in onActivityCreated as a CallbackManagerImpl; onActivityResult casts it back to
     * that type, so another implementation would break result delivery.
     */
    public CallbackManager callbackManager;

    /**
     * Built in onActivityCreated; its JSON is stored by the guest button only when no user data is
     * saved yet.
     */
    public User guestSession;
    /**
     * Set in onActivityCreated; initDefaultData, the guest path and syncAndStartMain all read and
     * write through it, so none of them may run before that callback.
     */
    public PrefStore prefs;

    // Handles the result of the Facebook login
    public FacebookCallback<LoginResult> loginCallback
            = new FacebookCallback<LoginResult>() {
        // Reached through callbackManager after FacebookActivity returns. A non-null result starts
        // an asynchronous /me request whose answer goes to CallbackWrapper with this fragment; a
        // null result only shows a toast.
        @Override
        public void onSuccess(LoginResult loginResult) {
            if(loginResult != null) {

                // Request the profile data of the logged-in user
                GraphRequest request = GraphRequest.newMeRequest(loginResult.accessToken, new CallbackWrapper(LoginFragment.this));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,email,first_name,last_name");
                // The fields bundle has to be attached before executeAsync so the request asks for
                // id, email, first and last name.
                request.parameters = parameters;
                request.executeAsync();

            } else {
                AppUtils.showToast(getActivity(), "Server problem. Please try again.");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException naming the host.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every activity result is passed to the callback manager, which looks up the callback stored
     * for the request code; the login callback sits under the Login request code registered in
     * onActivityCreated. The cast needs callbackManager to be set, so onActivityCreated must
     * already have run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Calls the fragment's super method before setup.
        super.onActivityCreated(savedInstanceState);
        prefs = PrefStore.getInstance(getActivity());

        // Starts with an empty BrainDb; syncAndStartMain later replaces it with today's stored
        // data, if there is any.
        AppUtils.taskData = new BrainDb();

        callbackManager = new CallbackManagerImpl();

        // Register the login callback with the callback manager
        LoginManager loginManager = LoginManager.getInstance();
        // Registers loginCallback under the Login request code by writing straight into the
        // manager's callback map. The instanceof check always passes here, because the manager was
        // just created as a CallbackManagerImpl.
        CallbackManager manager = callbackManager;
        FacebookCallback<LoginResult> callback = this.loginCallback;
        if (!(manager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl managerImpl = (CallbackManagerImpl) manager;
        int loginRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        RegisteredLoginCallback registeredCallback = new RegisteredLoginCallback(loginManager, callback);
        Validate.notNull(registeredCallback, "callback");
        managerImpl.callbacks.put(loginRequestCode, registeredCallback);

        // Query the button auto detection setting of the app
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/"+getString(R.string.facebook_app_id)+"/button_auto_detection_device_selection",
                null,
                HttpMethod.GET,
                new ResultLogger(this)).executeAsync();

        guestSession = new User();

        // getView() is the inflated root view, so this must run after the view is created.
        TextView loginButton = getView().findViewById(R.id.btn_facebook_login);

        TextView guestButton = getView().findViewById(R.id.btn_guest_login);

        // When offline, only a toast is shown. Otherwise a LoginClient.Request is built from the
        // manager's behavior, audience and auth type, and FacebookActivity is started for a result
        // from this fragment, so the result comes back to onActivityResult.
        ScalePressEffect.applyTo(loginButton).withClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = LoginFragment.this;
                if (AppUtils.isOffline(fragment.getActivity())) {
                    AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.no_internet));
                } else {
                    // Log in with read permissions
                    LoginManager manager = LoginManager.getInstance();
                    String[] permissions = new String[2];
                    boolean started = false;
                    permissions[0] = "public_profile";
                    permissions[1] = "email";
                    // Arrays.asList never returns null, so the set below always holds both
                    // permissions; the loop throws FacebookException for any publish or manage
                    // permission.
                    Collection<String> collection = Arrays.asList(permissions);
                    Validate.notNull(fragment, "fragment");
                    if (collection != null) {
                        for (String permission : collection) {
                            if (LoginManager.isPublishPermission(permission)) {
                                String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                        permission);
                                throw new FacebookException(message);
                            }
                        }
                    }
                    LoginBehavior loginBehavior = manager.loginBehavior;
                    Set<String> permissionSet = Collections.unmodifiableSet(collection != null ? new HashSet<>(collection)
                            : new HashSet<>());
                    DefaultAudience audience = manager.defaultAudience;
                    String authType = manager.authType;
                    String applicationId = FacebookSdk.getApplicationId();
                    // A fresh random authId for each click ties the logging bundle below to this
                    // one attempt.
                    String authId = UUID.randomUUID().toString();
                    LoginClient.Request request = new LoginClient.Request(loginBehavior, permissionSet, audience, authType, applicationId, authId);
                    // Marks the request as a re-request when an access token is already active;
                    // the flag is also written into the logging extras.
                    request.isRerequest = AccessToken.isCurrentAccessTokenActive();
                    LoginLogger loginLogger = LoginManager.LoginLoggerHolder.getLogger(fragment.getActivity());
                    if (loginLogger != null) {
                        Bundle loggingBundle = LoginLogger.newAuthorizationLoggingBundle(request.authId);
                        // A JSONException while building the extras is swallowed, so logging
                        // cannot stop the login from starting.
                        try {
                            JSONObject extras = new JSONObject();
                            extras.put("login_behavior", request.loginBehavior.toString());
                            extras.put("request_code", LoginClient.getLoginRequestCode());
                            extras.put("permissions", TextUtils.join(",", request.permissions));
                            extras.put("default_audience", request.defaultAudience.toString());
                            extras.put("isReauthorize", request.isRerequest);
                            if (loginLogger.facebookVersion != null) {
                                extras.put("facebookVersion", loginLogger.facebookVersion);
                            }
                            loggingBundle.putString("6_extras", extras.toString());
                        } catch (JSONException e1) {}
                        InternalAppEventsLogger eventsLogger = loginLogger.appEventsLogger;
                        // The start event is logged only when automatic app event logging is
                        // enabled in the SDK.
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            eventsLogger.loggerImpl.logEvent("fb_mobile_login_start", null, loggingBundle);
                        }
                    }
                    // Registers a StartedLoginCallback for the Login request code before
                    // FacebookActivity is launched.
                    CallbackManagerImpl.registerStaticCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new StartedLoginCallback(manager));
                    Intent intent = new Intent();
                    intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity.class);
                    intent.setAction(request.loginBehavior.toString());
                    Bundle requestBundle = new Bundle();
                    requestBundle.putParcelable("request", request);
                    // The request travels as a Parcelable inside a bundle under this extra key,
                    // with the login behavior name as the intent action.
                    intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                    // The activity is started only if the package manager resolves it. An
                    // unresolved intent and an ActivityNotFoundException both leave started false.
                    if (FacebookSdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                        try {
                            fragment.startActivityForResult(intent, LoginClient.getLoginRequestCode());
                            started = true;
                        } catch (ActivityNotFoundException e1) {}
                    }
                    // On failure the attempt is logged as an ERROR completion, and the exception
                    // is thrown out of onClick.
                    if (!started) {
                        FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                        manager.logCompleteLogin(fragment.getActivity(), LoginClient.Result.Code.ERROR, null, exception, false, request);
                        throw exception;
                    }
                }
            }
        });

        // Set the guestButton click listener
        ScalePressEffect.applyTo(guestButton).withClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save the current user in onclick
                if (LoginFragment.this.prefs.getValue(AppUtils.userDataKey, "").length() == 0) {
                    LoginFragment.this.prefs.putValue(AppUtils.userDataKey, LoginFragment.this.guestSession.toJson());
                }

                LoginFragment.this.syncAndStartMain();

            }
        });

        // Load the animations
        Animation loginAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.move_left_to_right);
        loginButton.startAnimation(loginAnimation);

        Animation guestAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.move_right_to_left);
        guestButton.startAnimation(guestAnimation);

        // The shared AppUtils keys are assigned here, after the click listeners are installed but
        // before either can fire, since clicks are handled only after this callback returns.
        // brainDbName gets its base value here and is extended in syncAndStartMain.
        AppUtils.userDataKey = "user_data";
        AppUtils.gameListKey = "gameList";
        AppUtils.colorGameListKey = "colorgameList";
        AppUtils.colorNumberGameListKey = "colorNumbergameList";
        AppUtils.onlyNumberGameListKey = "OnlyNumbergameList";
        AppUtils.gameCategoryListKey = "gamecategorylist";
        AppUtils.guessAlphabetKey = "guess_alphabet";
        AppUtils.brainDbName = "BrainDB";
        AppUtils.sortingNumbersKey = "sorting_numbers";

        // Seeds an ad config for each of these seven screen keys; keys that already hold a value
        // keep it.
        initDefaultData("home");
        initDefaultData("stats");
        initDefaultData("question");
        initDefaultData("purchase");
        initDefaultData("privacypolicy");
        initDefaultData("termscondition");
        initDefaultData("settings");
    }

    /**
     * Writes a new AdsConfig only when the key's stored string is empty, with the current counter
     * of each of its nine Google, Facebook and Unity slots set to "0"; a non-empty value is never
     * replaced, whatever it contains.
     */
    public final void initDefaultData(String key) {
        if(prefs.getValue(key, "").length()<=0){
            AdsConfig config = new AdsConfig();
            config.googleBanner.currentCounter = "0";
            config.googleInterstitial.currentCounter = "0";
            config.googleRewards.currentCounter = "0";

            config.fbBanner.currentCounter = "0";
            config.fbInterstitial.currentCounter = "0";
            config.fbRewards.currentCounter = "0";

            config.unityBanner.currentCounter = "0";
            config.unityInterstitial.currentCounter = "0";
            config.unityRewards.currentCounter = "0";
            prefs.putValue(key, config.toJson());
        }
    }

    /**
     * When offline, a toast is shown and nothing is sent. Otherwise a progress dialog is shown and
     * a POST carrying the email and names is queued to serverUrl plus "facebooklogin"; the success
     * and error listeners both receive that dialog and the context.
     */
    public static void facebookLogin(final LoginFragment loginFragment, Context context, String email, String firstName, String lastName, String userId){
        if (AppUtils.isOffline(context)) {
            AppUtils.showToast(context, loginFragment.getString(R.string.no_internet));
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(loginFragment.getString(R.string.please_wait));

            // show it
            progressDialog.show();
            Request<String> stringRequest = new UserInfoRequest(loginFragment, Request.Method.POST, AppUtils.serverUrl + "facebooklogin", new WalletResponseListener(loginFragment, progressDialog, email, firstName, lastName, userId, context), new ErrorResponseListener(loginFragment, progressDialog, context), email, firstName, lastName);

            // 20000 ms timeout, one retry, backoff multiplier 1.0. Volley adds timeout times
            // multiplier on a retry, so the second attempt may wait up to 40000 ms, and there are
            // at most two attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
            // Adding request to request queue
            AppController.getInstance().getRequestQueue().add(stringRequest);
        }
    }

    public final void syncAndStartMain() {

        Context context = getActivity();

        // Formats today in the device's default time zone as eight digits of year, month and day,
        // so each calendar day maps to its own task key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDateandTime = sdf.format(new Date());

        // Append today's date to the task list's base key, once however often this runs
        AppUtils.brainDbName = "BrainDB"+currentDateandTime;

        // Get task data from prefs
        String taskSaved = prefs.getValue(AppUtils.brainDbName, "");
        // Stored JSON for today becomes taskData. Missing data and a parse failure both fall back
        // to an empty BrainDb, and saveTasks is then called with the dated key already set.
        if(taskSaved.length()>0){
            JSONObject drawdata;
            try {
                drawdata = new JSONObject(taskSaved);
                AppUtils.taskData = new BrainDb(drawdata);
                AppUtils.taskData.toString();
            } catch (JSONException e) {
                AppUtils.taskData = new BrainDb();
                e.printStackTrace();
            }
        } else {
            AppUtils.taskData = new BrainDb();
        }
        AppUtils.saveTasks(prefs);

        GameInfo gameInfo = new GameInfo();
        String catPrefs = prefs.getValue(AppUtils.gameCategoryListKey, "");
        ArrayList<GameInfo> gameBuild = gameInfo.buildDefaultGames();
        // Stored categories are kept only when their count equals the default build's: each entry
        // then takes its name from the default at the same index and keeps the rest of its stored
        // state. A count mismatch, for example 4 stored against 5 defaults, or no stored value,
        // writes the defaults instead.
        if(catPrefs.length()>0){
            ArrayList<GameInfo> gameLoad = gameInfo.parseList(catPrefs, AppUtils.gameCategoryListKey);
            if(gameBuild.size() == gameLoad.size()){
                for(int i=0; i<gameLoad.size(); i++){
                    gameLoad.get(i).name = gameBuild.get(i).name;
                }
                if (gameLoad.size() > 0) {
                    prefs.putValue(AppUtils.gameCategoryListKey, gameInfo.listToJson(gameLoad, AppUtils.gameCategoryListKey));
                } else {
                    prefs.putValue(AppUtils.gameCategoryListKey, gameInfo.listToJson(gameBuild, AppUtils.gameCategoryListKey));
                }
            } else {
                prefs.putValue(AppUtils.gameCategoryListKey, gameInfo.listToJson(gameBuild, AppUtils.gameCategoryListKey));
            }
        } else {
            prefs.putValue(AppUtils.gameCategoryListKey, gameInfo.listToJson(gameBuild, AppUtils.gameCategoryListKey));
        }

        // Each level list is merged with its defaults, using the keys assigned in
        // onActivityCreated.
        mergeGameData(AppUtils.onlyNumberGameListKey);

        mergeGameData(AppUtils.guessAlphabetKey);

        mergeGameData(AppUtils.sortingNumbersKey);

        mergeGameData(AppUtils.colorGameListKey);

        mergeGameData(AppUtils.colorNumberGameListKey);

        mergeGameData(AppUtils.gameListKey);

        // Start the MainActivity
        Intent main = new Intent(context, MainActivity.class);
        // MainActivity is started before finishAffinity closes this activity and those below it in
        // the task; any exception from that call is caught and dropped.
        startActivity(main);
        // Close the Login activity
        try {
            getActivity().finishAffinity();
        } catch (Exception e1) {
            e1.getLocalizedMessage();
        }
    }

    /**
     * Rebuilds the default level list for the key and reconciles the stored copy with it. The
     * stored list keeps its length and per-level state, while name, categoryName and level are
     * overwritten by index from the defaults. Example: 8 stored against 10 defaults writes back 8
     * entries with default labels, and default levels 9 and 10 are not added.
     */
    public final void mergeGameData(String key) {
        String onlyNumberListPrefs = prefs.getValue(key, "");
        ArrayList<GameInfo> numberInitBuild;
        GameInfo numberInfo = new GameInfo();
        // Keys are matched with compareTo against the AppUtils keys; any key not listed falls back
        // to the number levels.
        if(key.compareTo(AppUtils.colorGameListKey)==0){
            numberInitBuild = numberInfo.buildColorLevels();
        } else if(key.compareTo(AppUtils.gameListKey)==0){
            numberInitBuild = numberInfo.buildGuessLevels();
        } else if(key.compareTo(AppUtils.colorNumberGameListKey)==0){
            numberInitBuild = numberInfo.buildColorNumberLevels();
        } else if(key.compareTo(AppUtils.guessAlphabetKey)==0){
            // The alphabet key is built from the alphabet levels.
            numberInitBuild = numberInfo.buildAlphabetLevels();
        } else if(key.compareTo(AppUtils.onlyNumberGameListKey)==0){
            numberInitBuild = numberInfo.buildNumberLevels();
        } else if(key.compareTo(AppUtils.sortingNumbersKey)==0){
            numberInitBuild = numberInfo.buildSortingLevels();
        } else {
            numberInitBuild = numberInfo.buildNumberLevels();
        }
        if(onlyNumberListPrefs.length()>0){
            ArrayList<GameInfo> numberInitLoad = numberInfo.parseList(onlyNumberListPrefs, key);
            // The defaults are read at each stored index, so a stored list longer than the
            // defaults makes get throw IndexOutOfBoundsException.
            for(int i=0; i<numberInitLoad.size(); i++){
                numberInitLoad.get(i).name = numberInitBuild.get(i).name;
                numberInitLoad.get(i).categoryName = numberInitBuild.get(i).categoryName;
                numberInitLoad.get(i).level = numberInitBuild.get(i).level;
            }
            // A stored value that parses to no entries is replaced by the defaults.
            if (numberInitLoad.size() > 0) {
                prefs.putValue(key, numberInfo.listToJson(numberInitLoad, key));
            } else {
                prefs.putValue(key, numberInfo.listToJson(numberInitBuild, key));
            }
        } else {
            prefs.putValue(key, numberInfo.listToJson(numberInitBuild, key));
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }

}
