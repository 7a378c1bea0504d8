package app.video;

/** A video picked in the gallery (posted on the event bus): its name (file path), uri and the chosen start and end. */
public final class VideoEntry {
    public String name;
    public String path;
    public int position;
    public int count;
}
