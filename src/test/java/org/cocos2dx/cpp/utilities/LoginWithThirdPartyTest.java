/*
 * Drives LoginWithThirdParty.loginWith for each service and checks what loginCallback receives: a
 * success flag and either a JSON profile or an error message. Google and Facebook results are fed
 * back through the activity's onActivityResult, so they pass AppActivity's interception before
 * reaching the helper.
 */
package org.cocos2dx.cpp.utilities;

import static org.cocos2dx.cpp.AppActivityTest.logs;
import static org.cocos2dx.cpp.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginWithThirdPartyTest {
    private final AppActivity activity = start();

    /** Logs in from the given service and returns the sign-in screen's result to the activity. */
    private void loginWith(int from, int requestCode, int resultCode, Intent result) {
        LoginWithThirdParty.loginWith(from);
        // Fails the test unless the helper started a screen for result with the service's request
        // code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Delivers the result through the activity's onActivityResult, as returning from the
        // screen would.
        shadowOf(activity).receiveResult(started.intent, resultCode, result);
    }

    private static Intent google(String photoUrl) {
        return new Intent().putExtra("displayName", "Ann").putExtra("email", "ann@example.com")
                .putExtra("photoUrl", photoUrl).putExtra("idToken", "google-id-token");
    }

    @Test
    public void googleSignInSendsTheProfileWithTheIdToken() {
        loginWith(1, 9439518, Activity.RESULT_OK, google("https://example.com/ann.png"));

        // Keys are renamed from the account: displayName to name, photoUrl to avatar, idToken to
        // accessToken; org.json writes each slash as \/.
        assertEquals(Arrays.asList("loginCallback 1 true {\"name\":\"Ann\",\"email\":\"ann@example.com\","
                + "\"avatar\":\"https:\\/\\/example.com\\/ann.png\",\"accessToken\":\"google-id-token\"}"), logs("BridgeJava"));
    }

    @Test
    public void googleAccountWithoutPhotoNameOrIdTokenLeavesThemOut() {
        loginWith(1, 9439518, Activity.RESULT_OK, google(null));
        // Extras missing from the intent come back null, and the profile then has no key for them.
        loginWith(1, 9439518, Activity.RESULT_OK, new Intent().putExtra("email", "ann@example.com"));

        assertEquals(Arrays.asList("loginCallback 1 true {\"name\":\"Ann\",\"email\":\"ann@example.com\","
                + "\"accessToken\":\"google-id-token\"}", "loginCallback 1 true {\"email\":\"ann@example.com\"}"),
                logs("BridgeJava"));
    }

    @Test
    public void googleFailureReportsTheStatusMessage() {
        loginWith(1, 9439518, Activity.RESULT_OK, new Intent().putExtra("statusMessage", "network error"));

        assertEquals(Arrays.asList("loginCallback 1 false network error"), logs("BridgeJava"));
    }

    @Test
    public void facebookLoginSendsTheGraphProfileWithTheAccessToken() {
        String profile = "{\"id\":\"7\",\"name\":\"Bo\",\"gender\":\"male\",\"email\":\"bo@example.com\","
                + "\"picture\":{\"data\":{\"url\":\"https://example.com/bo.png\"}}}";
        // Facebook's login request code is 64206; the profile extra plays the Graph me response.
        loginWith(2, 64206, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fb-access-token").putExtra("profile", profile));

        // The Graph answer is posted to the main looper, which logs idles, so the callback is
        // logged; id is dropped and picture.data.url becomes avatar.
        assertEquals(Arrays.asList("loginCallback 2 true {\"name\":\"Bo\",\"email\":\"bo@example.com\","
                + "\"avatar\":\"https:\\/\\/example.com\\/bo.png\",\"gender\":\"male\",\"accessToken\":\"fb-access-token\"}"),
                logs("BridgeJava"));
    }

    @Test
    public void facebookCancelErrorAndFailedProfileRequestReportFailure() {
        loginWith(2, 64206, Activity.RESULT_CANCELED, null);
        loginWith(2, 64206, Activity.RESULT_OK, new Intent().putExtra("error", "login failed"));
        loginWith(2, 64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-access-token")
                .putExtra("profile", "{\"error\":{\"message\":\"Error validating access token\"}}"));

        // Cancel reports the word cancel; a login error and a Graph error each report their own
        // message.
        assertEquals(Arrays.asList("loginCallback 2 false cancel", "loginCallback 2 false login failed",
                "loginCallback 2 false Error validating access token"), logs("BridgeJava"));
    }

    @Test
    public void guestSucceedsWithTheEmptyProfile() {
        LoginWithThirdParty.loginWith(0);

        // Guest, 0, succeeds with an empty profile object.
        assertEquals(Arrays.asList("loginCallback 0 true {}"), logs("BridgeJava"));
    }

    @Test
    public void appleFails() {
        LoginWithThirdParty.loginWith(3);

        // Apple, 3, is refused on Android with a fixed message.
        assertEquals(Arrays.asList("loginCallback 3 false Apple sign-in is not available on Android"), logs("BridgeJava"));
    }
}
