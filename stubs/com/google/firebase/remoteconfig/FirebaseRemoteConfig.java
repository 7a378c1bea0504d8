// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): no server; fetches activate nothing and values are the static defaults.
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

    /** No value is ever fetched or set as default here, so every key has the static default "". */
    public String getString(String key) {
        return "";
    }
}
