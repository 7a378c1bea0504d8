package gallery;

import android.net.Uri;

/** A saved creation found in the app's gallery folder: its title, file path, content uri and whether it is a video. */
public final class GalleryItem {
    public final String title;
    public final String path;
    public final Uri uri;
    public final boolean isVideo;

    public GalleryItem(String title, String path, Uri uri, boolean isVideo) {
        this.title = title;
        this.path = path;
        this.uri = uri;
        this.isVideo = isVideo;
    }
}
