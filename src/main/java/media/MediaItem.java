package media;

import android.net.Uri;

/**
 * Holds one media entry's path, title, duration, size and content URI.
 */
public final class MediaItem {
    public int id;
    public String path;
    public String title;
    public long duration;
    public long size;
    public Uri uri;
    /** True when the file is a video (a saved video creation). */
    public boolean isVideo;
}
