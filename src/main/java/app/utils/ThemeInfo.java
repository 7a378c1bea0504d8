/*
 * Mutable holder of a theme's name and URLs plus its category's.
 */
package app.utils;

public final class ThemeInfo {
    public String themeName;
    public String thumbnailUrl;
    public String bundleUrl;
    public String categoryName;
    public String categoryThumbnail;
    public String categoryUrl;
}
