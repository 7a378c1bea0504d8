/*
 * Builds the ready-to-share screen's view holder in one step: inflate inflates the layout without
 * a parent, then bind finds every named view below the root and binds the nested rating card
 * through RatingViewBinding. The result keeps the video preview controls, the fullscreen highlight
 * preview, the share buttons, the caption card and the theme and highlight lists as final fields.
 * Because bind is private, inflate and the public constructor are the only ways in, and inflate
 * either returns a complete object or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the ready-to-share screen (bl_activity_ready_to_share): preview player, share buttons, captions, new themes, highlights and the rating card. */
public final class ReadyToShareBinding {
    /**
     * Top of the inflated tree, which getRoot hands out.
     */
    public final RelativeLayout rootView;
    public final ImageView ivBack;
    public final NestedScrollView scrollView;
    public final MaterialCardView cardSurface;
    public final SurfaceView surfaceView;
    public final LinearLayout linPlayPause;
    public final ImageView ivPlayPause;
    public final RelativeLayout rlVideoTime;
    public final SeekBar sbProgress;
    public final TextView tvDuration;
    public final MaterialCardView cardHighlightPreview;
    public final ShapeableImageView ivHighlightPreview;
    /**
     * Typed as plain View, so any view type with this ID binds without a cast failure.
     */
    public final View shadowView;
    public final LinearLayout linFullScreenPreview;
    public final ImageView ivPreviewFullscreen;
    public final ImageView ivCloseFullscreen;
    public final ConstraintLayout clShareMedia;
    public final ImageView ivShareInsta;
    public final ImageView ivShareWhatsapp;
    public final ImageView ivShareFb;
    public final LinearLayout linShareYoutube;
    public final ImageView ivShareYoutube;
    public final ImageView ivShareMore;
    public final LinearLayout linHashtag;
    public final TextView tvCaption;
    public final RecyclerView rvSolvaRex;
    public final AppCompatButton btnCopy;
    public final ImageView btnEdit;
    public final LinearLayout linSeeAllHashtag;
    public final LinearLayout linNewStory;
    public final LinearLayout linSeeAllThemes;
    public final RecyclerView rvWhatsNewStory;
    public final LinearLayout linHighlight;
    public final LinearLayout linSeeAllHighlight;
    public final RecyclerView rvHighlight;
    /**
     * Nested binding for the included rating card; its stars, button and feedback views are
     * reached through it, not through fields here.
     */
    public final RatingViewBinding ratingView;

    /**
     * Stores the views as given and checks nothing, so a caller using it directly rather than
     * inflate must keep each argument in its field's slot; many share a type, such as the
     * ImageViews and LinearLayouts, and a swap still compiles.
     */
    public ReadyToShareBinding(RelativeLayout rootView, ImageView ivBack, NestedScrollView scrollView, MaterialCardView cardSurface, SurfaceView surfaceView, LinearLayout linPlayPause, ImageView ivPlayPause, RelativeLayout rlVideoTime, SeekBar sbProgress, TextView tvDuration, MaterialCardView cardHighlightPreview, ShapeableImageView ivHighlightPreview, View shadowView, LinearLayout linFullScreenPreview, ImageView ivPreviewFullscreen, ImageView ivCloseFullscreen, ConstraintLayout clShareMedia, ImageView ivShareInsta, ImageView ivShareWhatsapp, ImageView ivShareFb, LinearLayout linShareYoutube, ImageView ivShareYoutube, ImageView ivShareMore, LinearLayout linHashtag, TextView tvCaption, RecyclerView rvSolvaRex, AppCompatButton btnCopy, ImageView btnEdit, LinearLayout linSeeAllHashtag, LinearLayout linNewStory, LinearLayout linSeeAllThemes, RecyclerView rvWhatsNewStory, LinearLayout linHighlight, LinearLayout linSeeAllHighlight, RecyclerView rvHighlight, RatingViewBinding ratingView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.cardSurface = cardSurface;
        this.surfaceView = surfaceView;
        this.linPlayPause = linPlayPause;
        this.ivPlayPause = ivPlayPause;
        this.rlVideoTime = rlVideoTime;
        this.sbProgress = sbProgress;
        this.tvDuration = tvDuration;
        this.cardHighlightPreview = cardHighlightPreview;
        this.ivHighlightPreview = ivHighlightPreview;
        this.shadowView = shadowView;
        this.linFullScreenPreview = linFullScreenPreview;
        this.ivPreviewFullscreen = ivPreviewFullscreen;
        this.ivCloseFullscreen = ivCloseFullscreen;
        this.clShareMedia = clShareMedia;
        this.ivShareInsta = ivShareInsta;
        this.ivShareWhatsapp = ivShareWhatsapp;
        this.ivShareFb = ivShareFb;
        this.linShareYoutube = linShareYoutube;
        this.ivShareYoutube = ivShareYoutube;
        this.ivShareMore = ivShareMore;
        this.linHashtag = linHashtag;
        this.tvCaption = tvCaption;
        this.rvSolvaRex = rvSolvaRex;
        this.btnCopy = btnCopy;
        this.btnEdit = btnEdit;
        this.linSeeAllHashtag = linSeeAllHashtag;
        this.linNewStory = linNewStory;
        this.linSeeAllThemes = linSeeAllThemes;
        this.rvWhatsNewStory = rvWhatsNewStory;
        this.linHighlight = linHighlight;
        this.linSeeAllHighlight = linSeeAllHighlight;
        this.rvHighlight = rvHighlight;
        this.ratingView = ratingView;
    }

    /**
     * Returns the tree's top view, the one to pass to setContentView or add to a parent, since
     * inflate attaches it nowhere.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent and attachToRoot false leaves the root detached, and with no
     * parent the inflater builds no LayoutParams, so the root's own layout_ attributes in the XML
     * are ignored and its sizing comes from wherever it is later attached.
     */
    public static ReadyToShareBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.bl_activity_ready_to_share, null, false));
    }

    /**
     * Looks up 34 direct views in a fixed order, then binds the rating card and casts the root.
     * Any absent ID throws NullPointerException from find, naming the ID, before the binding
     * exists, so a layout edit that drops or renames a child fails at inflate time rather than on
     * first use.
     */
    private static ReadyToShareBinding bind(View view) {
        // Types come only from these left-hand declarations; find's cast is unchecked, so a
        // mismatch such as a TextView under ivBack throws ClassCastException on that assignment.
        ImageView ivBack = find(view, R.id.ivBack);
        NestedScrollView scrollView = find(view, R.id.scrollView);
        MaterialCardView cardSurface = find(view, R.id.cardSurface);
        SurfaceView surfaceView = find(view, R.id.surfaceView);
        LinearLayout linPlayPause = find(view, R.id.linPlayPause);
        ImageView ivPlayPause = find(view, R.id.ivPlayPause);
        RelativeLayout rlVideoTime = find(view, R.id.rlVideoTime);
        SeekBar sbProgress = find(view, R.id.sbProgress);
        TextView tvDuration = find(view, R.id.tvDuration);
        MaterialCardView cardHighlightPreview = find(view, R.id.cardHighlightPreview);
        ShapeableImageView ivHighlightPreview = find(view, R.id.ivHighlightPreview);
        View shadowView = find(view, R.id.shadowView);
        LinearLayout linFullScreenPreview = find(view, R.id.linFullScreenPreview);
        ImageView ivPreviewFullscreen = find(view, R.id.ivPreviewFullscreen);
        ImageView ivCloseFullscreen = find(view, R.id.ivCloseFullscreen);
        ConstraintLayout clShareMedia = find(view, R.id.clShareMedia);
        ImageView ivShareInsta = find(view, R.id.ivShareInsta);
        ImageView ivShareWhatsapp = find(view, R.id.ivShareWhatsapp);
        ImageView ivShareFb = find(view, R.id.ivShareFb);
        LinearLayout linShareYoutube = find(view, R.id.linShareYoutube);
        ImageView ivShareYoutube = find(view, R.id.ivShareYoutube);
        ImageView ivShareMore = find(view, R.id.ivShareMore);
        LinearLayout linHashtag = find(view, R.id.linHashtag);
        TextView tvCaption = find(view, R.id.tvCaption);
        RecyclerView rvSolvaRex = find(view, R.id.rvSolvaRex);
        AppCompatButton btnCopy = find(view, R.id.btnCopy);
        ImageView btnEdit = find(view, R.id.btnEdit);
        LinearLayout linSeeAllHashtag = find(view, R.id.linSeeAllHashtag);
        LinearLayout linNewStory = find(view, R.id.linNewStory);
        LinearLayout linSeeAllThemes = find(view, R.id.linSeeAllThemes);
        RecyclerView rvWhatsNewStory = find(view, R.id.rvWhatsNewStory);
        LinearLayout linHighlight = find(view, R.id.linHighlight);
        LinearLayout linSeeAllHighlight = find(view, R.id.linSeeAllHighlight);
        RecyclerView rvHighlight = find(view, R.id.rvHighlight);
        // The included card is found first, then handed to RatingViewBinding.bind, which checks
        // its own children and requires the card root to be a LinearLayout; a failure there also
        // aborts this bind.
        RatingViewBinding ratingView = RatingViewBinding.bind(find(view, R.id.ratingView));
        // The root cast comes last, so the root must be a RelativeLayout; the argument order here
        // must match the constructor's parameters exactly.
        return new ReadyToShareBinding((RelativeLayout) view, ivBack, scrollView, cardSurface, surfaceView, linPlayPause, ivPlayPause, rlVideoTime, sbProgress, tvDuration, cardHighlightPreview, ivHighlightPreview, shadowView, linFullScreenPreview, ivPreviewFullscreen, ivCloseFullscreen, clShareMedia, ivShareInsta, ivShareWhatsapp, ivShareFb, linShareYoutube, ivShareYoutube, ivShareMore, linHashtag, tvCaption, rvSolvaRex, btnCopy, btnEdit, linSeeAllHashtag, linNewStory, linSeeAllThemes, rvWhatsNewStory, linHighlight, linSeeAllHighlight, rvHighlight, ratingView);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // When two views share an ID, findViewById returns the first one its depth-first search
        // reaches, so IDs under this root need to be distinct for each field to get its intended
        // view.
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
