package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK GraphRequest. Nothing goes over the network: /me answers the
 * profile of the account the access token was issued for (see FacebookActivity), with
 * the fields the "fields" parameter asks for (the email only when the token holds the email
 * permission); any other path answers an empty object. The callback
 * runs on the main thread.
 */
public class GraphRequest {
    /** GraphRequest.Callback */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** GraphRequest.GraphJSONObjectCallback */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public Bundle parameters;

    private final AccessToken accessToken;
    private final String graphPath;
    private final GraphRequest.Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, GraphRequest.Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphRequest.GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, null, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    /**
     * Unlike the SDK, this returns no GraphRequestAsyncTask and answers on the main thread, where
     * the SDK makes the network call off it.
     */
    public void executeAsync() {
        final Bundle requestParameters = parameters != null ? new Bundle(parameters) : new Bundle();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute(requestParameters);
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute(Bundle parameters) {
        String path = graphPath != null ? graphPath : "";
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (!path.equals("me")) {
            return new GraphResponse(new JSONObject(), null);
        }
        JSONObject profile = accessToken != null && !accessToken.isExpired()
                ? FacebookActivity.profileFor(accessToken.getToken()) : null;
        if (profile == null) {
            return new GraphResponse(null, "{HttpStatus: 400, errorCode: 2500, errorType: OAuthException, errorMessage: "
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
            return new GraphResponse(null, e.toString());
        }
        return new GraphResponse(answer, null);
    }
}
