package app.clicks;

/**
 * Holder for one gallery slot. Every string field starts non-null, so equals checks such as
 * path.equals("") work on a fresh item.
 */
public final class GalleryItem {

    // Identifier of the item
    public int id;

    // Title of the item, defaulting to an empty string
    public String title = "";

    // Additional text, defaulting to an empty string
    public String subtitle = "";

    // File path of the image; empty when the slot holds no image
    public String path = "";

    // Duration, with a default value of "0"
    public String duration = "0";

    // Whether the item is selected, defaulting to false
    public boolean selected = false;

    // Position of the item
    public int position = 0;

    // Counter value, defaulting to 0
    public int count = 0;

    // Path of the thumbnail image
    public String thumbnailPath = "";

    // When set, removing the item clears the application's ad flag
    public boolean needsReload;

    // Optional label, defaulting to an empty string
    public String label = "";
}
