package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore, a server-backed database that is not served here: collections of
 * documents kept in memory. Its backend can be set unavailable, only by a test's or a run's own call.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();
    boolean backendAvailable = true;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new CollectionReference(this));
    }

    /** While unavailable (off by default), every write fails. */
    public void setBackendAvailable(boolean available) {
        backendAvailable = available;
    }
}
