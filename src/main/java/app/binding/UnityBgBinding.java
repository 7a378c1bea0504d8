/*
 * Wraps an inflated background-colour cell so that adapters reach its four image views through
 * fields instead of repeated lookups. bind looks each child up once through find and fails at once
 * if any child is missing.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of one background colour cell (bl_row_highlight_bg_item): selection frame, colour swatch, colour-picker and set-default icons. */
public final class UnityBgBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView rlColorBg;
    public final ShapeableImageView ivColor;
    public final ShapeableImageView ivColorPicker;
    public final ShapeableImageView ivSetDefault;

    public UnityBgBinding(ConstraintLayout rootView, ShapeableImageView rlColorBg, ShapeableImageView ivColor, ShapeableImageView ivColorPicker, ShapeableImageView ivSetDefault) {
        this.rootView = rootView;
        this.rlColorBg = rlColorBg;
        this.ivColor = ivColor;
        this.ivColorPicker = ivColorPicker;
        this.ivSetDefault = ivSetDefault;
    }

    /**
     * All four children are looked up before the binding is built, so a layout missing any of them
     * throws from find and no half-filled binding is returned. The root is cast to
     * ConstraintLayout, so binding a view of another type throws ClassCastException.
     */
    public static UnityBgBinding bind(View view) {
        ShapeableImageView rlColorBg = find(view, R.id.rlColorBg);
        ShapeableImageView ivColor = find(view, R.id.ivColor);
        ShapeableImageView ivColorPicker = find(view, R.id.ivColorPicker);
        ShapeableImageView ivSetDefault = find(view, R.id.ivSetDefault);
        return new UnityBgBinding((ConstraintLayout) view, rlColorBg, ivColor, ivColorPicker, ivSetDefault);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName turns the int id into its readable package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
