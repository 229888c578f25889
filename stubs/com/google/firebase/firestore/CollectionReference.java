package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a Firestore collection (see FirebaseFirestore): each added object is kept as its
 * fields under a generated id.
 */
public class CollectionReference {
    private static final Gson gson = new Gson();
    private final FirebaseFirestore firestore;
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    CollectionReference(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        if (!firestore.backendAvailable) {
            // Firestore itself queues writes made offline and completes the task once the server
            // accepts them; this stub fails the task at once.
            return Tasks.forException(new IOException("UNAVAILABLE: the Firestore backend cannot be reached"));
        }
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        documents.put(id, gson.fromJson(gson.toJson(data), Map.class));
        return Tasks.forResult(new DocumentReference());
    }

    /** The stored documents by id, in the order they were added. */
    public Map<String, Map<String, Object>> getDocuments() {
        return Collections.unmodifiableMap(documents);
    }
}
