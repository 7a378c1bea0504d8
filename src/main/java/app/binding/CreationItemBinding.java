/*
 * Holds one saved creation row's views: the card root, thumbnail, name text, a video marker, and
 * share and delete buttons. The constructor sets each one once, without checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of one saved creation row (bl_row_my_creation). */
public final class CreationItemBinding {
    public final MaterialCardView rootView;
    public final ImageView deleteButton;
    public final ImageView videoIcon;
    public final ShapeableImageView thumbnail;
    public final ImageView shareButton;
    public final TextView nameText;

    /**
     * Three parameters are plain ImageView, so mixing up delete, video icon and share still
     * compiles. Keep the order.
     */
    public CreationItemBinding(MaterialCardView rootView, ImageView deleteButton, ImageView videoIcon, ShapeableImageView thumbnail, ImageView shareButton, TextView nameText) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.videoIcon = videoIcon;
        this.thumbnail = thumbnail;
        this.shareButton = shareButton;
        this.nameText = nameText;
    }
}
