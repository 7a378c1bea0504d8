/*
 * Connects a SeekBar to the trimmer: progress changes and the end of a drag go to the trimmer's
 * static handlers, while the start of a drag pauses playback here.
 */
package trimmer;

import android.view.View;
import android.widget.SeekBar;

import com.renrilin.videotrim.videotrimer.RenriLinVideoTrimmerByTime;

public final class TrimmerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RenriLinVideoTrimmerByTime trimmer;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        RenriLinVideoTrimmerByTime.handleSeekBarProgress(this.trimmer, i, z);
    }

    public TrimmerSeekBarListener(RenriLinVideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        RenriLinVideoTrimmerByTime videoTrimmerByTime = this.trimmer;
        // Clearing pending SHOW_PROGRESS messages stops the progress loop from moving the bar
        // while the user drags; the play icon is shown because the video is now paused.
        videoTrimmerByTime.progressHandler.removeMessages(RenriLinVideoTrimmerByTime.SHOW_PROGRESS);
        videoTrimmerByTime.videoView.pause();
        videoTrimmerByTime.playIcon.setVisibility(View.VISIBLE);
        videoTrimmerByTime.setProgressUpdates(false);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        RenriLinVideoTrimmerByTime.handleSeekBarStop(this.trimmer, seekBar);
    }
}
