/*
 * When share screen playback completes, rewinds the player to the start and shows the play button
 * so the video can be started again.
 */
package app.ui.events;

import android.media.MediaPlayer;
import android.view.View;

import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final RenriLinReadyToShareActivity activity;

    public VideoCompletionListener(RenriLinReadyToShareActivity readyToShareActivity) {
        this.activity = readyToShareActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer2) {
        // Everything here depends on hideTimer existing. With no timer, the player is left at its
        // end and the controls are unchanged.
        if (this.activity.hideTimer != null) {
            this.activity.hideTimer.cancel();
            this.activity.savedPosition = 0;

            mediaPlayer2.seekTo(0);
            this.activity.binding.ivPlayPause.setImageResource(R.drawable.bl_ic_play_icon);
            this.activity.binding.linPlayPause.setVisibility(View.VISIBLE);
        }
    }
}
