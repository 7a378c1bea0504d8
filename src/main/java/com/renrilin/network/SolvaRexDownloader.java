/*
 * Starts downloads through DownloadTask and reports them to a four-callback SolvaRexListener.
 * downloadSolvaRexData fetches one fixed-name file from a URL kept in preferences into a cache
 * folder, while download fetches any given URL to a given folder and file name. Both set start,
 * pause and progress listeners on the task before calling start, and those listener objects
 * forward each task event to the caller's SolvaRexListener.
 */
package com.renrilin.network;

import android.content.Context;

import com.renrilin.RenriLinMyApplication;

import java.io.File;

import downloadrequest.DownloadParams;
import downloadrequest.DownloadTask;
import app.utils.PrefsManager;

public final class SolvaRexDownloader {

    public void downloadSolvaRexData(Context context, SolvaRexListener listener) {
        PrefsManager prefs = PrefsManager.getInstance(context);
        // A missing preference yields an empty URL, which is still handed to the task.
        String url = prefs.getString("CAPTION_HASHTAG_DATA_URL", "");
        RenriLinMyApplication app = RenriLinMyApplication.instance;
        String path = "";
        try {
            path = new app.storage.CacheStore().getBasePath(context);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String fileName = "caption_hashtag.bzoo";

        DownloadParams p = new DownloadParams(url, path, fileName);
        DownloadTask downloadTask = new DownloadTask(p);

        downloadTask.startListener = new SolvaRexStartListener(listener);
        downloadTask.pauseListener = new EmptyPauseListener();
        downloadTask.progressListener = new SolvaRexProgressListener(listener);
        downloadTask.start(new SolvaRexResultCallback(listener));
    }

    public void download(String url, String path, String fileName, SolvaRexListener listener) {
        DownloadParams p = new DownloadParams(url, path, fileName);
        DownloadTask downloadTask = new DownloadTask(p);
        downloadTask.startListener = new SolvaRexStartAdapter(listener, fileName);
        downloadTask.pauseListener = new NoOpPauseListener();
        downloadTask.progressListener = new SolvaRexProgressAdapter(listener, fileName);
        downloadTask.start(new SolvaRexDownloadCallback(listener, fileName));
    }

    public interface SolvaRexListener {
        void onStart();
        void onProgress();
        void onSuccess();
        void onError();
    }
}
