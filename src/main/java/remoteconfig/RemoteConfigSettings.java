package remoteconfig;

/** Remote config fetch settings: the least time between two fetches. */
public final class RemoteConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public RemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static final class Builder {
        public long minimumFetchIntervalSeconds = 12 * 60 * 60;
    }
}
