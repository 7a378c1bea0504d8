package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/** The loading view of the home screen (progressView of bl_activity_home). */
public final class ProgressViewBinding {
    public final LinearLayout textView;

    public ProgressViewBinding(LinearLayout textView) {
        this.textView = textView;
    }

    public static ProgressViewBinding bind(View view) {
        return new ProgressViewBinding((LinearLayout) view);
    }
}
