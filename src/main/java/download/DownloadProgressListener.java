package download;

import com.downloader.Progress;

/**
 * A download progress listener that works with both downloaders of the app: the library request
 * (its callback {@code c}) and {@link downloadrequest.DownloadTask} (its callback {@code onProgress}).
 */
public interface DownloadProgressListener extends g6.d_2, downloadevents.DownloadProgressListener {
    void onDownloadProgress(Progress progress);

    @Override
    default void c(Progress progress) {
        onDownloadProgress(progress);
    }

    @Override
    default void onProgress(Progress progress) {
        onDownloadProgress(progress);
    }
}
