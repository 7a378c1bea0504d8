package config;

/** The format chosen for the template being made. */
public final class AppConfig {
    /** The aspect ratio picked for a template: 916 (9:16 story) or 11 (1:1 post). */
    public static int selectedRatio = 916;
    /** The template format in use: 0 story (portrait 9:16), 1 post (square 1:1). */
    public static int orientationMode = 0;

    private AppConfig() {
    }
}
