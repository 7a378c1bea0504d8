package res;

/**
 * Attributes of {@code RoundProgressTextView}, read by index: 0 max, 1 progress, 2 progress colour, 3 background
 * colour, 4 progress stroke width, 5 background stroke width. The app declares no attributes of its own for the
 * view, so these are the framework's attributes of the same meaning; a layout may set them as android:max etc.
 */
public final class AppConfig {
    public static final int[] ROUND_PROGRESS_ATTRS = {
            android.R.attr.max,
            android.R.attr.progress,
            android.R.attr.progressTint,
            android.R.attr.progressBackgroundTint,
            android.R.attr.strokeWidth,
            android.R.attr.thickness,
    };

    private AppConfig() {
    }
}
