package downloadevents;

/** Hears that a download has started. */
public interface DownloadStartListener {
    void onStart();
}
