/*
 * Stand-in for Facebook's CallbackManager (Facebook's servers can't be reached here). It hands the
 * login screen's result to the registered callback: RESULT_CANCELED is a cancel, an "error" extra
 * an error, else a success with the "access_token" and "profile" (JSON) extras.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Ignores requestCode and always returns true, unlike Facebook's, which handles only its
     * registered request codes.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else {
            callback.onSuccess(new LoginResult(
                    new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("profile"))));
        }
        return true;
    }
}
