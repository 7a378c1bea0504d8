package model;

import android.net.Uri;

/** A device photo in the picker: its content uri, the path the picker loads and shows, and the folder it is in. */
public final class ImageItem {
    public Uri uri;
    public String path;
    public String folderName;

    /** Sets the photo's content uri; the picker loads the photo by the same uri. */
    public void setPhotoUris(Uri uri) {
        this.uri = uri;
        this.path = uri != null ? uri.toString() : null;
    }

    /** Sets the name of the folder (bucket) the photo is in. */
    public void setParent(String folderName) {
        this.folderName = folderName;
    }
}
