// Stand-in for PRDownloader's DownloadRequest (repackaged n6.a, library not served): a small working downloader. d(listener) fetches the URL over HTTP(S) on a worker thread into dirPath/fileName (via a .temp file) and calls the listeners on the main thread: n = started, l = progress, b.a() = done, b.b(error) = failed. o (pause) is kept only.
package n6;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "downloader");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger IDS = new AtomicInteger();

    public final d_2 request;
    public g6.d_2 l;
    public g6.e_2 n;
    public g6.c_2 o;

    /** DownloadRequestBuilder.build() */
    public a_2(d_2 request) {
        this.request = request;
    }

    /** start(listener): returns the download id */
    public int d(g6.b_2 listener) {
        int id = IDS.incrementAndGet();
        POOL.execute(() -> run(listener));
        return id;
    }

    private void run(g6.b_2 listener) {
        File dir = new File(request.b), target = new File(dir, request.c), temp = new File(dir, request.c + ".temp");
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            if (n != null) main.post(n::g);
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(request.a).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new java.io.IOException("HTTP " + code + " for " + request.a);
            long total = connection.getContentLengthLong(), done = 0, lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (l != null && total > 0 && (now - lastReport >= 100 || done == total)) {
                        lastReport = now;
                        Progress progress = new Progress(done, total);
                        main.post(() -> l.c(progress));
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new java.io.IOException("Cannot move the download to " + target);
            }
            main.post(listener::a);
        } catch (Exception e) {
            temp.delete();
            g6.a_2 error = new g6.a_2(String.valueOf(e.getMessage()));
            main.post(() -> listener.b(error));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
