package trimmer;

import android.media.MediaPlayer;

import com.renrilin.partical.Trimer.videotrimer.VideoTrimmerByTime;

public final class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoTrimmerByTime trimmer;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoTrimmerByTime.handlePrepared(this.trimmer, mediaPlayer);
    }

    public TrimmerPreparedListener(VideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
