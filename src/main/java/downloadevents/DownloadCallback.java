package downloadevents;

/** Hears how a download ended. */
public interface DownloadCallback {
    void onComplete();

    void onError(DownloadError error);
}
