package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth, a sign-in service that is not served here: it holds the user that
 * the stand-in sign-in screen (com.firebase.ui.auth.PhoneSignInActivity) signs in. No user until then.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs phoneNumber in, as a verified phone sign-in would; no verification is made. */
    public void signInWithPhoneNumber(String phoneNumber) {
        currentUser = new FirebaseUser(phoneNumber);
    }

    public void signOut() {
        currentUser = null;
    }
}
