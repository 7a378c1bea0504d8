/*
 * One click listener class serves two unrelated rows, chosen by type: 0 treats target as a
 * HomeCategoryAdapter and data as its ViewHolder, and any other value treats target as a
 * MusicViewHolder and data as a theme bean. The first opens a category's see-all screen, possibly
 * behind an interstitial ad; the second either hands the chosen track to Unity and closes the
 * screen, or plays or downloads the track.
 */
package app.theme;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioPlayer;
import app.music3.MusicAdapter;
import app.utils.AppUtils;
import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

public final class ThemeClickListener implements View.OnClickListener{
    /**
     * Cast in onClick according to type; a mismatched pair throws ClassCastException on the first
     * click.
     */
    public final Object target;
    public final Object data;
    public final int type;

    public ThemeClickListener(Object target,Object data,int type) {
        this.target = target;
        this.data = data;
        this.type=type;
    }

    @Override
    public void onClick(View v) {
        switch (type)
        {
            case 0:
                HomeCategoryAdapter homeCategoryAdapter=(HomeCategoryAdapter)target;
                RecyclerView.ViewHolder holder1=(RecyclerView.ViewHolder)data;
                // Position and targetType 101 are stored before branching, so they are set
                // whichever path follows.
                homeCategoryAdapter.position = holder1.getAdapterPosition();
                homeCategoryAdapter.targetType = 101;
                RenriLinMyApplication.currentScreenIndex++;
                // Remote value "0" turns the ad off; otherwise an ad shows only when
                // AdStateChecker allows it and one is loaded, else the screen opens directly.
                if (RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_post_theme_adapter_inter_ad_on_off")
                        .equals("0")) {
                    homeCategoryAdapter.openCategorySeeAll();
                } else {
                    if (AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                        // The ad gets this adapter's context as its activity and its adListener,
                        // so what happens after the ad is up to that listener.
                        RenriLinMyApplication.instance.interstitialAd.activity = (Activity) homeCategoryAdapter.context;
                        RenriLinMyApplication.instance.interstitialAd.listener = homeCategoryAdapter.adListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        homeCategoryAdapter.openCategorySeeAll();
                    }
                }
                break;
            default:
                MusicAdapter.MusicViewHolder viewHolder2=(MusicAdapter.MusicViewHolder)target;
                RenriLinThemesInfoDataBean current1=(RenriLinThemesInfoDataBean)data;
                 String data = viewHolder2.binding.addMusicButton.getText().toString();
                // Button text "Add", ignoring case, confirms the track; any other text previews
                // it: play it if stored offline, download it if no other sound download is
                // running, else show a wait message.
                if (data.equalsIgnoreCase("Add")) {
                    if (viewHolder2.adapter.musicFragment.audioPlayer.isMusicSelected()) {
                        viewHolder2.adapter.selectedTheme = current1;
                        RenriLinMyApplication.currentScreenIndex++;
                        String path = viewHolder2.adapter.selectedTheme.getSoundStoragePath() + viewHolder2.adapter.selectedTheme.getSoundFileName();

                        // duration of the loaded track in milliseconds, 0 when nothing is loaded
                        int duration = 0;
                        // With the flag set, start and length are appended to the path, so 95400
                        // ms becomes "#0#95" since toSeconds truncates; otherwise Unity is muted
                        // and gets "0#95" through AudioStartEndTime while the path is sent alone.
                        if (RenriLinMyApplication.isNetworkAvailable) {
                            AudioPlayer player = viewHolder2.adapter.musicFragment.audioPlayer;
                            try {
                                MediaPlayer mediaPlayer = player.mediaPlayer;
                                if (mediaPlayer != null) {
                                    duration = mediaPlayer.getDuration();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            path = path + "#0#" + TimeUnit.MILLISECONDS.toSeconds(duration);
                        } else {
                            UnityPlayer.UnitySendMessage("MusicManager", "muteAudio", "");
                            AudioPlayer player = viewHolder2.adapter.musicFragment.audioPlayer;
                            try {
                                MediaPlayer mediaPlayer = player.mediaPlayer;
                                if (mediaPlayer != null) {
                                    duration = mediaPlayer.getDuration();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UnityPlayer.UnitySendMessage("MusicManager", "AudioStartEndTime", "0#" + TimeUnit.MILLISECONDS.toSeconds(duration));
                        }

                        // Sent after any AudioStartEndTime message, and then the music screen is
                        // finished.
                        UnityPlayer.UnitySendMessage("MusicManager", "GetSelectedMusicPath", path);
                        viewHolder2.adapter.activity.finish();
                    } else {
                        AppUtils.showToast(viewHolder2.adapter.context, viewHolder2.adapter.context.getString(R.string.please_select_music));
                    }
                } else {
                    if (current1.isOfflineAvailable()) {
                        viewHolder2.prepareAndPlay(current1);
                    } else {
                        if (!ThemeDownloader.soundFlag) {
                            viewHolder2.startDownload(current1);
                        } else {
                            AppUtils.showToast(viewHolder2.adapter.context, viewHolder2.adapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                        }
                    }
                }
                break;
        }
    }
}
