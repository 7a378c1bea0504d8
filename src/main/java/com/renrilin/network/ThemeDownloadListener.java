/*
 * Receives the outcome of a theme bundle request made by ThemeSoundDownloader. On failure, b
 * clears the offline theme in the Unity activity and dismisses the settings progress. On success,
 * a applies or prepares the theme in whichever activity is open when state is 1, and otherwise
 * starts downloadSound.
 */
package com.renrilin.network;

import com.renrilin.RenriLinMyApplication;

public final class ThemeDownloadListener implements g6.b_2 {

    public final ThemeSoundDownloader task;

    public ThemeDownloadListener(ThemeSoundDownloader downloader) {
        this.task = downloader;
    }

    @Override
    public void b(g6.a_2 error) {
        if (RenriLinMyApplication.unityPlayerActivity != null) {
            String msg = error.a;
            task.themeInfo.getThemeBundleName();
            RenriLinMyApplication.unityPlayerActivity.clearOfflineTheme();
        }
        if (RenriLinMyApplication.settingActivity != null) {
            task.themeInfo.getThemeBundleName();
            RenriLinMyApplication.settingActivity.progressHelper.dismissProgress();
        }
    }

    @Override
    public void a() {
        if (task.state == 1) {
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                task.themeInfo.getThemeBundleName();
                RenriLinMyApplication.unityPlayerActivity.applyOfflineTheme(task.themeInfo);
            }
            if (RenriLinMyApplication.settingActivity != null) {
                RenriLinMyApplication.settingActivity.prepareTheme(task.themeInfo, task.sourceTag, task.themeInfo.getThemeBundleName());
            }
        } else {
            // Any state other than 1 means the sound file is still missing; downloadSound's own
            // listener then applies the theme once the sound arrives.
            task.downloadSound();
        }
    }
}
