package listeners;

/** Told when remote config has been fetched and applied. */
public interface InitCallback {
    void onInitialized();
}
