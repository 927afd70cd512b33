/*
 * Prepares the app on launch in a fixed order. attachBaseContext wraps the context with
 * LocaleHelper before onCreate, and onCreate then applies the language saved under
 * SelectedLanguage and places LoginFragment. It then starts Unity ads if needed and fires two
 * Firebase tasks. Their results are delivered on the main thread to LoginInstanceIdListener and
 * LoginVoidCallback, each built with this activity, so the outcome of each request is handled
 * there.
 */
package com.renvovio.braingame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.iid.Metadata;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.game.ui.LoginFragment;
import app.game.ui.LoginInstanceIdListener;
import app.game.ui.LoginVoidCallback;

import app.util.LocaleHelper;
import app.util.PrefStore;

/**
 * Entry screen. It applies the saved language, shows LoginFragment, starts Unity ads, requests the
 * Firebase instance id and subscribes to the notification topic.
 */
public class Login extends AppCompatActivity implements LoginFragment.OnFragmentInteractionListener {

    public PrefStore prefs;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = PrefStore.getInstance(this);
        // Without a saved choice the language falls back to "en".
        String lang = prefs.getValue("SelectedLanguage", "en");
        LocaleHelper.setLocale(this, lang);

        //Replace the frame content with the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.dynamic_fragment_frame_layout, new LoginFragment()).commit();

        UnityAdsLogger mUnityLogger = new UnityAdsLogger(null);
        // The SDK is set up once per process; when this runs first, LevelList later only sets its
        // own listener instead of initializing again.
        if (!UnityAds.isInitialized())
            UnityAds.initialize(Login.this, "UNITY_GAME_ID", mUnityLogger);

        //Request the instance id
        FirebaseInstanceId fInstanceId = FirebaseInstanceId.getInstance();
        // The id is requested for the app's default sender with scope "*"; the task completes
        // asynchronously.
        Task<InstanceIdResult> instanceTask = fInstanceId.getInstanceId(Metadata.getDefaultSenderId(fInstanceId.app), "*");
        LoginInstanceIdListener instanceListener = new LoginInstanceIdListener(this);
        instanceTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, instanceListener);

        //Create notification channel for notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW));
        }

        //Subscribe to the notification topic
        FirebaseMessaging fMsg = FirebaseMessaging.getInstance();
        // The topic name is checked against the messaging library's pattern before the operation
        // runs, so an invalid name fails here with IllegalArgumentException.
        if (!FirebaseMessaging.TOPIC_NAME_PATTERN.matcher("BrainGameTopic").matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + "BrainGameTopic"
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
        }
        // The operation is sent as a fixed prefix followed by the topic name, and its completion
        // is reported to LoginVoidCallback on the main thread.
        Task<Void> set = fMsg.instanceId.runTopicOperation("S!".concat("BrainGameTopic"));
        LoginVoidCallback loginListener = new LoginVoidCallback(this);
        set.addOnCompleteListener(TaskExecutors.MAIN_THREAD, loginListener);
    }

    public static void verifyLogin(Login context, String email) {

    }

    /**
     * Listener given only to UnityAds.initialize here; each callback just builds a message string
     * and changes no state.
     */
    public class UnityAdsLogger implements IUnityAdsListener {

        public UnityAdsLogger(LoginInstanceIdListener listener) {}

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            String tag = "onUnityAdsFinish: " + placementId + " - " + finishState;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            String tag = "onUnityAdsError: " + error + " - " + message;
        }

        @Override
        public void onUnityAdsReady(String placementId) {}

        @Override
        public void onUnityAdsStart(String placementId) {}
    }
}
