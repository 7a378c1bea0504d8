package downloadevents;

/** Hears that a download was paused. */
public interface DownloadPauseListener {
    /**
     * Called once the download has been paused.
     */
    void onPause();
}
