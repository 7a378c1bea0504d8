/*
 * Starts share screen playback once the player is ready. It sets the pause icon, starts the hide
 * timer, sizes the progress bar in seconds, shows the total duration and schedules a follow-up
 * runnable after 750 ms.
 */
package app.ui.events;

import android.media.MediaPlayer;

import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import app.utils.AppUtils;

import java.util.concurrent.TimeUnit;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RenriLinReadyToShareActivity activity;

    public VideoPreparedListener(RenriLinReadyToShareActivity readyToShareActivity) {
        this.activity = readyToShareActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer2) {
        this.activity.binding.ivPlayPause.setImageResource(R.drawable.bl_ic_pause_icon);

        this.activity.hideTimer.start();

        // The maximum is in whole seconds and truncated, so a 12750 ms video gives 12.
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(mediaPlayer2.getDuration());
        activity.binding.sbProgress.setMax(seconds);
        mediaPlayer2.start();
        activity.binding.tvDuration.setText(AppUtils.formatTime(mediaPlayer2.getDuration()));
        // The runnable is kept in emojiConfig before it is posted to mainHandler.
        this.activity.emojiConfig = new androidx.emoji2.text.l_2(this.activity, 2);
        activity.mainHandler.postDelayed(this.activity.emojiConfig, 750L);
    }
}
