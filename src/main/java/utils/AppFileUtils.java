package utils;

import app.storage.StorageHelper;

/** Folders of the app's files. */
public final class AppFileUtils {

    /** The folder of the downloaded (encrypted) theme songs, created when missing. */
    public String getOnlineSongFolderPath() {
        return new StorageHelper().getFolderPath("asset_sound");
    }
}
