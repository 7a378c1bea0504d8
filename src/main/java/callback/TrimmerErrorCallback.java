package callback;

/** The trimming screen's side of the trimmer: hears when the video cannot be played or trimmed. */
public interface TrimmerErrorCallback {
    void onError(String message);
}
