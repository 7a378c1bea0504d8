/*
 * Holds the four views of a progress row (an icon, a progress bar, a title and a subtitle), set
 * once through the constructor as final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressItemBinding {
    public final ImageView icon;
    public final ProgressBar progress;
    public final TextView subtitle;
    public final TextView title;

    public ProgressItemBinding(ImageView icon, ProgressBar progress, TextView subtitle, TextView title) {
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
    }
}
