/*
 * Adapts one stored target object to two callbacks: e casts it to a CountDownLatch and counts it
 * down, releasing whichever thread awaits it, while c casts it to a ThemeSoundDownloader and works
 * out download progress from byte counts. Which callback can run without a ClassCastException
 * depends on the object passed to the constructor.
 */
package com.renrilin.network;

import com.renrilin.RenriLinMyApplication;
import com.downloader.Progress;
import com.google.firebase.crashlytics.internal.common.l0_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class DownloadCallbackAdapter implements g6.d_2, v8.a_2 {

    public final Object target;

    public DownloadCallbackAdapter(Object callbackTarget) {
        this.target = callbackTarget;
    }

    @Override
    public Object e(v8.g result) {
        // Releases the thread waiting on the latch
        CountDownLatch l = (CountDownLatch) target;
        ExecutorService executor = l0_2.a;
        l.countDown();
        return null;
    }

    @Override
    public void c(Progress progress) {
        // Track download progress
        ThemeSoundDownloader downloader = (ThemeSoundDownloader) target;
        long progressPercent;
        if (downloader.state == 1) {
            // With state 1, 50 of 200 bytes gives 100*50/200 = 25; state 2, set when a sound file
            // must also be fetched, gives 25/2 = 12 by integer division.
            progressPercent = (100L * progress.currentBytes) / progress.totalBytes;
        } else {
            progressPercent = (progress.currentBytes * 100) / progress.totalBytes / downloader.state;
        }
        if (RenriLinMyApplication.unityPlayerActivity != null) {
            downloader.themeInfo.getThemeBundleName();
        }
        if (RenriLinMyApplication.settingActivity != null) {
            downloader.themeInfo.getThemeBundleName();
        }
    }
}
