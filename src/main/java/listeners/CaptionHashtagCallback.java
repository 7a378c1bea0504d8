package listeners;

/** Told when the caption and hashtag data has been read, or could not be. */
public interface CaptionHashtagCallback {
    void onDataLoaded();

    void onLoadFailed();
}
