package trimmer;

import android.widget.SeekBar;

import com.renrilin.partical.Trimer.videotrimer.VideoTrimmerByTime;

public final class TrimmerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoTrimmerByTime trimmer;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        VideoTrimmerByTime.handleSeekBarProgress(this.trimmer, i, z);
    }

    public TrimmerSeekBarListener(VideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        VideoTrimmerByTime videoTrimmerByTime = this.trimmer;
        videoTrimmerByTime.progressHandler.removeMessages(2);
        videoTrimmerByTime.videoView.pause();
        videoTrimmerByTime.playIcon.setVisibility(0);
        videoTrimmerByTime.setProgressUpdates(false);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VideoTrimmerByTime.handleSeekBarStop(this.trimmer, seekBar);
    }
}
