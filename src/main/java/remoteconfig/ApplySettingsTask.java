package remoteconfig;

import java.util.concurrent.Callable;

/** Applies fetch settings to a remote config client (run on the client's executor). */
public final class ApplySettingsTask implements Callable<Void> {
    public final RemoteConfigClient client;
    public final RemoteConfigSettings settings;

    public ApplySettingsTask(RemoteConfigClient client, RemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.setSettings(settings);
        return null;
    }
}
