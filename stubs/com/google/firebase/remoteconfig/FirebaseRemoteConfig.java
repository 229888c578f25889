package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, a server-backed service that is not served here. It holds
 * the values that a test or a run publishes as the server's (setServerValues); a fetch activates
 * them, or fails while setFetchFails(true). Getters read the active values, then the defaults.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> serverValues = new HashMap<>();
    private final Map<String, Object> activeValues = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private boolean fetchFails;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Every fetch reaches the stand-in's server, so the fetch interval changes nothing here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    /** Completes with true when the activated values differ from the ones active before. */
    public Task<Boolean> fetchAndActivate() {
        if (fetchFails) {
            return Tasks.forException(new IOException("Remote Config fetch failed"));
        }
        boolean changed = !activeValues.equals(serverValues);
        activeValues.clear();
        activeValues.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        // Only "true", in any case, reads as true here, while Remote Config also takes 1, t, yes,
        // y and on.
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public long getLong(String key) {
        Object value = value(key);
        // A value that is not a whole number throws here, where Remote Config returns 0.
        return value == null ? 0 : Long.parseLong(value.toString());
    }

    private Object value(String key) {
        return activeValues.containsKey(key) ? activeValues.get(key) : defaults.get(key);
    }

    /** Publishes values as the server's, replacing those published before. */
    public void setServerValues(Map<String, Object> values) {
        serverValues.clear();
        serverValues.putAll(values);
    }

    public void setFetchFails(boolean fails) {
        fetchFails = fails;
    }
}
