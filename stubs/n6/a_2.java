// Stand-in for PRDownloader's DownloadRequest (repackaged n6.a, library not served): runs on the app's own downloader, downloadrequest.DownloadTask (HTTP(S) into dirPath/fileName through a .temp file, listeners on the main thread): n = started, l = progress, b.a() = done, b.b(error) = failed. o (pause) is kept only.
package n6;

import downloadevents.DownloadCallback;
import downloadevents.DownloadError;
import downloadrequest.DownloadParams;
import downloadrequest.DownloadTask;

public class a_2 {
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
        DownloadTask task = new DownloadTask(new DownloadParams(request.a, request.b, request.c));
        if (n != null) task.startListener = n::g;
        if (l != null) task.progressListener = l::c;
        return task.start(new DownloadCallback() {
            @Override
            public void onComplete() {
                listener.a();
            }

            @Override
            public void onError(DownloadError error) {
                listener.b(new g6.a_2(error.message));
            }
        });
    }
}
