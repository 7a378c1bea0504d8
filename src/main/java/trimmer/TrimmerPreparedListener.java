/*
 * Forwards the player's prepared event, with the prepared MediaPlayer, to the trimmer's static
 * handlePrepared so the trimmer's own logic runs once the video is ready to play.
 */
package trimmer;

import android.media.MediaPlayer;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

public final class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        RenriLinVideoTrimmerByTime.handlePrepared(this.trimmer, mediaPlayer);
    }

    public TrimmerPreparedListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
