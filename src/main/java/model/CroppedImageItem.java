package model;

import android.net.Uri;

/** A selected photo and the path of its cropped copy (null until it is cropped). */
public final class CroppedImageItem {
    /**
     * The photo as picked; the cropped copy is found through path, never through this.
     */
    public Uri uri;
    public String path;
}
