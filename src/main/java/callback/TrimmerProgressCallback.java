package callback;

/** Hears a trimmer range thumb move: which thumb ({@code index}) and its position ({@code value}, percent of the video). */
public interface TrimmerProgressCallback {
    void onPositionChanged(int index, float value);
}
