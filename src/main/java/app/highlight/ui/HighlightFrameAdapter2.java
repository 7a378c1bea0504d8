/*
 * Lists the frame themes of the highlight editor and downloads a theme's large icon on demand.
 * Binding marks the row whose position equals selectedStickerIndex on the shared edit activity,
 * loads the small thumbnail with Glide and attaches a FrameClickListener. The SET_DEFAULT entry
 * instead shows its own image and takes no taps. A tap on a theme whose icon is not on disk calls
 * the holder's downloadStart, which reports back through DownloadProgressListener3.
 */
package app.highlight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import app.highlight.listener.HighlightEditListener;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class HighlightFrameAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final RequestManager imageLoader;
    public final StorageHelper fileManager;
    public final HomeThemeRepository apiService;
    public final ThemeDownloader downloader;
    public final HighlightEditListener activity;

    public HighlightFrameAdapter2(Context context, List<RenriLinThemesInfoDataBean> themes, final HighlightEditListener activity) {
        this.context = context;
        this.themes = themes;
        this.activity = activity;
        // Thumbnail URLs are built from this repository's homeData, so it must already be loaded
        // before any theme row binds.
        apiService = HomeThemeRepository.getInstance();
        imageLoader = Glide.with(context);
        downloader = new ThemeDownloader();
        fileManager = new StorageHelper();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FrameViewHolder viewHolder = (FrameViewHolder) holder;

        if (RenriLinMyApplication.highlightEditActivity.selectedStickerIndex == position) {
            ((ShapeableImageView) viewHolder.binding.colorBackground).setSelected(true);
        } else {
            ((ShapeableImageView) viewHolder.binding.colorBackground).setSelected(false);
        }

        final RenriLinThemesInfoDataBean item = themes.get(position);
        if (item.getThemeName().equalsIgnoreCase("SET_DEFAULT")) {
            ((ShapeableImageView) viewHolder.binding.setDefaultImage).setVisibility(View.VISIBLE);
            ((ShapeableImageView) viewHolder.binding.colorPickerImage).setVisibility(View.GONE);
            // The listener is cleared because a recycled holder may still carry a
            // FrameClickListener from an earlier theme.
            viewHolder.itemView.setOnClickListener(null);
        } else {
            ((ShapeableImageView) viewHolder.binding.setDefaultImage).setVisibility(View.GONE);
            ((ShapeableImageView) viewHolder.binding.colorPickerImage).setVisibility(View.VISIBLE);
            // The URL is the small-thumbnail base path followed by the theme's file name.
            String url = apiService.homeData.getData().getThemesPath().getThumbSmallPath() + item.getThumbSmall();
            imageLoader.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(AppUtils.randomColorDrawable())
                    .into((ShapeableImageView) viewHolder.binding.colorPickerImage);
            viewHolder.itemView.setOnClickListener(new FrameClickListener(this, position, item, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") final View view;
        view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_frame_item, parent, false);
        return new FrameViewHolder(view);
    }

    /**
     * Inner rather than static, so downloadStart can use the adapter's repository and downloader.
     */
    public final class FrameViewHolder extends RecyclerView.ViewHolder {

        public final ThemeItemBinding binding;

        public FrameViewHolder(View itemView) {
            super(itemView);
            binding = ThemeItemBinding.bindColorFrameTheme(itemView);
        }

        void downloadStart(RenriLinThemesInfoDataBean theme) {
            // The flag goes up before the request starts, so FrameClickListener refuses a second
            // tap that arrives in the meantime.
            ThemeDownloader.otherDownloadActive = true;
            ((RelativeLayout) binding.downloadThemeLayout).setVisibility(View.VISIBLE);
            ((TextView) binding.downloadProgressText).setText("1%");
            ((ProgressBar) binding.downloadProgress).setProgress(1);
            // The large thumbnail is saved under the theme's icon path with its thumbBig name, the
            // same pair that FrameClickListener checks. The next tap on this theme therefore
            // applies it as a sticker.
            String url = apiService.homeData.getData().getThemesPath().getThumbBigPath() + theme.getThumbBig();
            downloader.downloadFile(url, theme.getHighlightIconPath(), theme.getThumbBig(), new DownloadProgressListener3(this));
        }
    }

}
