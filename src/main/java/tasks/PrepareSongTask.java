package tasks;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the song chosen for the video ({@code songPath}) into the export folder ({@code folder}) under the name Unity
 * gave ({@code fileName}), where the video creation takes it from; run on its own thread.
 */
public final class PrepareSongTask implements Runnable {
    public final String folder;
    public final String fileName;
    public final Context context;
    public final String delay;
    public final String songPath;
    public final String text;

    public PrepareSongTask(String folder, String fileName, Context context, String delay, String songPath, String text) {
        this.folder = folder;
        this.fileName = fileName;
        this.context = context;
        this.delay = delay;
        this.songPath = songPath;
        this.text = text;
    }

    @Override
    public void run() {
        File source = new File(songPath);
        File target = new File(folder, fileName);
        // Missing song: nothing to copy. Same file: opening the target for output would empty the
        // source before it is read.
        if (!source.exists() || source.equals(target)) {
            return;
        }
        File dir = target.getParentFile();
        // If the folder cannot be made, opening the target below fails and the error is only
        // logged.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // An existing target is overwritten; both streams close on every path. run returns
        // nothing, so a failed copy is known only from the log and may leave part of a file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("PrepareSongTask", "song not copied", e);
        }
    }
}
