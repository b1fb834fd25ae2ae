/*
 * Stand-in for Facebook's GraphRequest (Facebook's servers can't be reached here). The "me"
 * request is answered asynchronously on the main looper with the profile that came back with the
 * login (the Graph body), or, when that is a Graph error ({"error":{"message":...}}), with no object
 * and the error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignores the fields asked for; Facebook's Graph answers only with the requested fields.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject body;
                try {
                    body = new JSONObject(accessToken.profile);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                JSONObject error = body.optJSONObject("error");
                callback.onCompleted(error == null ? body : null,
                        new GraphResponse(error == null ? null : new FacebookRequestError(error.optString("message"))));
            }
        });
    }
}
