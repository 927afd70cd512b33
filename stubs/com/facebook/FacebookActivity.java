package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK FacebookActivity, the sign-in screen, together with the part of
 * Facebook that knows the accounts. It signs in the account a run has set with
 * {@link #setAccount(String, String, String, String)}: it issues an access token for that account,
 * with the permissions the login request asked for, and finishes with RESULT_OK and the result
 * under "com.facebook.LoginFragment:Result". With no account set the user cancels: it finishes with
 * RESULT_CANCELED. The graph stand-in (GraphRequest) answers /me from the account a token was issued for.
 */
public class FacebookActivity extends Activity {
    private static final String REQUEST_KEY = "com.facebook.LoginFragment:Request";
    private static final String EXTRA_REQUEST = "request";
    private static final String RESULT_KEY = "com.facebook.LoginFragment:Result";
    private static final long TOKEN_LIFETIME_DAYS = 60;

    private static JSONObject account;
    private static final Map<String, JSONObject> accountsByToken = new HashMap<String, JSONObject>();

    /**
     * Test switch: the account that signs in (its id, email, first_name and last_name). A null id
     * means no account: sign-in is cancelled. None is set by default.
     */
    public static synchronized void setAccount(String id, String email, String firstName, String lastName) {
        if (id == null) {
            account = null;
            return;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", id);
            if (email != null) {
                profile.put("email", email);
            }
            if (firstName != null) {
                profile.put("first_name", firstName);
            }
            if (lastName != null) {
                profile.put("last_name", lastName);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        account = profile;
    }

    /** The profile of the account the access token was issued for, or null for an unknown token. */
    public static synchronized JSONObject profileFor(String accessToken) {
        JSONObject profile = accountsByToken.get(accessToken);
        if (profile == null) {
            return null;
        }
        try {
            return new JSONObject(profile.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    private static synchronized AccessToken signIn(LoginClient.Request request) {
        if (account == null) {
            return null;
        }
        Date expires = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(TOKEN_LIFETIME_DAYS));
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), request.applicationId, account.optString("id"), request.permissions, expires);
        accountsByToken.put(token.getToken(), account);
        return token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle requestBundle = intent != null ? intent.getBundleExtra(REQUEST_KEY) : null;
        LoginClient.Request request = null;
        if (requestBundle != null) {
            requestBundle.setClassLoader(LoginClient.Request.class.getClassLoader());
            request = requestBundle.getParcelable(EXTRA_REQUEST);
        }
        if (request == null) {
            // Without a login request there is nothing to sign in to.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The stub signs in at once and shows no screen. The SDK's activity lets the user log in
        // through a web dialog or the Facebook app before it finishes.
        AccessToken token = signIn(request);
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_KEY, new LoginClient.Result(token));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
