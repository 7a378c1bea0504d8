/*
 * Adapter that shows one row per theme in `themes`, each row loading a thumbnail and wiring click
 * listeners. At bind time the thumbnail address is built from the small-thumb path in the shared
 * `HomeThemeRepository` data plus the theme's own thumb name, then passed through the `glide`
 * request chain into the row's image. A theme whose highlight style name is ADD_NEW_TEXT shows the
 * add-new-text view in place of the thumbnail. The selected row is decided by the static
 * `defaultColorC` on `RenriLinMyApplication.solvaRexEditActivity`, so that value must be updated
 * elsewhere and the adapter rebound for the highlight to move.
 */
package app.solvarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CaptionTextStyleItemBinding;
import app.storage.StorageHelper;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import listeners.CaptionStyleSelectListener;

public final class CaptionTextStyleAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CaptionStyleSelectListener listener;
    /**
     * Kept by reference, not copied, so position indexes straight into the caller's list and later
     * changes to it show up on the next bind or count.
     */
    public final List<RenriLinThemesInfoDataBean> themes;

    /**
     * Read on every bind without null checks, so its `homeData` must already hold data with a
     * themes path before the first row is bound.
     */
    public final HomeThemeRepository configStore;
    public final StorageHelper imageCache;
    public final ThemeDownloader themeNetwork;
    public final com.bumptech.glide.i_2 glide;

    public CaptionTextStyleAdapter(Context context, List<RenriLinThemesInfoDataBean> themes, CaptionStyleSelectListener listener) {
        this.context = context;
        this.themes = themes;
        this.listener = listener;
        // Built once per adapter from the same context and reused for every row's thumbnail.
        this.glide = com.bumptech.glide.b_2.d(context).b(context);
        this.configStore = HomeThemeRepository.getInstance();
        this.imageCache = new StorageHelper();
        this.themeNetwork = new ThemeDownloader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new TextStyleViewHolder(LayoutInflater.from(context).inflate(R.layout.bl_row_caption_text_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a TextStyleViewHolder.
        TextStyleViewHolder styleViewHolder = (TextStyleViewHolder) holder;
        RenriLinThemesInfoDataBean theme = themes.get(position);

        // Plain string concatenation with no separator added: a base of "thumbs/" and a thumb name
        // of "x.webp" give "thumbs/x.webp".
        String thumbUrl = configStore.homeData.getData().getThemesPath().getThumbSmallPath() + theme.getThumbSmall();

        glide.q(thumbUrl).e(com.bumptech.glide.load.engine.j_2.a)
                .k(AppUtils.randomColorDrawable())
                .A(styleViewHolder.binding.ivTextStyleThumb);

        String highlightTextStyleName = theme.getHighlightTextStyleName();

        // Case-insensitive, so "add_new_text" also switches the row to the add-new-text view.
        if (null != highlightTextStyleName && !highlightTextStyleName.isEmpty()
                && highlightTextStyleName.equalsIgnoreCase("ADD_NEW_TEXT") ) {

            styleViewHolder.binding.ivAddNewText.setVisibility(View.VISIBLE);
            styleViewHolder.binding.ivTextStyleThumb.setVisibility(View.GONE);
        } else {
            styleViewHolder.binding.ivAddNewText.setVisibility(View.GONE);
            styleViewHolder.binding.ivTextStyleThumb.setVisibility(View.VISIBLE);
        }

        // Set on every bind even when the view is hidden, with kind 0 and this adapter as the
        // target.
        styleViewHolder.binding.ivAddNewText.setOnClickListener(new StyleClickListener(this, theme, 0));

        // Only the row whose position equals the shared index is selected; the else branch matters
        // because a recycled holder would otherwise keep a stale selected state.
        if((RenriLinMyApplication.solvaRexEditActivity.defaultColorC == position)){
            styleViewHolder.binding.rlMainLayout.setSelected(true);
        }
        else {
            styleViewHolder.binding.rlMainLayout.setSelected(false);
        }

        // The listener captures this bind's position, theme and holder.
        styleViewHolder.binding.ivTextStyleThumb.setOnClickListener(new ActionClickListener(this, position, theme, styleViewHolder));
    }

    public final class TextStyleViewHolder extends RecyclerView.ViewHolder {

        final public static int viewType = 0;
        public final CaptionTextStyleItemBinding binding;

        public TextStyleViewHolder(View view) {

            super(view);
            // Id reported if a required child view is missing
            int missingId = R.id.ivAddNewText;
            ShapeableImageView ivAddNewText = (ShapeableImageView) h0_2.r(view, R.id.ivAddNewText);
            if (ivAddNewText != null) {
                missingId = R.id.ivSetDefault;
                // `ivSetDefault` must be present, but it is not kept in the binding.
                if (h0_2.r(view, R.id.ivSetDefault) != null) {
                    missingId = R.id.ivTextStyleThumb;
                    ShapeableImageView ivTextStyleThumb = (ShapeableImageView) h0_2.r(view, R.id.ivTextStyleThumb);
                    if (ivTextStyleThumb != null) {
                        missingId = R.id.pbDownload;
                        ProgressBar pbDownload = (ProgressBar) h0_2.r(view, R.id.pbDownload);
                        if (pbDownload != null) {
                            missingId = R.id.rlDownloadTheme;
                            RelativeLayout rlDownloadTheme = (RelativeLayout) h0_2.r(view, R.id.rlDownloadTheme);
                            if (rlDownloadTheme != null) {
                                missingId = R.id.rlMainLayout;
                                // Whatever has this id must be a ShapeableImageView, or the cast
                                // fails.
                                ShapeableImageView rlMainLayout = (ShapeableImageView) h0_2.r(view, R.id.rlMainLayout);
                                if (rlMainLayout != null) {
                                    missingId = R.id.tvDownloadProgress;
                                    TextView tvDownloadProgress = (TextView) h0_2.r(view, R.id.tvDownloadProgress);
                                    if (tvDownloadProgress != null) {
                                        // The row's root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        binding = new CaptionTextStyleItemBinding(ivAddNewText, ivTextStyleThumb, pbDownload, rlDownloadTheme, rlMainLayout, tvDownloadProgress);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null; getResourceName turns the id into its
            // full resource name for the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);

        }
    }

    @Override
    public int getItemCount() {
        // One row per theme, including any ADD_NEW_TEXT entry.
        return themes.size();
    }

}
