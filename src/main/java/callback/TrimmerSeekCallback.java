package callback;

/** Hears the dragging of a trimmer range thumb ({@code index}) at {@code value} percent of the video. */
public interface TrimmerSeekCallback {
    /** The finger went down on a thumb. */
    void onStartSeek(int index, float value);

    /** The thumb is about to move: playback should pause. */
    void onPauseForSeek(int index, float value);

    /** The thumb moved to {@code value}: the preview should show that position. */
    void onSeekTo(int index, float value);

    /** The finger left the thumb. */
    void onStopSeek(int index, float value);
}
