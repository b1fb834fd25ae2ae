/*
 * Signs the player in as a guest or through Google or Facebook, and reports each result to native
 * code with BridgeJava.loginCallback on the GL thread. Each callback carries the source code, a
 * success flag, and either a JSON profile or an error message. Google and Facebook start another
 * activity, so their results arrive only after the host activity hands its onActivityResult data
 * to interceptLoginResult. The Facebook CallbackManager is static state, created by
 * loginWithFacebook and used later by interceptLoginResult.
 */
package org.cocos2dx.cpp.utilities;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;

import cpp.bridge.java.BridgeJava;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;

public class LoginWithThirdParty {
    /**
     * Profile JSON keys shared by the Google and Facebook paths, each written only when its value
     * is non-empty.
     */
    private static final String LOGIN_AVATAR_KEY = "avatar";
    private static final String LOGIN_EMAIL_KEY = "email";
    private static final String LOGIN_NAME_KEY = "name";
    private static final String LOGIN_GENDER_KEY = "gender";
    private static final String LOGIN_ACCESS_TOKEN_KEY = "accessToken";

    /**
     * Request codes matched in interceptLoginResult, and the Google code is also the one passed to
     * startActivityForResult.
     */
    public static final int RESULT_FACEBOOK_SIGN_IN = 64206;
    public static final int RESULT_GOOGLE_SIGN_IN = 9439518;
    public static final int RESULT_APPLE_SIGN_IN = 681502;
    /**
     * Replaced on each Facebook login, and it must exist before interceptLoginResult receives a
     * Facebook result.
     */
    private static CallbackManager callbackManager;

    /**
     * Source codes received from native code, and echoed back as the first argument of
     * loginCallback.
     */
    private static final int FROM_GUEST = 0;
    private static final int FROM_GOOGLE = 1;
    private static final int FROM_FACEBOOK = 2;
    private static final int FROM_APPLE = 3;

    /**
     * Unknown codes fall to default, so no callback is sent for them.
     */
    public static void loginWith(int from){
        switch (from){
            case FROM_GUEST:
                loginWithGuest();
                break;
            case FROM_GOOGLE:
                loginWithGoogle();
                break;
            case FROM_FACEBOOK:
                loginWithFacebook();
                break;
            case FROM_APPLE:
                loginWithApple();
                break;
            default:
                break;
        }
    }

    public static void loginWithGuest() {
        // A guest has no third-party profile, and empty fields are left out, so the JSON is empty.
        final AppActivity activity = AppActivity.mainActivity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                BridgeJava.getInstance().loginCallback(FROM_GUEST, true,"{}");
            }
        });
    }

    public static void loginWithGoogle() {
        // Asks for id, profile, email and an ID token for the given server client id, and that ID
        // token becomes the accessToken field.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .build();
        // A new client is built on every attempt, and only its sign-in intent is used. The result
        // comes back to the activity under RESULT_GOOGLE_SIGN_IN.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(AppActivity.mainActivity).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        AppActivity.mainActivity.startActivityForResult(signInIntent, RESULT_GOOGLE_SIGN_IN);
    }

    /**
     * Builds the profile from the account and skips null or empty fields. For example, an account
     * with a name and email but no photo and no token yields only the name and email keys.
     */
    private static void handleGoogleLoginResult(GoogleSignInResult result) {
        final AppActivity activity = AppActivity.mainActivity;
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String loginName = acct.getDisplayName();
            String loginEmail = acct.getEmail();
            // accounts without a profile photo have no photo URL
            String loginAvatarURL = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
            String loginToken = acct.getIdToken();
            // Gender stays empty on this path, so the gender key is never written.
            String loginGender = "";
            JSONObject json = new JSONObject();
            // If building the JSON throws, a failure callback carries the exception message, and
            // return prevents the success report.
            try {
                if (loginName != null && loginName.length() > 0)
                    json.put(LOGIN_NAME_KEY, loginName);
                if (loginEmail != null && loginEmail.length() > 0)
                    json.put(LOGIN_EMAIL_KEY, loginEmail);
                if (loginAvatarURL.length() > 0)
                    json.put(LOGIN_AVATAR_KEY, loginAvatarURL);
                if (loginGender.length() > 0)
                    json.put(LOGIN_GENDER_KEY, loginGender);
                if (loginToken != null && loginToken.length() > 0)
                    json.put(LOGIN_ACCESS_TOKEN_KEY, loginToken);

            } catch (Exception ex) {
                final String statusMsg =ex.getLocalizedMessage();

                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeJava.getInstance().loginCallback(FROM_GOOGLE, false,statusMsg);
                    }
                });
                return;
            }

            // Serialised before posting, so the Runnable captures a final String.
            final String jsonString = json.toString();
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    BridgeJava.getInstance().loginCallback(FROM_GOOGLE, true,jsonString);
                }
            });
        } else {
            // On failure, the status message from the sign-in result is reported with success set
            // to false.
            final String statusMsg = result.getStatus().getStatusMessage();
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    BridgeJava.getInstance().loginCallback(FROM_GOOGLE, false,statusMsg);
                }
            });
        }
    }

    /**
     * Registers a new callback and then starts login with the public_profile permission. The flow
     * resumes when interceptLoginResult forwards the activity result to callbackManager. Success
     * triggers a Graph me request, so two asynchronous steps run before the final callback.
     */
    public static void loginWithFacebook() {
        final AppActivity activity = AppActivity.mainActivity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final AccessToken accessToken = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(
                        accessToken, new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // If the Graph response has no object, its error is reported as a
                                // failure.
                                if (object == null) {
                                    final String statusMsg = response.getError().getErrorMessage();
                                    activity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BridgeJava.getInstance().loginCallback(FROM_FACEBOOK, false,statusMsg);
                                        }
                                    });
                                    return;
                                }
                                String loginToken = accessToken.getToken();
                                // optString returns an empty string for absent fields, so a
                                // missing name, gender or email is simply left out of the JSON.
                                String loginName = object.optString("name");
                                String loginGender = object.optString("gender");
                                String loginEmail = object.optString("email");
                                // The avatar URL is read from picture.data.url, and both nested
                                // objects are used without null checks, so the response must
                                // contain picture with data.
                                JSONObject pictureObject = object.optJSONObject("picture");
                                JSONObject pictureObjectData = pictureObject.optJSONObject("data");
                                String loginAvatar = pictureObjectData.optString("url");

                                JSONObject json = new JSONObject();
                                try {
                                    if (loginName.length() > 0)
                                        json.put(LOGIN_NAME_KEY, loginName);
                                    if (loginEmail.length() > 0)
                                        json.put(LOGIN_EMAIL_KEY, loginEmail);
                                    if (loginAvatar.length() > 0)
                                        json.put(LOGIN_AVATAR_KEY, loginAvatar);
                                    if (loginGender.length() > 0)
                                        json.put(LOGIN_GENDER_KEY, loginGender);
                                    // The token comes from the login's AccessToken, not from the
                                    // Graph response.
                                    if (loginToken.length() > 0)
                                        json.put(LOGIN_ACCESS_TOKEN_KEY, loginToken);
                                } catch (Exception ex) {
                                    final String statusMsg =ex.getLocalizedMessage();

                                    activity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BridgeJava.getInstance().loginCallback(FROM_FACEBOOK, false,statusMsg);
                                        }
                                    });
                                }

                                final String jsonString = json.toString();
                                activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BridgeJava.getInstance().loginCallback(FROM_FACEBOOK, true,jsonString);
                                    }
                                });
                            }
                        });
                Bundle parameters = new Bundle();
                // Fields requested from the Graph me endpoint. Only name, gender, email and
                // picture are read back.
                parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                request.setParameters(parameters);
                // Runs asynchronously, and onCompleted posts the outcome to the GL thread.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling reports failure with the fixed message "cancel".
                        BridgeJava.getInstance().loginCallback(FROM_FACEBOOK, false,"cancel");
                    }
                });
            }

            @Override
            public void onError(FacebookException error) {
                final String statusMsg = error.getLocalizedMessage();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeJava.getInstance().loginCallback(FROM_FACEBOOK, false,statusMsg);
                    }
                });
            }
        });
        // Opens the Facebook login UI, and its result returns through the activity's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public static void loginWithApple() {
        // Apple sign-in does not exist on Android, so nothing starts it and it always fails.
        final AppActivity activity = AppActivity.mainActivity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                BridgeJava.getInstance().loginCallback(FROM_APPLE, false,"Apple sign-in is not available on Android");
            }
        });
    }

    /**
     * Returns true when the request code belongs to a login flow, meaning it was consumed here,
     * and false otherwise. Google results are parsed, Facebook results go to the callback manager,
     * and the Apple code is consumed with no further action.
     */
    public static boolean interceptLoginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_GOOGLE_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in failed, which sends the failure to
                // the catch block. On success, the result is read again through the Auth API and
                // passed on, where isSuccess is checked.
                GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleLoginResult(result);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                final AppActivity activity = AppActivity.mainActivity;
                final String statusMsg = e.getLocalizedMessage();
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        BridgeJava.getInstance().loginCallback(FROM_GOOGLE, false,statusMsg);
                    }
                });
            }
            return true;
        }else if (requestCode == RESULT_FACEBOOK_SIGN_IN) {
            // Relies on the callbackManager created by loginWithFacebook, which dispatches to the
            // FacebookCallback registered there.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            return true;
        }else if (requestCode == RESULT_APPLE_SIGN_IN) {
            // The Apple code is claimed, but no callback is sent from here.
            return true;
        }

        return false;
    }
}
