/*
 * Binds theme records to text-animation rows in a RecyclerView. Each bind sets the row's selected
 * state from the unityTextFragment on the application class. It then builds a thumbnail URL from
 * the shared repository's small-thumb path plus the record's thumb name and loads it with Glide,
 * center-cropping animated GIFs as well. A record named SET_DEFAULT shows a set-default button in
 * place of the thumbnail. The button's clicks go to ResetEffectClickListener, and clicks on the
 * whole row go to ThemeItemClickListener.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextAnimationRowBinding;
import app.highlight.ui.ThemeItemClickListener;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class TextAnimationAdapter extends RecyclerView.Adapter {
    /**
     * Created once in the constructor from the adapter's context, and reused for every thumbnail
     * load.
     */
    public final com.bumptech.glide.RequestManager glide;
    public final ThemeDownloader networkHelper;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final Context context;
    /**
     * Shared repository instance. Its homeData and that data's themes path must be set before any
     * row binds, because onBindViewHolder dereferences them without checks.
     */
    public final HomeThemeRepository themeService;

    public final class TextAnimationViewHolder extends RecyclerView.ViewHolder {

        public static final int ITEM_TYPE = 0;
        public final TextAnimationRowBinding binding;

        public TextAnimationViewHolder(View view) {
            super(view);
            // i is set before each lookup, so the exception at the end names the first view that
            // was missing.
            int i = R.id.ivAddNewText;
            ShapeableImageView ivAddNewText = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivAddNewText);
            if (ivAddNewText != null) {
                i = R.id.ivSetDefault;
                ShapeableImageView ivSetDefault = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivSetDefault);
                if (ivSetDefault != null) {
                    i = R.id.ivTextAnimationThumb;
                    ShapeableImageView ivTextAnimationThumb = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivTextAnimationThumb);
                    if (ivTextAnimationThumb != null) {
                        i = R.id.pbDownload;
                        ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(view, R.id.pbDownload);
                        if (pbDownload != null) {
                            i = R.id.rlDownloadTheme;
                            RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlDownloadTheme);
                            if (rlDownloadTheme != null) {
                                i = R.id.rlMainLayout;
                                // The selected state of this view marks the chosen row during
                                // binding.
                                ShapeableImageView rlMainLayout = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.rlMainLayout);
                                if (rlMainLayout != null) {
                                    i = R.id.tvDownloadProgress;
                                    TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(view, R.id.tvDownloadProgress);
                                    if (tvDownloadProgress != null) {

                                        // The row's root is cast to ConstraintLayout, so the
                                        // inflated layout must have that root type or the cast
                                        // fails.
                                        binding = new TextAnimationRowBinding((ConstraintLayout) view, ivAddNewText, ivSetDefault, ivTextAnimationThumb, pbDownload, rlDownloadTheme, rlMainLayout, tvDownloadProgress);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // i holds the id of the first view that was not found
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public TextAnimationAdapter(Context context, List<RenriLinThemesInfoDataBean> list) {
        this.context = context;
        this.themes = list;
        // Glide.with ties these requests to the lifecycle of the context given here.
        this.glide = com.bumptech.glide.Glide.with(context);
        this.networkHelper = new ThemeDownloader();
        this.themeService = HomeThemeRepository.getInstance();
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextAnimationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_text_animation_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextAnimationViewHolder textAnimationViewHolder = (TextAnimationViewHolder) viewHolder;
        RenriLinThemesInfoDataBean renriLinThemesInfoDataBean = this.themes.get(i);
        // When unityTextFragment is null the selected state is left untouched, so a recycled row
        // keeps whatever state it last had.
        if (RenriLinMyApplication.unityTextFragment != null) {
            // There are two selection rules. With an empty gradientValue, the row is selected when
            // its position equals selectedStickerIndex. Otherwise, gradientValue is compared with
            // the theme name ignoring case, so "Neon" selects a theme named "NEON".
            if (RenriLinMyApplication.unityTextFragment.gradientValue.isEmpty()) {
                ShapeableImageView shapeableImageView = textAnimationViewHolder.binding.rlMainLayout;
                boolean z = true;
                if (RenriLinMyApplication.unityTextFragment.selectedStickerIndex != i) {
                    z = false;
                }
                shapeableImageView.setSelected(z);
            } else {
                if (RenriLinMyApplication.unityTextFragment.gradientValue.equalsIgnoreCase(this.themes.get(i).getThemeName())) {
                    textAnimationViewHolder.binding.rlMainLayout.setSelected(true);
                } else {
                    textAnimationViewHolder.binding.rlMainLayout.setSelected(false);
                }
            }
        }
        // The path and the thumb name are joined with no separator added. A path "thumbs/" and a
        // thumb "a.gif" give "thumbs/a.gif", so the separator must already be part of one of them.
        String thumbImageUrl = themeService.homeData.getData().getThemesPath().getThumbSmallPath() + renriLinThemesInfoDataBean.getThumbSmall();
        // the "SET_DEFAULT" entry shows the set-default button instead of a thumbnail
        if (renriLinThemesInfoDataBean.getThemeTextAnimationName() == null || renriLinThemesInfoDataBean.getThemeTextAnimationName().isEmpty() || !renriLinThemesInfoDataBean.getThemeTextAnimationName().equalsIgnoreCase("SET_DEFAULT")) {
            textAnimationViewHolder.binding.ivSetDefault.setVisibility(View.GONE);
            textAnimationViewHolder.binding.ivTextAnimationThumb.setVisibility(View.VISIBLE);
        } else {
            textAnimationViewHolder.binding.ivTextAnimationThumb.setVisibility(View.GONE);
            textAnimationViewHolder.binding.ivSetDefault.setVisibility(View.VISIBLE);
        }


        // optionalTransform applies the center crop to GIF frames without failing for other image
        // types. The load also runs for the SET_DEFAULT row, even though its thumbnail view is
        // hidden.
        com.bumptech.glide.load.resource.bitmap.CenterCrop transformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        this.glide.load(thumbImageUrl).optionalTransform(com.bumptech.glide.load.resource.gif.GifDrawable.class, new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(transformation)).into(textAnimationViewHolder.binding.ivTextAnimationThumb);

        textAnimationViewHolder.binding.ivSetDefault.setOnClickListener(new ResetEffectClickListener(this));

        // The row listener gets the position, record and holder as they are at this bind, plus a
        // trailing argument of 1.
        textAnimationViewHolder.itemView.setOnClickListener(new ThemeItemClickListener(this, i , renriLinThemesInfoDataBean, textAnimationViewHolder, 1));

    }
}
