package download;

import downloadevents.DownloadStartListener;

/**
 * Hears that the previous stage of a theme download has finished. Set as the start listener of the
 * next stage's download, it is told when that download starts.
 */
public interface DownloadFinishedListener extends DownloadStartListener {
    void onDownloadFinished();

    @Override
    default void onStart() {
        onDownloadFinished();
    }
}
