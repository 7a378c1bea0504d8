// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): no server; fetches activate nothing and values are the in-app defaults (setDefaultsAsync), else the static default "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Completes at once with false: no newer values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private final java.util.Map<String, Object> defaults = new java.util.concurrent.ConcurrentHashMap<>();

    /** Sets the in-app defaults (replacing the earlier ones); as nothing is fetched, they are the values read. */
    public Task<Void> setDefaultsAsync(java.util.Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Nothing is ever fetched here, so a key has its in-app default, else the static default "". */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
