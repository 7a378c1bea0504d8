/*
 * Builds the gallery screen's binding. inflate loads the layout with no parent, and bind looks up
 * nine required children by id through find. It casts the root and passes everything to the
 * constructor. Each lookup throws if its id is missing, so a layout edit that drops or renames an
 * id fails right at inflate with that id's name, not later as a null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the gallery screen (bl_activity_gallery_main): photo/video tabs and pager, selected-images strip. */
public final class BlActivityGalleryMainBinding {
    /**
     * The layout's top view. getRoot returns it for setContentView.
     */
    public final RelativeLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivDone;
    public final TextView tvTitle;
    public final TextView tvImageCounter;
    public final TabLayout tabGalleryMain;
    public final ViewPager2 vpGallery;
    public final View dividerLine;
    public final RelativeLayout rlSelectedImage;
    public final RecyclerView rvSelectedImage;

    public BlActivityGalleryMainBinding(RelativeLayout rootView, ImageView ivBack, ImageView ivDone, TextView tvTitle, TextView tvImageCounter, TabLayout tabGalleryMain, ViewPager2 vpGallery, View dividerLine, RelativeLayout rlSelectedImage, RecyclerView rvSelectedImage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.tvTitle = tvTitle;
        this.tvImageCounter = tvImageCounter;
        this.tabGalleryMain = tabGalleryMain;
        this.vpGallery = vpGallery;
        this.dividerLine = dividerLine;
        this.rlSelectedImage = rlSelectedImage;
        this.rvSelectedImage = rvSelectedImage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BlActivityGalleryMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params until the activity attaches
        // it.
        return bind(inflater.inflate(R.layout.bl_activity_gallery_main, null, false));
    }

    private static BlActivityGalleryMainBinding bind(View view) {
        // Lookups run in constructor order, and the first missing id stops the rest with its
        // exception.
        ImageView ivBack = find(view, R.id.ivBack);
        ImageView ivDone = find(view, R.id.ivDone);
        TextView tvTitle = find(view, R.id.tvTitle);
        TextView tvImageCounter = find(view, R.id.tvImageCounter);
        TabLayout tabGalleryMain = find(view, R.id.tabGalleryMain);
        ViewPager2 vpGallery = find(view, R.id.vpGallery);
        View dividerLine = find(view, R.id.dividerLine);
        RelativeLayout rlSelectedImage = find(view, R.id.rlSelectedImage);
        RecyclerView rvSelectedImage = find(view, R.id.rvSelectedImage);
        // Requires the layout root to be a RelativeLayout, or it throws ClassCastException.
        return new BlActivityGalleryMainBinding((RelativeLayout) view, ivBack, ivDone, tvTitle, tvImageCounter, tabGalleryMain, vpGallery, dividerLine, rlSelectedImage, rvSelectedImage);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The search covers the root and all its descendants.
        View found = root.findViewById(id);
        if (found == null) {
            // The message names the resource, not the raw int.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Unchecked cast: a type mismatch surfaces at the caller's assignment.
        return (T) found;
    }
}
