/* Stand-in for Google Sign-In's GoogleSignIn (Google Play services can't be reached here). */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Success here follows the stub result's non-null account, not a success status as in Google's own
 * result.
 */
public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        return result.isSuccess() ? new Task<>(result.getSignInAccount(), null)
                : new Task<>(null, new ApiException(result.getStatus()));
    }
}
