package media;

import android.net.Uri;

public final class MediaItem {
    public int id;
    public String path;
    public String title;
    public long dateAdded;
    public long dateModified;
    public Uri uri;
}
