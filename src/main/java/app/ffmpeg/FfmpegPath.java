package app.ffmpeg;

import com.renrilin.RenriLinMyApplication;

import java.io.File;

/** Where the ffmpeg executable lives: shipped as libffmpeg.so in the app's native library folder. */
public final class FfmpegPath {
    private FfmpegPath() {
    }

    public static String getBinaryPath() {
        return RenriLinMyApplication.instance.getApplicationInfo().nativeLibraryDir + File.separator + "libffmpeg.so";
    }
}
