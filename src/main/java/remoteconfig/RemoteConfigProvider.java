package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The app component that gives the default remote config client. */
public final class RemoteConfigProvider {
    private RemoteConfigClient defaultClient;

    public synchronized RemoteConfigClient getDefault() {
        if (defaultClient == null) {
            defaultClient = new RemoteConfigClient(FirebaseRemoteConfig.getInstance());
        }
        return defaultClient;
    }
}
