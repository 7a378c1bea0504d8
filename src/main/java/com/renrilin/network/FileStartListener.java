/*
 * Passes the downloader's start event straight on to the theme download listener given at
 * construction. It keeps no state beyond that listener and the file name.
 */
package com.renrilin.network;

import downloadevents.DownloadStartListener;

public final class FileStartListener implements DownloadStartListener {
    public final ThemeDownloader.ThemeDownloadListener listener;
    public final String fileName;

    public FileStartListener(ThemeDownloader.ThemeDownloadListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }
}
