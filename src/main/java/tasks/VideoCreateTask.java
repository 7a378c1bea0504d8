package tasks;

import com.evvario.bridge.AndroidPluginClass;

/**
 * Finishes a video Unity has written with its audio: {@code folder/fileName} is saved to the gallery and Unity is told
 * (the same work as {@link AndroidPluginClass#WithAudiocreateVideo}); run on its own thread.
 */
public final class VideoCreateTask implements Runnable {
    public final String folder;
    public final String fileName;

    public VideoCreateTask(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        AndroidPluginClass.WithAudiocreateVideo(AppContext.context, folder, fileName, "");
    }
}
