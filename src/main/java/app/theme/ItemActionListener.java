/*
 * Handles taps on rows of two different lists and picks the behavior from the type given at
 * construction: 0 selects a theme in ThemeAdapter3, and any other value plays, pauses or switches
 * music in app.music.MusicAdapter. The adapter, data and holder fields are cast to the types of
 * that branch, so a mismatched type value makes onClick throw ClassCastException. The theme branch
 * writes the choice into static fields of RenriLinMyApplication. It then either sends a stored
 * bundle on through the holder or starts a download gated by ThemeDownloader.isDownloading.
 */
package app.theme;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.clicks.MiscUtils;
import media.MediaItem;
import app.music2.DispatchRunnable;
import app.music2.MusicMainFragment;
import app.utils.AppUtils;
import app.audio.AudioPlayer;

import java.io.File;
import java.util.Objects;

public final class ItemActionListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    /**
     * 0 selects the theme branch, and every other value, including negative ones, falls through
     * default to the music branch.
     */
    public final int type;

    public ItemActionListener(RecyclerView.Adapter adapter, Object data, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                app.music.MusicAdapter musicAdapter = (app.music.MusicAdapter) adapter;
                MediaItem mediaItem = (MediaItem) data;
                app.music.MusicAdapter.MusicViewHolder musicViewHolder = (app.music.MusicAdapter.MusicViewHolder) holder;

                MusicMainFragment musicMainFragment = musicAdapter.playerFragment;
                if (musicMainFragment == null) {
                    return;
                }

                // Tapping the row that is already selected toggles between play and pause. Tapping
                // another row selects it and starts it through DispatchRunnable.
                if (musicAdapter.activity.selectedMusicId == mediaItem.id) {
                    if (musicMainFragment.isPlaying()) {
                        AudioPlayer audioPlayer = musicAdapter.playerFragment.playerHelper;
                        Objects.requireNonNull(audioPlayer);
                        // Errors from the player are printed and swallowed, and the row icon below
                        // still switches to play.
                        try {
                            MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                                audioPlayer.pausedPosition = audioPlayer.getCurrentPosition();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        musicViewHolder.binding.playPauseButton.setSelected(false);
                        musicViewHolder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_play_icon);
                        musicViewHolder.binding.musicIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        musicAdapter.playerFragment.resumePlayback();
                        musicViewHolder.binding.playPauseButton.setSelected(true);
                        musicViewHolder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_pause_icon);
                        musicViewHolder.binding.musicIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        // The id is stored first, so it is already set when refreshItems runs. The
                        // start is posted to the main looper rather than run inline. Any exception
                        // in this block is dropped without logging.
                        musicAdapter.activity.selectedMusicId = mediaItem.id;
                        musicMainFragment.binding.rlCuttorMain.setVisibility(View.VISIBLE);
                        musicMainFragment.binding.linTime.setVisibility(View.VISIBLE);
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(musicMainFragment, mediaItem, 0));
                        musicAdapter.activity.refreshItems();
                    } catch (Exception e) {
                    }
                }
                break;
            case 0:
                ThemeAdapter3 themeAdapter = (ThemeAdapter3) adapter;
                RenriLinThemesInfoDataBean infoBean = (RenriLinThemesInfoDataBean) data;
                ThemeAdapter3.ThemeViewHolder viewHolder = (ThemeAdapter3.ThemeViewHolder) holder;

                String selectedType = themeAdapter.category;

                // Only the text before the first space is kept as the bundle name, so "Love
                // Status" gives "Love" and "Love" stays "Love". indexOf(32) searches for the space
                // character.
                if (themeAdapter.category.contains(" ")) {
                    int spaceIndex = themeAdapter.category.indexOf(32);
                    selectedType = themeAdapter.category.substring(0, spaceIndex);
                }

                RenriLinMyApplication.particleBundleName = selectedType;
                RenriLinMyApplication.instance.isInitialized = true;
                RenriLinMyApplication.themeInfoType = infoBean.getThemeInfoData().getThemeInfoType();
                RenriLinMyApplication.themeSpeed = infoBean.getThemeInfoData().getThemeSpeed();

                // An isPremium of "0" clears isCameraReady, and every other value, including "1",
                // sets it. A themeSpeed of "y" or "Y" sets isProcessingVideo.
                if (infoBean.getIsPremium().equalsIgnoreCase("0")) {
                    RenriLinMyApplication.isCameraReady = false;
                } else {
                    RenriLinMyApplication.isCameraReady = true;
                }

                if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
                    RenriLinMyApplication.isProcessingVideo = true;
                } else {
                    RenriLinMyApplication.isProcessingVideo = false;
                }

                int themeSelectId = ThemeAdapter3.ThemeViewHolder.viewType;
                Objects.requireNonNull(viewHolder);

                // A theme whose encrypted asset is already in storage is marked offline here, so
                // it skips the download even if the bean arrived unflagged.
                if (MiscUtils.fileExists(infoBean.getThemeAssetStoragePath() + infoBean.getThemeBundle())) {
                    infoBean.setOfflineAvailable(true);
                }

                if (infoBean.isOfflineAvailable()) {
                    try {
                        String bundlePath = infoBean.getThemeBundleStoragePath() + infoBean.getThemeBundleName();
                        String assetPath = infoBean.getThemeAssetStoragePath() + infoBean.getThemeBundle();
                        File bundleFile = new File(bundlePath);

                        // The decrypted bundle is written from the asset file only when it is
                        // absent, and is reused on later taps while it exists.
                        if (!bundleFile.exists()) {
                            viewHolder.adapter.themeSettings.decryptFile(viewHolder.adapter.context, new File(assetPath), new File(bundlePath));
                        }

                        // Without a sound file the path stays empty rather than null, and the
                        // theme is still sent.
                        String soundFilePath = "";
                        if (infoBean.getSoundFile() != null) {
                            soundFilePath = infoBean.getSoundAssetStoragePath() + infoBean.getSoundFile();
                        }
                        Log.e("DDDDDDD", new Gson().toJson(viewHolder.adapter.selection.items));
                        viewHolder.sendThemeToUnity(infoBean, bundlePath, soundFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (AppUtils.isNetworkConnected(viewHolder.adapter.context)) {
                        // isDownloading is a single static flag, so only one theme downloads at a
                        // time across all rows. It is set before the download starts, and the row
                        // shows 1% at once instead of waiting for the first progress update.
                        if (!ThemeDownloader.isDownloading) {
                            ThemeDownloader.isDownloading = true;
                            viewHolder.binding.pbDownload.setProgress(1);
                            viewHolder.binding.tvDownloadProgress.setText("1%");
                            viewHolder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                            viewHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
                            infoBean.setDownloadRunning(true);
                            // The category passed to startThemeDownload is the adapter's full
                            // category, not the prefix trimmed above.
                            viewHolder.adapter.networkHelper.startThemeDownload(viewHolder.adapter.context, infoBean, viewHolder.adapter.category);
                        } else {
                            AppUtils.showToast(viewHolder.adapter.context, viewHolder.adapter.context.getResources().getString(R.string.wait_until_other_theme_download));
                        }
                    } else {
                        AppUtils.showToast(viewHolder.adapter.context, viewHolder.adapter.context.getResources().getString(R.string.no_internet));
                    }
                }
                break;
        }
    }
}
