package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.touchimageview.TouchImageView;

/**
 * Views of the caption editor screen (layout bl_activity_caption_edit): the zoomable background with its
 * overlay, the sticker frame that holds the caption text, the toolbar buttons and the loading view.
 */
public final class CaptionEditBinding {
    public final View rootView;
    public final View backButton;
    public final View saveButton;
    public final View resetButton;
    public final View styleButton;
    public final View textButton;
    public final View captionListButton;
    public final TouchImageView captionBg;
    public final ImageView bgOverlay;
    public final FrameLayout frameSticker;
    public final View loadingView;

    private CaptionEditBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = find(rootView, R.id.backButton);
        this.saveButton = find(rootView, R.id.saveButton);
        this.resetButton = find(rootView, R.id.resetButton);
        this.styleButton = find(rootView, R.id.styleButton);
        this.textButton = find(rootView, R.id.textButton);
        this.captionListButton = find(rootView, R.id.captionListButton);
        this.captionBg = find(rootView, R.id.captionBg);
        this.bgOverlay = find(rootView, R.id.bgOverlay);
        this.frameSticker = find(rootView, R.id.frameSticker);
        this.loadingView = find(rootView, R.id.loadingView);
    }

    public static CaptionEditBinding inflate(LayoutInflater inflater) {
        return new CaptionEditBinding(inflater.inflate(R.layout.bl_activity_caption_edit, null, false));
    }

    public View getRoot() {
        return rootView;
    }

    /** Finds a required view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
