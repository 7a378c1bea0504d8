/*
 * A download runs on a queue worker thread. It posts start, opens the connection, streams the body
 * into the part file with throttled progress, then renames that file and posts completion. Any
 * exception deletes the part file and posts an error instead. Each listener call is posted to the
 * main thread, and listeners are read from the public fields when their event is raised.
 */
package downloadrequest;

import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;
import downloadevents.DownloadPauseListener;
import downloadevents.DownloadProgressListener;
import downloadevents.DownloadStartListener;
import downloads.DownloadQueue;
import downloads.DownloadSettingsHolder;
import network.DownloadHttpClient;

/**
 * One download: {@link #start} fetches the URL over HTTP(S) on the download queue into
 * dirPath/fileName (through a ".temp" file, so a half file never takes the real name) and tells the
 * listeners on the main thread. The connection comes from the settings' HTTP client, and a kept part
 * file is resumed as far as the settings' record store allows.
 */
public final class DownloadTask {
    /**
     * Progress is posted at most once per 100 ms, plus once when the byte count reaches the total,
     * so fast reads do not flood the main thread.
     */
    private static final long PROGRESS_INTERVAL_MS = 100L;

    public final DownloadParams params;
    public DownloadStartListener startListener;
    public DownloadProgressListener progressListener;
    /** Told if the download is paused; nothing pauses a download here. */
    public DownloadPauseListener pauseListener;

    public DownloadTask(DownloadParams params) {
        this.params = params;
    }

    /** Queues the download; returns its id. */
    public int start(final DownloadCallback callback) {
        final DownloadQueue queue = DownloadQueue.getInstance();
        // The id comes from the queue counter before the job runs. The job itself runs later on a
        // worker thread.
        return queue.add(() -> run(queue, callback));
    }

    private void run(DownloadQueue queue, final DownloadCallback callback) {
        // Read once into a local, so the null check and the posted call use the same listener even
        // if the field changes meanwhile.
        final DownloadStartListener onStart = startListener;
        if (onStart != null) {
            // Posted before any network work, so start is heard even when the download then fails.
            queue.deliver(onStart::onStart);
        }
        DownloadSettingsHolder settings = DownloadSettingsHolder.instance;
        File dir = new File(params.dirPath);
        File target = new File(dir, params.fileName);
        File temp = new File(dir, params.fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            // The isDirectory recheck covers mkdirs failing because another download created the
            // folder at the same moment.
            if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("Cannot create the folder " + dir);
            }
            // With the record store shown, resumeOffset returns 0, so the offset is 0 and every
            // download starts from the first byte. The min keeps any offset within the bytes
            // actually on disk.
            long offset = temp.exists() && settings.dbHelper != null
                    ? Math.min(settings.dbHelper.resumeOffset(params.url, temp), temp.length()) : 0L;
            DownloadHttpClient client = settings.httpClient != null ? settings.httpClient : new DownloadHttpClient();
            connection = client.open(params.url, offset);
            int code = connection.getResponseCode();
            // Any non-2xx code fails. For example, 206/100 is 2 and passes, while 404/100 is 4 and
            // throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + params.url);
            }
            // Appends only when a non-zero offset got 206 Partial Content. A 200 reply carries the
            // whole body, so the part file is rewritten from the start.
            boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? offset : 0L;
            long length = connection.getContentLengthLong();
            // For example, an offset of 1000 plus a length of 9000 gives a total of 10000. An
            // unknown length gives -1, and then no progress is ever posted.
            long total = length > 0 ? done + length : -1L;
            // Starting at 0 makes the first chunk always pass the 100 ms check.
            long lastReport = 0L;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    // Re-read for each chunk, so a listener set mid-download starts hearing from
                    // the next report.
                    final DownloadProgressListener onProgress = progressListener;
                    if (onProgress != null && total > 0 && done > 0 && (now - lastReport >= PROGRESS_INTERVAL_MS || done >= total)) {
                        lastReport = now;
                        // A fresh Progress is made per report because done keeps changing after
                        // the post.
                        final Progress progress = new Progress(done, total);
                        queue.deliver(() -> onProgress.onProgress(progress));
                    }
                }
            }
            // Parsed as (exists and delete fails) or rename fails. An existing file of that name
            // is replaced, and failing to delete or rename it becomes an error.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move the download to " + target);
            }
            queue.deliver(callback::onComplete);
        } catch (Exception e) {
            // Any failure removes the part file, so the next attempt starts clean.
            temp.delete();
            // String.valueOf turns a null message into "null" rather than throwing.
            final DownloadError error = new DownloadError(String.valueOf(e.getMessage()));
            queue.deliver(() -> callback.onError(error));
        } finally {
            // Runs whatever the outcome, after the streams have already been closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
