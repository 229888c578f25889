package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's signed-in user (see FirebaseAuth): its phone number.
 */
public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
