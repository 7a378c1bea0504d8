// Stand-in for PRDownloader's OnProgressListener (repackaged g6.d, library not served): c = onProgress.
package g6;

import com.downloader.Progress;

public interface d_2 {
    void c(Progress progress);
}
