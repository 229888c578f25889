package com.google.firebase.firestore;

/**
 * Stand-in for a reference to one Firestore document (see FirebaseFirestore); the app reads none of
 * its members.
 */
public class DocumentReference {
    DocumentReference() {
    }
}
