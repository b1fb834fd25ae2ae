/*
 * Stand-in for Facebook's GraphRequest (Facebook's servers can't be reached here). The "me"
 * request is answered asynchronously on the main looper with the profile that came back with the
 * login, or with no object when there is none.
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

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                try {
                    me = accessToken.profile == null ? null : new JSONObject(accessToken.profile);
                } catch (JSONException e) {
                    // no profile: the Graph server answers with no object
                }
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
