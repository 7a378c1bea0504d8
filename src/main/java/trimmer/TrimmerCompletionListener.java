/*
 * Rewinds the trimmer's video view to its start position each time playback completes, so a replay
 * begins at the trimmed start rather than the end of the clip.
 */
package trimmer;

import android.media.MediaPlayer;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

public final class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.trimmer.videoView.seekTo(this.trimmer.startPosition);
    }

    public TrimmerCompletionListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
