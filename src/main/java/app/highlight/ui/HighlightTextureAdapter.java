/*
 * Shows downloadable background textures as thumbnail cells. Each bind marks the cell that matches
 * the activity's selectedTexturePosition, builds the small thumbnail URL from the repository's
 * theme paths plus the item's name, and loads it with Glide using a random color placeholder.
 * Clicks go to a ThemeClickListener, which uses this adapter's fileHelper, downloader, repository
 * and option to apply a stored texture or fetch it first.
 */
package app.highlight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ColorPickerBinding;
import app.highlight.listener.HighlightEditListener;
import app.storage.StorageHelper;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class HighlightTextureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final HighlightEditListener listener;
    public final RequestManager imageLoader;
    public final HomeThemeRepository repository;
    /**
     * Not final, so the adapter can be retargeted; ThemeClickListener reads it when a stored
     * texture is applied.
     */
    public RenriLinHighlightEditOption option;
    public final StorageHelper fileHelper;
    public final ThemeDownloader downloader;

    public HighlightTextureAdapter(Context context, List<RenriLinThemesInfoDataBean> themes, HighlightEditListener listener, RenriLinHighlightEditOption option) {
        this.context = context;
        this.themes = themes;
        this.listener = listener;
        this.option = option;
        // The repository's homeData is dereferenced on every bind without a null check.
        this.repository = HomeThemeRepository.getInstance();
        // Glide.with ties the image requests to the lifecycle of this context.
        this.imageLoader = Glide.with(context);
        this.fileHelper = new StorageHelper();
        // Each adapter owns a downloader, but the busy flag isDownloading is static and shared by
        // all of them.
        this.downloader = new ThemeDownloader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_bg_item, parent, false);
        return new TextureViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextureViewHolder viewHolder = (TextureViewHolder) holder;
        // Here the selection state goes on rangeEndBackground, unlike HighlightOptionAdapter,
        // which marks selectedDayBackground.
        if (RenriLinMyApplication.highlightEditActivity.selectedTexturePosition == position) {
            ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setSelected(true);
        } else {
            ((ShapeableImageView) viewHolder.binding.rangeEndBackground).setSelected(false);
        }
        final RenriLinThemesInfoDataBean theme = themes.get(position);
        // Path prefix and thumbnail name are concatenated directly, with no separator added.
        final String smallThumbUrl = this.repository.homeData.getData().getThemesPath().getThumbSmallPath() + theme.getThumbSmall();

        ((ShapeableImageView) viewHolder.binding.invalidDayBackground).setClipToOutline(true);

        // Glide to load thumbnail
        imageLoader.load(smallThumbUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(AppUtils.randomColorDrawable())
                .into((ShapeableImageView) viewHolder.binding.invalidDayBackground);

        // The listener captures the theme object and bind position so a later click acts on this
        // exact item.
        viewHolder.itemView.setOnClickListener(new ThemeClickListener(this, position, theme, viewHolder));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class TextureViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultSelection = 0;
        public final ColorPickerBinding binding;

        public TextureViewHolder(View v) {
            super(v);
            binding = ColorPickerBinding.bind(v);
        }
    }
}
