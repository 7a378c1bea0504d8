/*
 * Shows theme thumbnails and builds the '$'-separated command that tells the Unity "SpawnManager"
 * object which theme to load. onCreateViewHolder stores the parent's height, and onBindViewHolder
 * uses that height to size each square thumbnail. Binding loads the small thumbnail with Glide and
 * picks an overlay icon from the theme's premium and offline state, while taps are passed to
 * ThemeClickListener2. applyTheme resets the shared item cache to the theme's image count for the
 * current orientation. It sends "changeTemplet" on the first load after initialization and
 * "LoadThemeFromStorge" afterwards. For themes whose speed is not "n", it first opens a crop
 * dialog if any cached item has a path but no thumbnail.
 */
package app.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import config.AppConfig;
import app.binding.CropDialogBinding;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.dialogs.CropImageDialogFragment;
import app.utils.AppUtils;

import java.util.List;

public final class ThemeListAdapter2 extends RecyclerView.Adapter {
    /**
     * Both strings are joined with RenriLinMyApplication.pathSeparator; null means nothing has
     * been collected yet. applyTheme appends to them and does not clear them, so values carry over
     * between calls.
     */
    public String selectedIndexes, selectedCropImages;
    public final String themeCategory;
    public final List<RenriLinThemesInfoDataBean> themes;
    public final Context context;
    /**
     * The last command built by applyTheme. It is kept in a field, so it is still available after
     * a branch that shows the crop dialog instead of sending it.
     */
    public String themeCommand;
    public final RequestManager glideRequests;
    public final ThemeDownloader themeDownloader;
    /**
     * Holds 0 until the first view holder is created, and after that the parent's height at the
     * time a holder was created.
     */
    public int listHeight;
    public final HomeThemeRepository themeConfigApi;
    public final ItemCache itemCache;

    public ThemeListAdapter2(Context context, List<RenriLinThemesInfoDataBean> themesList, String themeCategory) {
        this.context = context;
        this.themes = themesList;
        this.themeCategory = themeCategory;
        // The Glide request manager is tied to the given context's lifecycle; the repository and
        // the item cache are shared singletons.
        this.glideRequests = Glide.with(context);
        themeDownloader = new ThemeDownloader();
        themeConfigApi = HomeThemeRepository.getInstance();
        itemCache = ItemCache.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.bl_row_post_theme_unity_item, parent, false);
        // If the parent has not been laid out yet, this records 0, and the thumbnail height
        // computed in onBindViewHolder then comes out negative.
        listHeight = parent.getHeight();
        return new ThemeViewHolder(view);
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives listeners that receive only the holder a way back to this adapter through
         * holder.adapter.
         */
        public final ThemeListAdapter2 adapter = ThemeListAdapter2.this;
        public final static int VIEW_TYPE = 0;
        public final CropDialogBinding binding;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // Looks up each child view; the first missing one is reported by its resource name
            int missingId = R.id.ivAnimateTheme;
            ImageView ivAnimateTheme = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivAnimateTheme);
            if (ivAnimateTheme != null) {
                missingId = R.id.ivPremium;
                ImageView ivPremium = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivPremium);
                if (ivPremium != null) {
                    missingId = R.id.ivThumb;
                    ImageView ivThumb = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivThumb);
                    if (ivThumb != null) {
                        missingId = R.id.pbDownload;
                        ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(itemView, R.id.pbDownload);
                        if (pbDownload != null) {
                            missingId = R.id.rlDownloadTheme;
                            RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(itemView,
                                    R.id.rlDownloadTheme);
                            if (rlDownloadTheme != null) {
                                missingId = R.id.tvDownloadProgress;
                                TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(itemView, R.id.tvDownloadProgress);
                                if (tvDownloadProgress != null) {
                                    // The binding is assigned only after all six views are found.
                                    // The root view must be a ConstraintLayout or the cast throws
                                    // ClassCastException.
                                    binding = new CropDialogBinding((ConstraintLayout) itemView, ivAnimateTheme, ivPremium, ivThumb, pbDownload, rlDownloadTheme, tvDownloadProgress);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the full "package:type/entry" form, so the message names the
            // exact view that was not found.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final void applyTheme(RenriLinThemesInfoDataBean theme, String finalZipName, String zipExtension) {
            RenriLinUnityPlayerActivity unityPlayerActivity;
            String activityType;
            // Orientation mode 1 selects the post layout and the square image count; any other
            // value selects the story layout and the portrait image count.
            if (AppConfig.orientationMode == 1) {
                activityType = "post";
                itemCache.resetItems(theme.getThemeInfoData().getThemeInfoNoOfImageSquare());
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail(activityType, theme);
                unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            } else {
                activityType = "story";
                itemCache.resetItems(theme.getThemeInfoData().getThemeInfoNoOfImagePort());
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail(activityType, theme);
                unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            }
            if (theme.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    // With game object "G", zip name "Z" and extension "E", this builds "G$Z$E$1";
                    // types other than "a" leave the extension field empty, giving "G$Z$$1".
                    themeCommand = theme.getGameObjName() + "$" + finalZipName + "$" + zipExtension + "$1";
                    if (unityPlayerActivity != null) {
                        unityPlayerActivity.setFavoritePanelVisible(true);
                    }
                } else {
                    themeCommand = theme.getGameObjName() + "$" + finalZipName + "$$1";
                }
                // isInitialized marks the first load after Unity starts. That load uses
                // "changeTemplet", and the flag is then cleared so later loads use
                // "LoadThemeFromStorge".
                if (RenriLinMyApplication.instance.isInitialized) {

                    UnityPlayer.UnitySendMessage("SpawnManager", "changeTemplet", themeCommand);
                    // After the template message, the premium state goes to the activity as "0"
                    // for free themes and "1" for any other value.
                    if (theme.getIsPremium().equalsIgnoreCase("0")) {
                        if (unityPlayerActivity != null) {
                            unityPlayerActivity.postUnityMessage("0");
                        }
                    } else {
                        if (unityPlayerActivity != null) {
                            unityPlayerActivity.postUnityMessage("1");
                        }
                    }
                    RenriLinMyApplication.instance.isInitialized = false;
                } else {

                    UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", themeCommand);
                    if (theme.getIsPremium().equalsIgnoreCase("0")) {
                        if (unityPlayerActivity != null) {
                            unityPlayerActivity.postUnityMessage("0");
                        }
                    } else {
                        if (unityPlayerActivity != null) {
                            unityPlayerActivity.postUnityMessage("1");
                        }
                    }
                }
            } else {
                if (theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    themeCommand = theme.getGameObjName() + "$" + finalZipName + "$" + zipExtension + "$4";
                    // The shared text always includes the extension, even for types other than
                    // "a", whose command leaves it out.
                    RenriLinMyApplication.lastShareText = theme.getGameObjName() + "$" + finalZipName + "$" + zipExtension + "$4";
                    if (unityPlayerActivity != null) {
                        unityPlayerActivity.setFavoritePanelVisible(true);
                    }
                } else {
                    themeCommand = theme.getGameObjName() + "$" + finalZipName + "$$4";
                    RenriLinMyApplication.lastShareText = theme.getGameObjName() + "$" + finalZipName + "$" + zipExtension + "$4";
                }
                // Every snapshot entry that needs a reload is marked removed. Each such entry also
                // turns ads off and refreshes the activity's category adapter.
                for (int i = 0; i < itemCache.snapshot.size(); i++) {
                    if (itemCache.snapshot.get(i).needsReload) {
                        itemCache.markRemoved(i);
                        RenriLinMyApplication.instance.isAdEnabled = false;
                        RenriLinMyApplication.unityPlayerActivity.categoryAdapter.notifyDataSetChanged();
                    }
                }
                // Collects the indexes and paths of items that have a path but no thumbnail path
                int q = 0;
                for (MediaItem obj : itemCache.items) {
                    if (obj.thumbnailPath.isEmpty() && !obj.path.isEmpty()) {
                        if (selectedCropImages == null) {
                            // q counts every item, not only the matches. If items 0 and 2 qualify
                            // with paths "p0" and "p2", the indexes become "0", separator, "2" and
                            // the images become "p0", separator, "p2".
                            selectedIndexes = "" + q;
                            selectedCropImages = obj.path.toString();
                        } else {
                            selectedIndexes = selectedIndexes + RenriLinMyApplication.pathSeparator + q;
                            selectedCropImages = selectedCropImages + RenriLinMyApplication.pathSeparator + obj.path;
                        }
                    }
                    q++;
                }

                // When any items were collected, the crop dialog is shown and no Unity message is
                // sent in this call.
                if (selectedCropImages != null) {
                    // isTrimEnabled is set before the dialog is shown, so repeated calls show no
                    // second dialog while it stays set. It is not cleared here.
                    if (!RenriLinMyApplication.isTrimEnabled) {
                        RenriLinMyApplication.isTrimEnabled = true;
                        CropImageDialogFragment cropDialog = new CropImageDialogFragment();
                        Bundle bundle = new Bundle();
                        cropDialog.setArguments(bundle);
                        cropDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "CropImagesDialogFragment");
                    }
                } else {
                    if (RenriLinMyApplication.instance.isInitialized) {
                        UnityPlayer.UnitySendMessage("SpawnManager", "changeTemplet", themeCommand);
                        RenriLinMyApplication.instance.isInitialized = false;
                    } else {
                        UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", themeCommand);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ThemeViewHolder thumbHolder = (ThemeViewHolder) holder;
        final RenriLinThemesInfoDataBean theme = themes.get(position);
        // The first and last items get the full margin on both sides, and inner items get half.
        // With a 16px margin, edges get 16 and inner items get 8 on each side, so neighbouring
        // items are also 16 apart.
        int margin = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) thumbHolder.binding.ivThumb.getLayoutParams();

        if (thumbHolder.getAdapterPosition() == 0 || thumbHolder.getAdapterPosition() == themes.size() - 1) {
            params.setMargins(margin, 0, margin, 0);
            thumbHolder.binding.ivThumb.setLayoutParams(params);
        } else {
            params.setMargins(margin / 2, 0, margin / 2, 0);
            thumbHolder.binding.ivThumb.setLayoutParams(params);
        }
        int bottomMargin = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
        //height of theme
        int height = Math.min(listHeight, 360);
        // This is the same LayoutParams object changed above, so the margins just set are kept.
        ConstraintLayout.LayoutParams imageParam = (ConstraintLayout.LayoutParams) thumbHolder.binding.ivThumb.getLayoutParams();
        imageParam.height = height - bottomMargin * 2;
        imageParam.dimensionRatio = "1:1";
        thumbHolder.binding.ivThumb.setLayoutParams(imageParam);

        String url = themeConfigApi.homeData.getData().getThemesPath().getThumbSmallPath() + theme.getThumbSmall();
        // The placeholder is a random color until the image arrives. DiskCacheStrategy.DATA caches
        // the downloaded source data rather than resized results.
        glideRequests.load(url).placeholder(AppUtils.randomColorDrawable()).diskCacheStrategy(DiskCacheStrategy.DATA).into(thumbHolder.binding.ivThumb);
        // Clips the image to its view's outline, so a rounded background shape also rounds the
        // thumbnail.
        thumbHolder.binding.ivThumb.setClipToOutline(true);
        if (theme.getIsPremium().equalsIgnoreCase("0")) {
            thumbHolder.binding.ivPremium.setVisibility(View.GONE);
            thumbHolder.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
        } else {
            thumbHolder.binding.ivPremium.setVisibility(View.VISIBLE);
            thumbHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
        }
        // Offline free themes show a play icon on a white circle, visible only for type "a".
        // Offline premium themes get the premium icon on a black circle, and themes not on disk
        // get the download icon. Premium themes keep the overlay hidden, as set just above.
        if (theme.isOfflineAvailable()) {
            if (theme.getIsPremium().equalsIgnoreCase("0")) {
                thumbHolder.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_play_icon));
                thumbHolder.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_white_circle_bg));
                if (theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    thumbHolder.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
                } else {
                    thumbHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
                }
            } else {
                thumbHolder.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_premium));
                thumbHolder.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
            }
        } else {
            thumbHolder.binding.ivAnimateTheme.setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_download_wallpaper));
            thumbHolder.binding.ivAnimateTheme.setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
        }


        // A new listener is set on each bind, so the row always acts on the theme bound to it
        // last.
        thumbHolder.itemView.setOnClickListener(new ThemeClickListener2(this,theme,thumbHolder));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
