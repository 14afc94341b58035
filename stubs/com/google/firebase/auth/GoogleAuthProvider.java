package com.google.firebase.auth;

/**
 * Stand-in for Firebase's Google provider (see FirebaseAuth): turns a Google ID token into a
 * credential.
 */
public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
