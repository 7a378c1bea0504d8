/*
 * Holds the rate-us dialog's Play Store button, close image and five separate star images; unlike
 * the other bindings it keeps no root view.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

/** Views of the rate-us dialog (bl_fragment_rateus_dialog). */
public final class RateUsDialogBinding {
    public final AppCompatButton btnRatePlayStore;
    public final ImageView ivClose;
    public final ImageView ivFiveStar;
    public final ImageView ivFourStar;
    public final ImageView ivOneStar;
    public final ImageView ivThreeStar;
    public final ImageView ivTwoStar;

    /**
     * Star parameters run five, four, one, three, two, not in rating order, so each image must go
     * to its named slot.
     */
    public RateUsDialogBinding(AppCompatButton btnRatePlayStore, ImageView ivClose, ImageView ivFiveStar, ImageView ivFourStar, ImageView ivOneStar, ImageView ivThreeStar, ImageView ivTwoStar) {
        this.btnRatePlayStore = btnRatePlayStore;
        this.ivClose = ivClose;
        this.ivFiveStar = ivFiveStar;
        this.ivFourStar = ivFourStar;
        this.ivOneStar = ivOneStar;
        this.ivThreeStar = ivThreeStar;
        this.ivTwoStar = ivTwoStar;
    }
}
