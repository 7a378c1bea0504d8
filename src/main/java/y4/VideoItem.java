package y4;

import android.net.Uri;

/** A device video found by the video gallery's MediaStore scan (app.videogallery.VideoFolderFragment). */
public class VideoItem {
    public int id;
    public String title;
    public String name;
    public String path;
    public Uri uri;
    /** Length in milliseconds. */
    public long duration;
    public boolean selected;
}
