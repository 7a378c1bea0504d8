/*
 * Shows highlight themes as rows with a thumbnail and a premium marker, each handled on tap by a
 * ThemeDownloadClickListener. The view holder owns the download overlay and sets each theme's
 * downloadRunning and offlineAvailable flags as a download starts, advances, succeeds or fails.
 * adListener calls openEditor when an interstitial ad closes or fails. The editor therefore opens
 * after the ad either way, and selectedTheme must be set before that.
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

import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import app.binding.HomeThemeItemBinding;
import app.storage.StorageHelper;
import app.utils.AppUtils;

public final class HighlightThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Held by reference; binding changes the entries themselves.
     */
    public final List<RenriLinThemesInfoDataBean> themes;
    public final RequestManager imageLoader;
    /**
     * Passed to the edit activity by openEditor, so it must be set before that runs.
     */
    public RenriLinThemesInfoDataBean selectedTheme;
    public final HomeThemeRepository apiService;
    public final StorageHelper fileManager;
    public final ThemeDownloader downloader;
    /**
     * onAdShown does nothing, so the editor opens only once the ad is gone, or at once if the ad
     * fails.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {
            openEditor();
        }

        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdFailed() {
            openEditor();
        }
    };

    public HighlightThemeAdapter(Context context, List<RenriLinThemesInfoDataBean> themes) {
        this.context = context;
        this.themes = themes;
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
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // The item is taken by the holder's adapter position rather than the position argument.
        final RenriLinThemesInfoDataBean item = themes.get(viewHolder.getAdapterPosition());
        // Each bind sets the category name to "All" on the list's own item object.
        item.setCatName("All");

        // A premium value of "0" hides the premium badge; any other value shows it.
        if (item.getIsPremium().equalsIgnoreCase("0"))
            ((ImageView) viewHolder.binding.ivPremium).setVisibility(View.GONE);
        else
            ((ImageView) viewHolder.binding.ivPremium).setVisibility(View.VISIBLE);

        // homeData must already be loaded; the URL is the small-thumbnail base path plus the
        // theme's file name.
        String url = apiService.homeData.getData().getThemesPath().getThumbSmallPath() + item.getThumbSmall();

        viewHolder.binding.ivHighlightThumb.setClipToOutline(true);

        imageLoader.load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(AppUtils.randomColorDrawable())
                .into(viewHolder.binding.ivHighlightThumb);

        // The trailing 0 is handed to ThemeDownloadClickListener as it is.
        viewHolder.itemView.setOnClickListener(new ThemeDownloadClickListener(this, item, viewHolder, 0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.bl_row_highlight_home_item, parent, false);
        return new ThemeViewHolder(view);
    }

    /**
     * Static, so unlike the other adapters' holders it keeps no adapter reference; its download
     * methods work only on the binding and the given theme.
     */
    public static
    final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public final HomeThemeItemBinding binding;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // Look up each child view, reporting the first one that is missing
            int missingId = R.id.ivHighlightThumb;
            ImageView ivHighlightThumb = (ImageView) h0_2.r(itemView, R.id.ivHighlightThumb);
            if (ivHighlightThumb != null) {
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
                                binding = new HomeThemeItemBinding((ConstraintLayout) itemView, ivHighlightThumb, ivPremium, pbDownload, rlDownloadTheme, tvDownloadProgress);
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Called again for each progress update; it marks the theme running and not offline each
         * time. For progress 42, the bar is set to 42 and the text reads "42%".
         */
        public void downloadProgress(RenriLinThemesInfoDataBean item, int progress) {
            binding.rlDownloadTheme.setVisibility(View.VISIBLE);
            item.setDownloadRunning(true);
            item.setOfflineAvailable(false);
            binding.pbDownload.setProgress(progress);
            binding.tvDownloadProgress.setText(progress + "%");
        }

        /**
         * Shows the overlay but leaves the bar and text at whatever the last download left.
         */
        public void downloadStart(RenriLinThemesInfoDataBean item) {
            binding.rlDownloadTheme.setVisibility(View.VISIBLE);
            item.setDownloadRunning(true);
            item.setOfflineAvailable(false);
        }

        /**
         * The only method here that marks a theme offline-available; it also hides the overlay.
         */
        public void downloadSuccess(RenriLinThemesInfoDataBean item) {
            binding.rlDownloadTheme.setVisibility(View.GONE);
            item.setDownloadRunning(false);
            item.setOfflineAvailable(true);
        }

        /** The theme's files are in place: the progress goes away. */
        public void showDownloaded(RenriLinThemesInfoDataBean item) {
            downloadSuccess(item);
        }

        /** The download did not finish: the progress goes away and the theme stays to be downloaded. */
        public void showNotDownloaded(RenriLinThemesInfoDataBean item) {
            downloadFailed(item);
        }

        /**
         * Leaves offlineAvailable false, unlike downloadSuccess; the bar and text are not reset.
         */
        public void downloadFailed(RenriLinThemesInfoDataBean item) {
            binding.rlDownloadTheme.setVisibility(View.GONE);
            item.setDownloadRunning(false);
            item.setOfflineAvailable(false);
        }
    }

    /**
     * Finishes the ready-to-share screen first, if one is registered, then starts the edit
     * activity with selectedTheme under the same Bundle keys HighlightItemAdapter uses.
     */
    public void openEditor() {
        if (RenriLinMyApplication.readyToShareActivity != null) {
            RenriLinMyApplication.readyToShareActivity.finish();
        }
        final Intent intent = new Intent(context, RenriLinHighlightEditActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("THEME_INFO_DATE", selectedTheme);
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }
}
