/*
 * Runnable that calls StorageHelper.scanMedia with a stored context and path, so that
 * saveVideoToGallery can post the scan to a Handler with a delay.
 */
package app.storage;

import android.content.Context;

public final class MediaScanTask implements Runnable {
    public final Context context;
    public final String path;
    public MediaScanTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void run() {
        StorageHelper.scanMedia(this.context, this.path);
    }
}
