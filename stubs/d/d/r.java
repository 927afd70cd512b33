package d.d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK GraphRequest. Nothing goes over the network: /me answers the
 * profile of the account the access token was issued for (see com.facebook.FacebookActivity), with
 * the fields the "fields" parameter asks for (the email only when the token holds the email
 * permission); any other path answers an empty object. The callback
 * runs on the main thread.
 */
public class r {
    /** GraphRequest.Callback */
    public interface e_2 {
        /** onCompleted */
        void a(v response);
    }

    /** GraphRequest.GraphJSONObjectCallback */
    public interface f_2 {
        /** onCompleted */
        void a(JSONObject object, v response);
    }

    /** parameters */
    public Bundle f;

    private final a accessToken;
    private final String graphPath;
    private final e_2 callback;

    public r(a accessToken, String graphPath, Bundle parameters, w httpMethod, e_2 callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.f = parameters != null ? new Bundle(parameters) : new Bundle();
        this.callback = callback;
    }

    /** newMeRequest */
    public static r a(a accessToken, final f_2 callback) {
        return new r(accessToken, "me", null, null, new e_2() {
            @Override
            public void a(v response) {
                if (callback != null) {
                    callback.a(response.getJSONObject(), response);
                }
            }
        });
    }

    /** executeAsync */
    public void c() {
        final Bundle parameters = f != null ? new Bundle(f) : new Bundle();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                v response = execute(parameters);
                if (callback != null) {
                    callback.a(response);
                }
            }
        });
    }

    private v execute(Bundle parameters) {
        String path = graphPath != null ? graphPath : "";
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (!path.equals("me")) {
            return new v(new JSONObject(), null);
        }
        JSONObject profile = accessToken != null && !accessToken.isExpired()
                ? FacebookActivity.profileFor(accessToken.getToken()) : null;
        if (profile == null) {
            return new v(null, "{HttpStatus: 400, errorCode: 2500, errorType: OAuthException, errorMessage: "
                    + "An active access token must be used to query information about the current user.}");
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("id", profile.get("id"));
            for (String field : parameters.getString("fields").split(",")) {
                field = field.trim();
                // The email is shared only when the sign-in granted the email permission.
                if (field.equals("email") && !accessToken.getPermissions().contains("email")) {
                    continue;
                }
                if (field.length() > 0 && profile.has(field)) {
                    answer.put(field, profile.get(field));
                }
            }
        } catch (JSONException e) {
            return new v(null, e.toString());
        }
        return new v(answer, null);
    }
}
