package utils;

import android.content.Context;

import com.renrilin.RenriLinMyApplication;

import java.io.File;

/** Where decrypted songs are kept. */
public final class SongPathHelper {
    private SongPathHelper() {
    }

    /** The app's Music folder (/data/data/&lt;package&gt;/Music), created when missing. */
    public static String getMusicFolder(Context context) {
        Context source = context != null ? context : RenriLinMyApplication.instance;
        String path = "/data/data/" + source.getPackageName() + File.separator + "Music";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }
}
