/*
 * Holds final references to one grid piece row's image and number views. The constructor only
 * stores them, with no lookup or checks.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one grid-maker piece row (bl_row_grid_maker_images_item). */
public final class BlRowGridMakerImagesItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivGridImage;
    public final TextView tvImageNo;

    public BlRowGridMakerImagesItemBinding(ConstraintLayout rootView, ImageView ivGridImage, TextView tvImageNo) {
        this.rootView = rootView;
        this.ivGridImage = ivGridImage;
        this.tvImageNo = tvImageNo;
    }
}
