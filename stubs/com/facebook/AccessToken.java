/*
 * Stand-in for Facebook's access token (Facebook's servers can't be reached here). It keeps the
 * profile that came back with the login, which GraphRequest answers with.
 */
package com.facebook;

public class AccessToken {
    private final String token;
    /**
     * Stub-only field; real tokens carry no profile.
     */
    final String profile;

    AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
