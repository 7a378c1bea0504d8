package downloadevents;

import com.downloader.Progress;

/** Hears a download's progress; both byte counts are above zero when it is called. */
public interface DownloadProgressListener {
    void onProgress(Progress progress);
}
