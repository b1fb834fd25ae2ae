/*
 * Stand-in for Google Sign-In's API (Google Play services can't be reached here). No sign-in
 * screen runs: the result intent it would return holds the account's fields as the string extras
 * displayName, email, photoUrl and idToken, or a failure's statusMessage.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /**
     * Ignores the client and its options; Google builds the real intent from them.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String statusMessage = data == null ? "Sign-in cancelled" : data.getStringExtra("statusMessage");
        if (statusMessage != null) {
            return new GoogleSignInResult(null, new Status(statusMessage));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("displayName"),
                data.getStringExtra("email"), photoUrl == null ? null : Uri.parse(photoUrl),
                data.getStringExtra("idToken"));
        return new GoogleSignInResult(account, new Status(null));
    }
}
