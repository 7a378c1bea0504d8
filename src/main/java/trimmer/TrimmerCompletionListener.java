package trimmer;

import android.media.MediaPlayer;

import com.renrilin.partical.Trimer.videotrimer.VideoTrimmerByTime;

public final class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoTrimmerByTime trimmer;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.trimmer.videoView.seekTo(this.trimmer.startPosition);
    }

    public TrimmerCompletionListener(VideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
