/*
 * Lists highlight frames as thumbnails and sends each tap to ThemeItemClickListener in mode 0. The
 * adapter owns the helpers that listener reaches into: the theme repository for URL prefixes, a
 * StorageHelper that tests whether the frame file is on disk, and a ThemeDownloader that fetches
 * it. The selected row is read from the shared edit activity's selectedFrameIndex, not from local
 * state.
 */
package app.highlight.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.ThemeItemBinding;
import app.storage.StorageHelper;
import app.utils.AppUtils;
import app.highlight.listener.HighlightEditListener;

public final class HighlightFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final HomeThemeRepository themeRepository;
    public final RequestManager glide;
    public final HighlightEditListener host;
    public final StorageHelper styleHelper;
    public final ThemeDownloader downloader;

    /**
     * host must be the highlight edit activity, because the click listener casts it to that type.
     */
    public HighlightFrameAdapter(Context context, List<RenriLinThemesInfoDataBean> themes, HighlightEditListener host) {
        this.context = context;
        this.themes = themes;
        this.host = host;
        themeRepository = HomeThemeRepository.getInstance();
        // Glide is tied to the given context, so image loads follow that context's lifecycle.
        glide = Glide.with(context);
        styleHelper = new StorageHelper();
        downloader = new ThemeDownloader( );
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final ThemeItemBinding binding;

        public ThemeViewHolder(View view) {
            super(view);
            binding = ThemeItemBinding.bindColorFrameTheme(view);

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_frame_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
        // Both branches set the state because recycled holders would otherwise keep another row's
        // selection.
        if (RenriLinMyApplication.highlightEditActivity.selectedFrameIndex == position)
            ((ShapeableImageView) themeHolder.binding.colorBackground).setSelected(true);
        else
            ((ShapeableImageView) themeHolder.binding.colorBackground).setSelected(false);
        RenriLinThemesInfoDataBean theme = themes.get(position);
        // The URL is the repository's small-thumbnail path prefix plus the theme's thumbnail name,
        // so homeData must already be loaded when rows bind.
        String thumbUrl = this.themeRepository.homeData.getData().getThemesPath().getThumbSmallPath() + theme.getThumbSmall();
        // A random colour placeholder shows until the image arrives; DiskCacheStrategy.ALL keeps
        // it on disk for later binds.
        this.glide.load(thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(AppUtils.randomColorDrawable()).into((ShapeableImageView) themeHolder.binding.colorPickerImage);

        // Mode 0 picks the frame branch of ThemeItemClickListener; the holder is passed so that
        // branch can show download progress on this row.
        themeHolder.itemView.setOnClickListener(new ThemeItemClickListener(this, position, theme, holder, 0));
    }


    @Override
    public int getItemCount() {
        return themes.size();
    }




}
