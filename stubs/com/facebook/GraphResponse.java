package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK GraphResponse: the JSON object a graph request answered, or the
 * error it failed with.
 */
public class GraphResponse {
    private final JSONObject graphObject;
    /**
     * A plain message here, not the SDK's FacebookRequestError.
     */
    private final String error;

    public GraphResponse(JSONObject graphObject, String error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    /** getJSONObject: null when the request failed. */
    public JSONObject getJSONObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: " + (error == null ? 200 : 400)
                + ", graphObject: " + graphObject + ", error: " + error + "}";
    }
}
