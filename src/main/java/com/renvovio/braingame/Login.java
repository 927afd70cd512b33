package com.renvovio.braingame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import c.s.a.b_2;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.game.ui.LoginFragment;
import app.game.ui.LoginInstanceIdListener;
import app.game.ui.LoginVoidCallback;
import app.util.PrefStore;
import d.e.b.b.m.e0;
import d.e.b.b.m.h_2;
import d.e.b.b.m.j_2;
import d.e.c.l.t;

/**
 * Entry screen. It applies the saved language, shows LoginFragment, starts Unity ads, requests the
 * Firebase instance id and subscribes to the notification topic.
 */
public class Login extends AppCompatActivity implements LoginFragment.OnFragmentInteractionListener {

    public PrefStore prefs;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity is created, so resources load in the chosen
        // locale.
        super.attachBaseContext(b_2.a(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = PrefStore.getInstance(this);
        // The language defaults to "en" when nothing has been saved.
        String lang = prefs.getValue("SelectedLanguage", "en");
        b_2.a(this, lang);

        //Replace the frame content with the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.dynamic_fragment_frame_layout, new LoginFragment()).commit();

        UnityAdsLogger mUnityLogger = new UnityAdsLogger(null);
        if (!UnityAds.isInitialized())
            UnityAds.initialize(Login.this, "UNITY_GAME_ID", mUnityLogger);

        //Request the instance id
        FirebaseInstanceId fInstanceId = FirebaseInstanceId.getInstance();
        // The "*" scope asks for a general instance-id token. The result arrives asynchronously in
        // LoginInstanceIdListener.
        h_2<d.e.c.l.a> instanceTask = fInstanceId.a(t.a(fInstanceId.b), "*");
        LoginInstanceIdListener instanceListener = new LoginInstanceIdListener(this);
        ((e0) instanceTask).a(j_2.a, instanceListener);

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
        // The topic name is checked against the allowed pattern before subscribing. A name that
        // does not match throws here instead of failing later.
        if (!FirebaseMessaging.b.matcher("BrainGameTopic").matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + "BrainGameTopic"
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
        }
        // The "S!" prefix marks the queued topic operation as a subscribe. The result arrives in
        // LoginVoidCallback.
        h_2<Void> set = fMsg.a.a("S!".concat("BrainGameTopic"));
        LoginVoidCallback loginListener = new LoginVoidCallback(this);
        ((e0) set).a(j_2.a, loginListener);
    }

    public static void verifyLogin(Login context, String email) {

    }

    /**
     * Receives Unity callbacks during login. It only builds tag strings, which are never used.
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
