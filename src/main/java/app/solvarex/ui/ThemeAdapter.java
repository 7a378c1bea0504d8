/*
 * Shows texture themes as thumbnails that Glide loads from a remote small-thumbnail base path
 * joined with each theme's file name. Selection follows defaultColorB on the shared edit activity,
 * which ThemeClickListener updates. When a tapped theme's big image is not yet on disk, the
 * listener calls the row holder's startDownload. That method uses the adapter's single
 * ThemeDownloader and reports through a DownloadProgressCallback tied to the same holder. The
 * static otherDownloadActive flag is set during a download and checked before another one begins.
 */
package app.solvarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import listeners.CaptionStyleSelectListener;
import app.binding.ThemeItemBinding;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class ThemeAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List<RenriLinThemesInfoDataBean> themes;
   public final RequestManager imageLoader;
   /**
    * ThemeClickListener uses this to test whether a theme's big image is already stored.
    */
   public final StorageHelper imageCache;
   /**
    * One downloader per adapter, shared by every row's holder.
    */
   public final ThemeDownloader downloader;
   public final CaptionStyleSelectListener styleListener;
   public SolvaRexEditOption option;
   /**
    * Singleton whose homeData chain supplies the small and big thumbnail base paths; each bind and
    * each download reads through it.
    */
   public final HomeThemeRepository settings;

   public ThemeAdapter(Context context, List<RenriLinThemesInfoDataBean> themes, CaptionStyleSelectListener listener, SolvaRexEditOption option) {
      this.context = context;
      this.themes = themes;
      this.styleListener = listener;
      this.option = option;
      this.settings = HomeThemeRepository.getInstance();
      this.imageLoader = Glide.with(context);
      this.imageCache = new StorageHelper();
      this.downloader = new ThemeDownloader();
   }

   @Override
   public final int getItemCount() {
      return this.themes.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThemeAdapter.ThemeViewHolder themeHolder = (ThemeAdapter.ThemeViewHolder) holder;
      // For example, a defaultColorB of 5 marks only row 5, and a value no row has marks none.
      int selectedPosition = RenriLinMyApplication.solvaRexEditActivity.defaultColorB;
      if (selectedPosition == position) {
         ((ShapeableImageView) themeHolder.binding.colorBackground).setSelected(true);
      } else {
         ((ShapeableImageView) themeHolder.binding.colorBackground).setSelected(false);
      }

      RenriLinThemesInfoDataBean themeInfo = this.themes.get(position);
      // The base path and file name are joined directly, with no separator added. The image is
      // cached on disk with DiskCacheStrategy.ALL and shows a random color placeholder while
      // loading.
      String ImagePath = this.settings.homeData.getData().getThemesPath().getThumbSmallPath() + themeInfo.getThumbSmall();
      ((ShapeableImageView) themeHolder.binding.colorImage).setClipToOutline(true);
      ((RequestBuilder) ((RequestBuilder) this.imageLoader.load(ImagePath).diskCacheStrategy(DiskCacheStrategy.ALL))
            .placeholder(AppUtils.randomColorDrawable())).into((ShapeableImageView) themeHolder.binding.colorImage);
      // The holder is passed on so a tap can start a download that reports on this same row.
      themeHolder.itemView.setOnClickListener(new ThemeClickListener(this, position, themeInfo, themeHolder));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_caption_bg_item, parent, false);
      return new ThemeViewHolder(view);
   }

   /**
    * Inner rather than static, so startDownload can reach the adapter's settings and downloader.
    */
   public final class ThemeViewHolder extends RecyclerView.ViewHolder {
      public final ThemeItemBinding binding;

      public ThemeViewHolder(View itemView) {
         super(itemView);
         this.binding = ThemeItemBinding.bindColorTheme(itemView);
      }

      // Shows the progress overlay and downloads the theme's big image into its highlight background location.
      public final void startDownload(RenriLinThemesInfoDataBean themeInfo) {
         // The flag is raised before downloadFile is called, so another tap sees a download as
         // running even before onStart fires.
         ThemeDownloader.otherDownloadActive = true;
         ((RelativeLayout) this.binding.downloadThemeLayout).setVisibility(View.VISIBLE);
         ((TextView) this.binding.downloadProgressText).setText("1%");
         ((ProgressBar) this.binding.downloadProgress).setProgress(1);
         // The big image URL is built the same way as the thumbnail URL. The file is saved under
         // the theme's highlight background path and name, the same pair ThemeClickListener checks
         // with fileExists.
         String url = settings.homeData.getData().getThemesPath().getThumbBigPath() + themeInfo.getThumbBig();
         downloader.downloadFile(url, themeInfo.getHighlightBgStoragePath(), themeInfo.getHighlightBgName(), new DownloadProgressCallback(this));
      }
   }
}
