/*
 * Finds every view of the bl_activity_unity_player layout once, right after inflation, so the
 * screen reads fields instead of searching the tree. inflate builds the tree without a parent, and
 * the constructor resolves each id through find, which fails at once with the id's resource name
 * when the layout lacks a view. Three nested holders group related views. BottomPanel and
 * OverlayControls search only inside their own sub-view, while StickerControls searches the whole
 * root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/**
 * Views of the main (Unity) screen, layout bl_activity_unity_player: the Unity container, the theme list,
 * the selected-images strip, the text, sticker, particle and overlay panels around the scene.
 */
public final class UnityPlayerBinding {
    public final View rootView;
    public final FrameLayout unityContainer;
    public final View topBar;
    public final ImageView ivBack;
    public final ImageView ivLike;
    public final ImageView ivSave;
    public final View loadingView;
    public final View overlayView;
    public final FrameLayout themeListView;
    public final View optionsView;
    public final View closeView;
    public final RecyclerView rvSelectedImages;
    public final View favoritePanel;
    public final View textStylePanel;
    public final View particlePanel;
    public final RecyclerView rvParticleCategories;
    public final RecyclerView rvParticles;
    public final FrameLayout fragmentContainer;
    public final BottomPanel bottomPanel;
    public final OverlayControls overlayControls;
    /**
     * These three groups are built at the end of the constructor, after all the direct fields.
     */
    public final StickerControls stickerControls;

    /** The bar under the scene: the selected images and the text buttons. */
    public static final class BottomPanel {
        public final View rootView;
        public final View textPanelView;
        public final View textPanelCloseView;

        /**
         * The ids are looked up only under the bottomPanel view, so a view with the same id
         * elsewhere in the layout is never picked.
         */
        BottomPanel(View rootView) {
            this.rootView = rootView;
            this.textPanelView = find(rootView, R.id.textPanelView);
            this.textPanelCloseView = find(rootView, R.id.textPanelCloseView);
        }
    }

    /** Speed and transparency of the overlay video. */
    public static final class OverlayControls {
        public final View rootView;
        public final SeekBar sbSpeed;
        public final SeekBar sbAlpha;

        OverlayControls(View rootView) {
            this.rootView = rootView;
            this.sbSpeed = find(rootView, R.id.sbSpeed);
            this.sbAlpha = find(rootView, R.id.sbAlpha);
        }
    }

    /** The animated sticker categories and the toolbar shown while a sticker is placed. */
    public static final class StickerControls {
        public final View stickerToolbar;
        public final View stickerPanel;
        public final TabLayout stickerTabs;
        public final ViewPager2 stickerPager;

        /**
         * This holder receives the whole screen root and keeps no root of its own, so its four
         * views may lie anywhere in the layout.
         */
        StickerControls(View rootView) {
            this.stickerToolbar = find(rootView, R.id.stickerToolbar);
            this.stickerPanel = find(rootView, R.id.stickerPanel);
            this.stickerTabs = find(rootView, R.id.stickerTabs);
            this.stickerPager = find(rootView, R.id.stickerPager);
        }
    }

    private UnityPlayerBinding(View rootView) {
        this.rootView = rootView;
        this.unityContainer = find(rootView, R.id.unityContainer);
        this.topBar = find(rootView, R.id.topBar);
        this.ivBack = find(rootView, R.id.ivBack);
        this.ivLike = find(rootView, R.id.ivLike);
        this.ivSave = find(rootView, R.id.ivSave);
        this.loadingView = find(rootView, R.id.loadingView);
        this.overlayView = find(rootView, R.id.overlayView);
        this.themeListView = find(rootView, R.id.themeListView);
        this.optionsView = find(rootView, R.id.optionsView);
        this.closeView = find(rootView, R.id.closeView);
        this.rvSelectedImages = find(rootView, R.id.rvSelectedImages);
        this.favoritePanel = find(rootView, R.id.favoritePanel);
        this.textStylePanel = find(rootView, R.id.textStylePanel);
        this.particlePanel = find(rootView, R.id.particlePanel);
        this.rvParticleCategories = find(rootView, R.id.rvParticleCategories);
        this.rvParticles = find(rootView, R.id.rvParticles);
        this.fragmentContainer = find(rootView, R.id.fragmentContainer);
        // The container view is found first and then serves as the root for the nested lookups; if
        // either step finds nothing, construction fails.
        this.bottomPanel = new BottomPanel(find(rootView, R.id.bottomPanel));
        this.overlayControls = new OverlayControls(find(rootView, R.id.overlayControls));
        // Passing rootView itself makes the sticker views be searched across the entire layout.
        this.stickerControls = new StickerControls(rootView);
    }

    public static UnityPlayerBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attach set to false means the root's layout_ attributes
        // get no LayoutParams until getRoot is added to a parent by the caller.
        return new UnityPlayerBinding(inflater.inflate(R.layout.bl_activity_unity_player, null, false));
    }

    public View getRoot() {
        return rootView;
    }

    /** Finds a required view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        // findViewById searches rootView and all its descendants, returning the first match.
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The unchecked cast is erased here, so a field of the wrong type fails with
        // ClassCastException at the assignment in the caller.
        return (T) view;
    }
}
