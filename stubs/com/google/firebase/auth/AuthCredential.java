package com.google.firebase.auth;

/**
 * Stand-in for Firebase's credential (see FirebaseAuth): a Google ID token.
 */
public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
