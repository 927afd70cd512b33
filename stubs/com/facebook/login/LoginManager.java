package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK LoginManager. The app inlines registerCallback and
 * logInWithReadPermissions; this class keeps the login settings and finishes a login from the
 * result FacebookActivity hands back: on success it makes the new token current and
 * gives the app callback the LoginResult. A cancelled login is dropped, because the app's callback
 * has no cancel or error method; login logging sends nothing.
 */
public class LoginManager {
    private static final String RESULT_KEY = "com.facebook.LoginFragment:Result";
    private static final String PUBLISH_PERMISSION_PREFIX = "publish";
    private static final String MANAGE_PERMISSION_PREFIX = "manage";
    private static final Set<String> OTHER_PUBLISH_PERMISSIONS = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("ads_management", "create_event", "rsvp_event")));

    private static volatile LoginManager instance;

    public LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    public DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    public String authType = "rerequest";

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null
                && (permission.startsWith(PUBLISH_PERMISSION_PREFIX)
                || permission.startsWith(MANAGE_PERMISSION_PREFIX)
                || OTHER_PUBLISH_PERMISSIONS.contains(permission));
    }

    public void logCompleteLogin(Context context, LoginClient.Result.Code result, Map<String, String> resultExtras, Exception exception,
                  boolean wasLoginActivityTried, LoginClient.Request request) {
    }

    /**
     * onActivityResult: finishes the login from the sign-in screen's result. The sign-in screen
     * answers RESULT_OK only with a successful result.
     */
    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        // Returns true even here, so the result counts as handled though no callback hears of it.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        data.setExtrasClassLoader(LoginClient.Result.class.getClassLoader());
        LoginClient.Result result = data.getParcelableExtra(RESULT_KEY);
        AccessToken.setCurrentAccessToken(result.token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(result.token));
        }
        return true;
    }

    public static final class LoginLoggerHolder {
        private static LoginLogger loginLogger;

        private LoginLoggerHolder() {
        }

        /** LoginLoggerHolder.getLogger */
        public static synchronized LoginLogger getLogger(Context context) {
            Context loggerContext = context != null ? context : FacebookSdk.getApplicationContext();
            if (loggerContext == null) {
                return null;
            }
            if (loginLogger == null) {
                loginLogger = new LoginLogger(loggerContext);
            }
            return loginLogger;
        }
    }
}
