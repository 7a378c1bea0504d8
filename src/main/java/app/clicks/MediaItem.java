package app.clicks;

import android.net.Uri;

/**
 * One picked media file: a photo slot of the Unity template (index, source and processed paths, the
 * "duration" state "0"/"1"/"-1" sent to Unity) or a saved creation (uri, path, title).
 */
public final class MediaItem {
    /** Slot number in the template. */
    public int index;
    /** Source file path ("" while the slot is empty). */
    public String title = "";
    /** Content uri of the source, as a string. */
    public String path = "";
    /** Slot state for Unity: "1" picked, "0" default, "-1" removed. */
    public String duration = "";
    /** Path of the edited (effect/cropped) copy that Unity loads. */
    public String thumbnailPath = "";
    public String label = "";
    /** Path of the orientation-corrected copy. */
    public String subtitle = "";
    public String croppedPath = "";
    public String originalPath = "";
    public boolean selected;
    /** True when the slot holds a video. */
    public boolean needsReload;
    public int position;
    public int count;
    public int buttonNo;
    public Uri uri;

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }
}
