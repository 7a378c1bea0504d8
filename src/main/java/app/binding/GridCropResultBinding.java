/*
 * Groups the grid crop result screen's views, from the toolbar and back arrow to the result list,
 * save label and bottom banner, into one object. It does no lookup of its own: whatever builds it
 * passes each view to the constructor, which stores it as given, nulls included.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.adsdk.CustomBanner;
import com.google.android.material.card.MaterialCardView;

/** Views of the grid crop result screen (bl_activity_grid_crop_result). */
public final class GridCropResultBinding {
    public final RelativeLayout rootView;
    public final CustomBanner customBannerBottom;
    public final MaterialCardView cvMain;
    public final ImageView ivBack;
    public final LinearLayout llAdView;
    public final RelativeLayout rlToolbar;
    public final RecyclerView rvGridResult;
    public final TextView tvGridImageSelectLabel;
    public final TextView tvSave;

    /**
     * Arguments map one to one onto the fields in declaration order; swapping two of the same
     * type, such as the two TextViews, still compiles but binds the wrong views.
     */
    public GridCropResultBinding(RelativeLayout rootView, CustomBanner customBannerBottom, MaterialCardView cvMain, ImageView ivBack, LinearLayout llAdView, RelativeLayout rlToolbar, RecyclerView rvGridResult, TextView tvGridImageSelectLabel, TextView tvSave) {
        this.rootView = rootView;
        this.customBannerBottom = customBannerBottom;
        this.cvMain = cvMain;
        this.ivBack = ivBack;
        this.llAdView = llAdView;
        this.rlToolbar = rlToolbar;
        this.rvGridResult = rvGridResult;
        this.tvGridImageSelectLabel = tvGridImageSelectLabel;
        this.tvSave = tvSave;
    }
}
