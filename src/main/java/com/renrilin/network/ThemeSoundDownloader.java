/*
 * Fetches a theme's bundle and sound files and passes the result to the Unity or settings
 * activity, if one is open. downloadTheme records the theme and sets state. If the bundle file
 * already exists, it calls ThemeDownloadListener.a directly; otherwise it requests the bundle with
 * that listener attached, and the listener calls downloadSound when state is not 1. themeInfo,
 * state and sourceTag are read by the listeners, so downloadTheme must run before downloadSound.
 */
package com.renrilin.network;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.google.gson.Gson;

import callbacks.ThemeListCallback;
import defaults.EmptyListener;
import gallery.GalleryCallback;
import app.utils.AppUtils;

import java.io.File;

public final class ThemeSoundDownloader {

    /**
     * 1 means only the bundle is needed and 2 means the sound is missing too;
     * DownloadCallbackAdapter divides progress by this value.
     */
    public int state;
    public String sourceTag;
    public RenriLinThemesInfoDataBean themeInfo;
    public final HomeThemeRepository themeManager = HomeThemeRepository.getInstance();

    /** For the hub: fetches the theme's bundle unless it is here (state 2: its sound too); the listener then applies it. */
    public final void downloadTheme(RenriLinThemesInfoDataBean theme) {
        themeInfo = theme;
        String sound = theme.getSoundFile();
        // A sound named "a.mp3" that is absent from the sound storage path gives 2; a null or
        // empty name, or a file already on disk, gives 1.
        state = sound != null && !sound.isEmpty() && !new File(theme.getSoundAssetStoragePath() + sound).exists() ? 2 : 1;
        if (new File(theme.getThemeAssetStoragePath() + theme.getThemeBundle()).exists()) {
            // Runs synchronously on the caller's thread; with state 2 this goes straight on to
            // downloadSound.
            new ThemeDownloadListener(this).a();
        } else {
            // The remote location joins the bundle path from the loaded home data with the bundle
            // file name, so homeData must already hold data here.
            new n6.a_2(new n6.d_2(themeManager.homeData.getData().getThemesPath().getBundlePath() + theme.getThemeBundle(),
                    theme.getThemeAssetStoragePath(), theme.getThemeBundle())).d(new ThemeDownloadListener(this));
        }
    }

    public final void downloadSound() {
        AppUtils.getCountryIso(RenriLinMyApplication.instance);

        String audioFileName = themeInfo.getSoundFile();
        String jsonMetadata = new Gson().toJson(themeInfo);
        // Built like the bundle location, but from the sound path; the file is stored in the
        // theme's sound storage path under its own name.
        String audioDownloadUrl = themeManager.homeData.getData().getThemesPath().getSoundPath() + audioFileName;
        String localAudioPath = themeInfo.getSoundAssetStoragePath();

        n6.d_2 audioRequest = new n6.d_2(
                audioDownloadUrl,
                localAudioPath,
                audioFileName
        );

        n6.a_2 downloadRequest = new n6.a_2(audioRequest);
        downloadRequest.n = new ThemeListCallback(this);
        downloadRequest.l = new GalleryCallback(ThemeSoundDownloader.this, 3);
        downloadRequest.o = EmptyListener.INSTANCE;
        // Unlike ThemeDownloadListener this listener has no further step, so success always
        // applies or prepares the theme in the open activities.
        downloadRequest.d(new g6.b_2() {
                    @Override
                    public void a() {
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            themeInfo.getThemeBundleName();
                            RenriLinMyApplication.unityPlayerActivity.applyOfflineTheme(themeInfo);
                        }
                        if (RenriLinMyApplication.settingActivity != null) {
                            RenriLinMyApplication.settingActivity.prepareTheme(themeInfo, sourceTag, themeInfo.getThemeBundleName());
                        }
                    }

                    @Override
                    public void b(g6.a_2 error) {
                        // A failed sound request gets the same handling as a failed bundle
                        // request, so the theme is not applied without its sound.
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            String errMsg = error.a;
                            themeInfo.getThemeBundleName();
                            RenriLinMyApplication.unityPlayerActivity.clearOfflineTheme();
                        }
                        if (RenriLinMyApplication.settingActivity != null) {
                            themeInfo.getThemeBundleName();
                            RenriLinMyApplication.settingActivity.progressHelper.dismissProgress();
                        }
                    }
                });
    }


}
