package trimmer;

import com.renrilin.partical.Trimer.videotrimer.VideoTrimmerByTime;

import callback.TrimmerProgressCallback;

public final class TrimmerProgressListener implements TrimmerProgressCallback {
    public final VideoTrimmerByTime trimmer;

    @Override // callback.TrimmerProgressCallback
    public final void onPositionChanged(int i, float f) {
        VideoTrimmerByTime.handleRangeChange(this.trimmer, i);
    }

    public TrimmerProgressListener(VideoTrimmerByTime videoTrimmerByTime) {
        this.trimmer = videoTrimmerByTime;
    }
}
