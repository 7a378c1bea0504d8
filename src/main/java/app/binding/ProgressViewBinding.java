package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/** The loading view of the home screen (progressView of bl_activity_home). */
public final class ProgressViewBinding {
    public final LinearLayout rootView;

    public ProgressViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The root view must be a LinearLayout; any other type throws ClassCastException.
     */
    public static ProgressViewBinding bind(View view) {
        return new ProgressViewBinding((LinearLayout) view);
    }
}
