package model;

/** A device video found by the gallery scan: file path, content uri, folder (bucket) name and duration in ms. */
public final class VideoEntry {
    public final String path;
    public final String uri;
    public final String folderName;
    public final int duration;

    public VideoEntry(String path, String uri, String folderName, int duration) {
        this.path = path;
        this.uri = uri;
        this.folderName = folderName;
        this.duration = duration;
    }
}
