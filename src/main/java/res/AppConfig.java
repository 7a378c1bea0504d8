package res;

/**
 * Attributes of {@code RoundProgressTextView}, read by index: 0 max, 1 progress, 2 progress colour, 3 background
 * colour, 4 progress stroke width, 5 background stroke width. The app declares no attributes of its own for the
 * view, so these are the framework's attributes of the same meaning (a ring's start and end colours and its
 * thickness); a layout may set them as android:max etc. The lookup needs them in ascending id order, as here.
 */
public final class AppConfig {
    public static final int[] ROUND_PROGRESS_ATTRS = {
            android.R.attr.max,
            android.R.attr.progress,
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.thickness,
            android.R.attr.strokeWidth,
    };

    private AppConfig() {
    }
}
