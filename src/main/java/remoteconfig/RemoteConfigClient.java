package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's remote config: fetches and reads values through Firebase Remote Config, no more often than its settings
 * allow; {@link #executor} runs its background work.
 */
public final class RemoteConfigClient {
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final FirebaseRemoteConfig config;
    private volatile RemoteConfigSettings settings;
    private long lastFetchMillis;

    public RemoteConfigClient(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public void setSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Fetches the values and makes them the ones read; the task's result tells whether newer values came.
     * Within the minimum fetch interval of the last fetch nothing is fetched and the result is false.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        RemoteConfigSettings current = settings;
        if (current != null && lastFetchMillis != 0 && now - lastFetchMillis < current.minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(false);
        }
        lastFetchMillis = now;
        return config.fetchAndActivate();
    }

    public String getString(String key) {
        return config.getString(key);
    }
}
