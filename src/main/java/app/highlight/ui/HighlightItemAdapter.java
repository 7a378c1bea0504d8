/*
 * Lists highlight themes page by page. The list starts empty and grows through addThemes. An entry
 * whose theme name is LOAD_MORE gets its own empty row type, while every other entry shows its
 * thumbnail, a premium marker and an ActionClickListener. openEditor starts the highlight edit
 * activity with selectedTheme, which this class reads but never assigns. Row holders check the
 * layout for six child views and fail at once, naming the first one that is missing.
 */
package app.highlight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.MixedViewBinding;
import app.clicks.ActionClickListener;
import app.storage.StorageHelper;
import app.utils.AppUtils;
import app.utils.PrefsManager;

public final class HighlightItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and used by onCreateViewHolder to pick the layout;
     * VIEW_TYPE_LOAD marks a LOAD_MORE entry.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOAD = 2;

    /**
     * Not final; addThemes appends to it in place.
     */
    public List<RenriLinThemesInfoDataBean> themes;
    public final Context context;
    public final String category;
    /**
     * Read by openEditor, so it must be set before that runs.
     */
    public RenriLinThemesInfoDataBean selectedTheme;
    public final ThemeDownloader downloader;
    public HomeThemeRepository apiService;
    public StorageHelper fileManager;


    public HighlightItemAdapter(Context context, String category) {
        this.context = context;
        this.category = category;
        apiService = HomeThemeRepository.getInstance();
        fileManager = new StorageHelper();
        downloader = new ThemeDownloader();
        PrefsManager.getInstance(context);
        themes = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The null check lets entries without a name count as normal items; the LOAD_MORE match
        // ignores case.
        final RenriLinThemesInfoDataBean themeModel = themes.get(position);
        if (themeModel.getThemeName() != null && themeModel.getThemeName().equalsIgnoreCase("LOAD_MORE"))
            return VIEW_TYPE_LOAD;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more rows get nothing bound; the instanceof test also guards against a holder of
        // the other type.
        if (getItemViewType(position) == VIEW_TYPE_ITEM && holder instanceof HighlightViewHolder) {
            HighlightViewHolder viewHolder = (HighlightViewHolder) holder;
            final RenriLinThemesInfoDataBean item = themes.get(position);
            // A premium value of "0" hides binding.editText; any other value shows it.
            if (item.getIsPremium().equalsIgnoreCase("0"))
                ((ImageView) viewHolder.binding.editText).setVisibility(View.GONE);
            else
                ((ImageView) viewHolder.binding.editText).setVisibility(View.VISIBLE);
            // The URL is the small-thumbnail base path from the repository's homeData plus the
            // theme's file name, so homeData must already be loaded.
            String url = apiService.homeData.getData().getThemesPath().getThumbSmallPath() + item.getThumbSmall();
            ((ShapeableImageView) viewHolder.binding.cardView).setClipToOutline(true);
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(AppUtils.randomColorDrawable())
                    .into((ShapeableImageView) viewHolder.binding.cardView);
            // The trailing 1 is passed on to ActionClickListener as it is.
            viewHolder.itemView.setOnClickListener(new ActionClickListener(this, item, viewHolder, 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_LOAD gets the regular item layout.
        if (viewType == VIEW_TYPE_LOAD) {
            @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.bl_view_load_more_item, parent, false);
            return new LoadMoreViewHolder(view);
        } else {
            @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_item, parent, false);
            return new HighlightViewHolder(view);
        }
    }

    public final class HighlightViewHolder extends RecyclerView.ViewHolder {

        public final MixedViewBinding binding;
        /**
         * Lets code that holds only the view holder reach its adapter.
         */
        public final HighlightItemAdapter adapter = HighlightItemAdapter.this;

        public HighlightViewHolder(View itemView) {
            super(itemView);
            // Look up each child view, reporting the first one that is missing
            int missingId = R.id.ivHighlightThumb;
            ShapeableImageView ivHighlightThumb = (ShapeableImageView) h0_2.r(itemView, R.id.ivHighlightThumb);
            if (ivHighlightThumb != null) {
                missingId = R.id.ivLike;
                ImageView ivLike = (ImageView) h0_2.r(itemView, R.id.ivLike);
                if (ivLike != null) {
                    missingId = R.id.ivPremium;
                    ImageView ivPremium = (ImageView) h0_2.r(itemView, R.id.ivPremium);
                    if (ivPremium != null) {
                        missingId = R.id.pbDownload;
                        ProgressBar pbDownload = (ProgressBar) h0_2.r(itemView, R.id.pbDownload);
                        if (pbDownload != null) {
                            missingId = R.id.rlDownloadTheme;
                            RelativeLayout rlDownloadTheme = (RelativeLayout) h0_2.r(itemView, R.id.rlDownloadTheme);
                            if (rlDownloadTheme != null) {
                                missingId = R.id.tvDownloadProgress;
                                TextView tvDownloadProgress = (TextView) h0_2.r(itemView, R.id.tvDownloadProgress);
                                if (tvDownloadProgress != null) {
                                    binding = new MixedViewBinding((ConstraintLayout) itemView, ivHighlightThumb, ivLike, ivPremium, pbDownload, rlDownloadTheme, tvDownloadProgress);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Holds no child views; onBindViewHolder binds nothing to it.
     */
    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The edit activity must read the theme from the Bundle stored under "BUNDLE" with key
     * "THEME_INFO_DATE"; if selectedTheme is still null, null is put there.
     */
    public void openEditor() {
        final Intent intent = new Intent(context, RenriLinHighlightEditActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("THEME_INFO_DATE", selectedTheme);
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }

    /**
     * Appends a page and tells RecyclerView only about the new rows. Null or empty input is
     * ignored; with 10 themes and 5 new ones, the insert starts at 10 and covers 15 - 10 = 5 rows.
     */
    public void addThemes(List<RenriLinThemesInfoDataBean> newThemeList) {
        if (newThemeList != null) {
            if (newThemeList.size() > 0) {
                int insertedPosition = themes.size();
                themes.addAll(newThemeList);
                // Despite its name, this holds the new total size, not the count.
                int insertedCount = themes.size();
                notifyItemRangeInserted(insertedPosition, insertedCount - insertedPosition);
            }
        }
    }

}
