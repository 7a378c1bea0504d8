/*
 * Shows theme thumbnails as 9:16 cards whose height follows the RecyclerView's height, with a
 * badge for free, premium or not-yet-downloaded themes. Taps go to an ItemActionListener built per
 * bind. The inner view holder binds the six row views. Its sendThemeToUnity builds a "$"-separated
 * template string, resets the shared ItemCache selection to the theme's image count, and passes
 * the template to Unity's SpawnManager. For themes whose speed is not "n", a crop dialog opens
 * first if selected images still lack a processed thumbnail. onCreateViewHolder must record
 * groupHeight before onBindViewHolder sizes a card. State is shared through the ItemCache
 * singleton and static flags on RenriLinMyApplication.
 */
package app.theme;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeItemBinding3;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import config.AppConfig;
import app.dialogs.CropImageDialogFragment;
import app.utils.AppUtils;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public final class ThemeAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RenriLinThemesInfoDataBean> themes;
    public final Context context;
    public final com.bumptech.glide.RequestManager glide;
    public final String category;
    /**
     * Shared ItemCache singleton; sendThemeToUnity resets it and reads both its snapshot and items
     * lists.
     */
    public final ItemCache selection;
    public final ThemeDownloader networkHelper;
    /**
     * Holds the last template string built by sendThemeToUnity; it is resent to Unity when the
     * crop dialog is skipped.
     */
    public String templateName;
    /**
     * Separator-joined paths of selected images that still need cropping; null when there are
     * none.
     */
    public String imagePaths;
    /**
     * Slot indexes matching imagePaths, joined with the same separator.
     */
    public String imagePathSuffix;
    public final HomeThemeRepository themeSettings;
    /**
     * Parent height captured in onCreateViewHolder; it stays 0 until the first holder is created.
     */
    public int groupHeight;

    public ThemeAdapter3(Context context,
                         List<RenriLinThemesInfoDataBean> themes,
                         String category) {
        this.context = context;
        this.themes = themes;
        this.category = category;

        this.glide = com.bumptech.glide.Glide.with(context);
        this.selection = ItemCache.getInstance();
        this.networkHelper = new ThemeDownloader();
        this.themeSettings = HomeThemeRepository.getInstance();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final ThemeViewHolder holder1 = (ThemeViewHolder) viewHolder;
        final var item = themes.get(pos);
        int marginTopHalf = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder1.binding.ivThumb.getLayoutParams();
        // Each side gets half of the dimension, so the horizontal gap between neighbouring cards
        // equals one full dimension.
        params.setMargins(marginTopHalf / 2, 0, marginTopHalf / 2, 0);
        holder1.binding.ivThumb.setLayoutParams(params);

        int topMargin = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
        // Height is capped at 560 px before the two margins are removed. For example, a parent of
        // 800 with a margin of 20 gives 560 - 40 = 520, and the 9:16 ratio then sets the width to
        // about 292.
        int lay = Math.min(groupHeight, 560);
        int controlHeight = lay - (topMargin * 2);
        // The same params object fetched above is reused, so the margins set there are kept.
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) holder1.binding.ivThumb.getLayoutParams();
        p.height = controlHeight;
        p.dimensionRatio = "9:16";
        holder1.binding.ivThumb.setLayoutParams(p);

        // The URL is the big-thumbnail base path from the loaded home data plus the item's file
        // name, so homeData must already be populated.
        String thumbUrl = themeSettings.homeData.getData().getThemesPath().getThumbBigPath() + item.getThumbBig();
        // update image view
        if (item.getIsPremium().equalsIgnoreCase("0")) {
            holder1.binding.ivPremium.setVisibility(View.GONE);
            holder1.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
        } else {
            holder1.binding.ivPremium.setVisibility(View.VISIBLE);
            holder1.binding.ivAnimateTheme.setVisibility(View.GONE);
        }

        // Downloaded free themes get a play icon, visible only for info type "a". Downloaded
        // premium themes get the premium icon. Themes not yet downloaded get the download icon
        // whatever their premium state.
        if (item.isOfflineAvailable()) {
            if (item.getIsPremium().equalsIgnoreCase("0")) {
                holder1.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_play_icon));
                holder1.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_white_circle_bg));
                if (item.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a"))
                    holder1.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
                else
                    holder1.binding.ivAnimateTheme.setVisibility(View.GONE);
            } else {
                holder1.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_premium));
                holder1.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
            }
        } else {
            holder1.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_download_wallpaper));
            holder1.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
        }
        // The placeholder is a random colour drawable, and DiskCacheStrategy.DATA stores the
        // downloaded source data on disk.
        glide.load(thumbUrl)
                .placeholder(AppUtils.randomColorDrawable())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(holder1.binding.ivThumb);
        // Clips the image to the view's outline so the thumbnail follows the shape of its
        // background.
        holder1.binding.ivThumb.setClipToOutline(true);
        // A new listener is built on each bind so it captures the item at this position, not one
        // from an earlier bind of the recycled holder.
        holder1.itemView.setOnClickListener(new ItemActionListener(this, item, holder1, 0));
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var v = LayoutInflater
                .from(context)
                .inflate(R.layout.bl_row_story_theme_unity_item, parent, false);
        // The height is re-read on each holder creation, and all cards bound afterwards are sized
        // from it.
        this.groupHeight = parent.getHeight();
        return new ThemeViewHolder(v);
    }


    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeAdapter3 adapter = ThemeAdapter3.this;
        /**
         * The view type used for these rows.
         */
        public static final int viewType = 0;
        public final ThemeItemBinding3 binding;

        public ThemeViewHolder(View item) {
            super(item);
            // missingId always names the lookup in progress, so a null at any step (e.g.
            // pbDownload) reports that view's resource name in the exception.
            int missingId = R.id.ivAnimateTheme;
            ImageView ivAnimateTheme = (ImageView) androidx.core.view.h0_2.r(item, R.id.ivAnimateTheme);
            if (ivAnimateTheme != null) {
                missingId = R.id.ivPremium;
                ImageView ivPremium = (ImageView) androidx.core.view.h0_2.r(item, R.id.ivPremium);
                if (ivPremium != null) {
                    missingId = R.id.ivThumb;
                    ImageView ivThumb = (ImageView) androidx.core.view.h0_2.r(item, R.id.ivThumb);
                    if (ivThumb != null) {
                        missingId = R.id.pbDownload;
                        ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(item, R.id.pbDownload);
                        if (pbDownload != null) {
                            missingId = R.id.rlDownloadTheme;
                            RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(item,
                                    R.id.rlDownloadTheme);
                            if (rlDownloadTheme != null) {
                                missingId = R.id.tvDownloadProgress;
                                TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(item, R.id.tvDownloadProgress);
                                if (tvDownloadProgress != null) {
                                    this.binding = new ThemeItemBinding3(ivAnimateTheme, ivPremium, ivThumb,
                                            pbDownload, rlDownloadTheme, tvDownloadProgress);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String name = item.getResources().getResourceName(missingId);
            // A missing view fails the row at creation time instead of leaving a binding with null
            // fields.
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Builds the template string for the chosen theme and hands it to Unity
        public final void sendThemeToUnity(RenriLinThemesInfoDataBean item, String loadPath, String t) {
            // Orientation mode 1 uses the square image count and the "post" detail view; any other
            // mode uses the portrait count and "story". unityPlayerActivity must be non-null here.
            if (AppConfig.orientationMode == 1) {
                selection.resetItems(item.getThemeInfoData().getThemeInfoNoOfImageSquare());
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("post", item);
            } else {
                selection.resetItems(item.getThemeInfoData().getThemeInfoNoOfImagePort());
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("story", item);
            }

            // Speed "n" themes get a template ending in "$0"; all others end in "$3". With game
            // object "Wave", loadPath "/x" and t "abc", type "a" gives "Wave$/x$abc$0", and other
            // types give "Wave$/x$$0", leaving the t field empty.
            if (item.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (item.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    templateName = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$" +
                            t +
                            "$0";
                    if (RenriLinMyApplication.unityPlayerActivity != null) {
                        RenriLinMyApplication.unityPlayerActivity
                                .setFavoritePanelVisible(true);
                    }
                } else {
                    templateName = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$$0";
                }
                // On the first load after initialization, changeTemplet is sent and the flag is
                // cleared, so later loads use LoadThemeFromStorge. Both paths also post "0" for
                // free themes or "1" for premium ones.
                if (RenriLinMyApplication.instance.isInitialized) {
                    UnityPlayer.UnitySendMessage("SpawnManager",
                            "changeTemplet", templateName);
                    if (item.getIsPremium().equalsIgnoreCase("0")) {
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            RenriLinMyApplication.unityPlayerActivity
                                    .postUnityMessage("0");
                        }
                    } else {
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            RenriLinMyApplication.unityPlayerActivity
                                    .postUnityMessage("1");
                        }
                    }
                    RenriLinMyApplication.instance.isInitialized = false;
                } else {
                    UnityPlayer.UnitySendMessage("SpawnManager",
                            "LoadThemeFromStorge", templateName);
                    if (item.getIsPremium().equalsIgnoreCase("0")) {
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            RenriLinMyApplication.unityPlayerActivity
                                    .postUnityMessage("0");
                        }
                    } else {
                        if (RenriLinMyApplication.unityPlayerActivity != null) {
                            RenriLinMyApplication.unityPlayerActivity
                                    .postUnityMessage("1");
                        }
                    }
                }
            } else {
                if (item.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    templateName = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$" +
                            t +
                            "$3";
                    // The same template string is also kept application-wide in lastShareText.
                    RenriLinMyApplication.lastShareText = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$" +
                            t +
                            "$3";
                    if (RenriLinMyApplication.unityPlayerActivity != null) {
                        RenriLinMyApplication.unityPlayerActivity
                                .setFavoritePanelVisible(true);
                    }
                } else {
                    templateName = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$$3";
                    RenriLinMyApplication.lastShareText = item.getGameObjName() +
                            "$" +
                            loadPath +
                            "$$3";
                }
                // Snapshot entries flagged needsReload are marked as pending removal, and any such
                // entry turns the application's ad flag off.
                for (int index = 0; index < selection.snapshot.size(); index++) {
                    MediaItem item1 = selection.snapshot.get(index);
                    if (item1.needsReload) {
                        Log.e("TEST_VIDEO", "" + index);
                        selection.markPendingRemoved(index);
                        RenriLinMyApplication.instance.isAdEnabled =
                                false;
                    }
                }
                // The selection is then resized to the theme's image count for the current
                // orientation, as was done at the top of the method.
                selection.resetItems(AppConfig.orientationMode == 1
                        ? item.getThemeInfoData().getThemeInfoNoOfImageSquare()
                        : item.getThemeInfoData().getThemeInfoNoOfImagePort());

                RenriLinMyApplication.unityPlayerActivity.setupCategoryList();

                imagePaths = null;
                imagePathSuffix = null;
                // ix advances only for items that are not skipped. For items [A: thumbnail empty,
                // path "p1"; B: needsReload; C: thumbnail empty, path "p2"], A gets 0, B is passed
                // over, and C gets 1, giving paths "p1<sep>p2" and suffix "0<sep>1".
                int ix = 0;
                for (MediaItem path : selection.items) {
                    if (path.needsReload) continue;
                    // An image with a path but no thumbnail path has not been processed yet, so it
                    // is queued for cropping.
                    if (path.thumbnailPath.isEmpty() && !path.path.isEmpty()) {
                        if (imagePaths == null) {
                            imagePathSuffix = "" + ix;
                            imagePaths = path.path.toString();
                        } else {
                            imagePathSuffix = imagePathSuffix + RenriLinMyApplication.pathSeparator + ix;
                            imagePaths = imagePaths + RenriLinMyApplication.pathSeparator + path.path;
                        }
                    }
                    ix++;
                }
                try {
                    Log.e("IMAGE_PATH", "" + imagePaths);
                } catch (Exception e) {
                    Log.e("IMAGE_PATH", e.getMessage());
                }
                // When images need cropping, the crop dialog opens at most once while
                // isTrimEnabled stays true, and no template is sent from here. context must be a
                // FragmentActivity for the cast.
                if (imagePaths != null) {
                    if (!RenriLinMyApplication.isTrimEnabled) {
                        RenriLinMyApplication.isTrimEnabled = true;
                        CropImageDialogFragment dialog = new CropImageDialogFragment();
                        Bundle args = new Bundle();
                        dialog.setArguments(args);
                        dialog.show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "CropImagesDialogFragment");
                    }
                } else {
                    // With nothing to crop, the template goes straight to Unity, using the same
                    // first-load rule as the speed "n" branch.
                    if (RenriLinMyApplication.instance.isInitialized) {
                        UnityPlayer.UnitySendMessage("SpawnManager",
                                "changeTemplet", templateName);
                        RenriLinMyApplication.instance.isInitialized = false;
                    } else {
                        UnityPlayer.UnitySendMessage("SpawnManager",
                                "LoadThemeFromStorge", templateName);
                    }
                }
            }
        }
    }
}
