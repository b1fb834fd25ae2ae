/* Stand-in for Google Sign-In's signed-in account (Google Play services can't be reached here). */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Holds only these four values; Google's account also has an ID, granted scopes and name parts.
 */
public class GoogleSignInAccount {
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String displayName, String email, Uri photoUrl, String idToken) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}
