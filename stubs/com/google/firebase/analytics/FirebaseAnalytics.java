package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics, which is not served here with the rest of Firebase: it keeps and
 * logs each event with its parameters instead of sending it to Google's servers.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Any name is kept here, while Firebase Analytics drops event names that are too long or
     * reserved.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(name, new Bundle(params)));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** The logged events, oldest first: each name with its parameters. */
    public List<Map.Entry<String, Bundle>> getLoggedEvents() {
        return events;
    }
}
