package listener;

import android.content.Context;

import com.evvario.bridge.AndroidPluginClass;

/** Starts the video creation that Unity asked for (posted with a delay by {@code AndroidPluginClass.createVideo}). */
public final class CreateVideoRunnable implements Runnable {
    public final String audioPath;
    public final Context context;
    public final String audioUrl;
    public final String audioFileName;

    public CreateVideoRunnable(String audioPath, Context context, String audioUrl, String audioFileName) {
        this.audioPath = audioPath;
        this.context = context;
        this.audioUrl = audioUrl;
        this.audioFileName = audioFileName;
    }

    @Override
    public void run() {
        AndroidPluginClass.startVideoCreation(audioPath, context, audioUrl, audioFileName);
    }
}
