package paths;

/** Joins a storage folder (ending with a separator, as the app keeps them) and a file name. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String build(String folder, String name) {
        StringBuilder builder = new StringBuilder();
        if (folder != null) {
            builder.append(folder);
        }
        if (name != null) {
            builder.append(name);
        }
        return builder.toString();
    }
}
