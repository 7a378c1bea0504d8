package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of one background colour cell (bl_row_highlight_bg_item): selection frame, colour swatch, colour-picker and set-default icons. */
public final class UnityBgBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView selectedDayBackground;
    public final ShapeableImageView invalidDayBackground;
    public final ShapeableImageView rangeStartBackground;
    public final ShapeableImageView rangeEndBackground;

    public UnityBgBinding(ConstraintLayout rootView, ShapeableImageView selectedDayBackground, ShapeableImageView invalidDayBackground, ShapeableImageView rangeStartBackground, ShapeableImageView rangeEndBackground) {
        this.rootView = rootView;
        this.selectedDayBackground = selectedDayBackground;
        this.invalidDayBackground = invalidDayBackground;
        this.rangeStartBackground = rangeStartBackground;
        this.rangeEndBackground = rangeEndBackground;
    }

    public static UnityBgBinding bind(View view) {
        ShapeableImageView selectedDayBackground = find(view, R.id.rlColorBg);
        ShapeableImageView invalidDayBackground = find(view, R.id.ivColor);
        ShapeableImageView rangeStartBackground = find(view, R.id.ivColorPicker);
        ShapeableImageView rangeEndBackground = find(view, R.id.ivSetDefault);
        return new UnityBgBinding((ConstraintLayout) view, selectedDayBackground, invalidDayBackground, rangeStartBackground, rangeEndBackground);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
