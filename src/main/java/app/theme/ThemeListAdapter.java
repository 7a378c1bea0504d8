/*
 * Binds a list of theme beans to card rows. Each row shows a thumbnail loaded by Glide, the theme
 * name, a favorite toggle and an action icon that reflects premium and offline state. The inner
 * holder resolves its child views once and toggles favorites in a preferences store; in the
 * Favorite category it also removes unliked rows and tells the removal callback. The holder builds
 * the dollar-separated message that loads a theme in the Unity scene. After an interstitial ad
 * closes or fails, the adapter finishes the home screen, its own activity and, when no theme
 * download is running, several other screens kept in static fields.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeItemBinding2;
import app.callbacks.ItemRemoveCallback;
import app.solvarex.ui.StyleClickListener;
import app.clicks.ItemCache;
import config.AppConfig;
import app.utils.AppUtils;
import app.utils.GestureListener;
import app.utils.PrefsManager;

import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public final class ThemeListAdapter extends RecyclerView.Adapter {

    // Misc fields
    public final Activity activity;
    public final Context context;
    public final GestureDetector gestureDetector;
    /**
     * Receives the remaining row count and the removed position whenever a row leaves the Favorite
     * list.
     */
    public final ItemRemoveCallback listener;

    // Utility fields
    public final ItemCache itemCache;

    // Collections
    public final ArrayList items = new ArrayList();

    // Data fields
    public final String category;
    public final com.bumptech.glide.RequestManager imageLoader;
    public final ThemeDownloader themeDownloader;
    public final HomeThemeRepository themeConfig;
    /**
     * Stores liked themes by id; an empty stored string means the theme is not liked.
     */
    public final PrefsManager favoriteStore;

    public ThemeListAdapter(Context context, String category, ItemRemoveCallback listener) {
        this.context = context;
        this.category = category;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.favoriteStore = PrefsManager.getInstance(context);
        // This cast throws ClassCastException unless the adapter is built with an Activity
        // context, and closeAllActivities later finishes that activity.
        this.activity = (Activity) context;

        this.imageLoader = com.bumptech.glide.Glide.with(context);

        this.themeDownloader = new ThemeDownloader();
        this.themeConfig = HomeThemeRepository.getInstance();
        this.itemCache = ItemCache.getInstance();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int type) {
        // Every row uses the same card layout, so the view type is ignored.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bl_row_post_see_all_cat_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        ThemeViewHolder holder = (ThemeViewHolder) vh;
        RenriLinThemesInfoDataBean theme = (RenriLinThemesInfoDataBean) items.get(pos);

        // The thumbnail URL is the home data's small-thumb base path plus the theme's small-thumb
        // file name.
        String thumbPath = themeConfig.homeData.getData().getThemesPath().getThumbSmallPath()
                + theme.getThumbSmall();

        String liked = favoriteStore.getTheme(theme.getId());
        // The favorite state is read fresh on each bind, so a like saved elsewhere appears the
        // next time this row binds.
        holder.binding.ivFavorite.setSelected(!liked.isEmpty());

        // Only a premium flag equal to "0" counts as free. Free rows hide the premium badge and
        // show the action icon; premium rows do the reverse.
        boolean isFree = theme.getIsPremium().equalsIgnoreCase("0");
        if (isFree) {
            holder.binding.ivPremium.setVisibility(View.GONE);
            holder.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivPremium.setVisibility(View.VISIBLE);
            holder.binding.ivAnimateTheme.setVisibility(View.GONE);
        }

        // The action icon depends on availability. A downloaded free theme shows a play icon, kept
        // visible only for type "a". A downloaded premium theme shows the premium icon on a black
        // circle, though the view was hidden above. A theme not on disk shows a download icon.
        if (theme.isOfflineAvailable()) {
            if (isFree) {
                holder.binding.ivAnimateTheme.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.bl_ic_play_icon));
                holder.binding.ivAnimateTheme.setBackground(
                        context.getResources().getDrawable(R.drawable.bl_white_circle_bg));

                String type = theme.getThemeInfoData().getThemeInfoType();
                holder.binding.ivAnimateTheme.setVisibility(
                        type.equalsIgnoreCase("a") ? View.VISIBLE : View.GONE);
            } else {
                holder.binding.ivAnimateTheme.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.bl_ic_premium));
                holder.binding.ivAnimateTheme.setBackground(
                        context.getResources().getDrawable(R.drawable.bl_black_circle));
            }
        } else {
            holder.binding.ivAnimateTheme.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.bl_ic_download_wallpaper));
            holder.binding.ivAnimateTheme.setBackground(
                    context.getResources().getDrawable(R.drawable.bl_black_circle));
        }

        // A random color placeholder fills the card until Glide delivers the image, and ALL caches
        // both the source and the resized result on disk.
        imageLoader.load(thumbPath)
                .placeholder(AppUtils.randomColorDrawable())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.binding.ivThumb);

        holder.binding.ivThumb.setClipToOutline(true); // Clip image to its outline
        holder.binding.tvThemeName.setText(theme.getThemeName());

        // The touch and favorite listeners are recreated on every bind, so they always hold the
        // theme that is currently at this position.
        holder.itemView.setOnTouchListener(
                new CardTouchListener(this, holder, theme));

        holder.binding.ivFavorite.setOnClickListener(
                new StyleClickListener(holder, theme, 1));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so callers must trigger a redraw
     * themselves.
     */
    public final void setItems(List<RenriLinThemesInfoDataBean> data) {
        items.clear();
        items.addAll(data);
    }

    /**
     * Static so that the ad callback can call it with the outer adapter. The home screen and the
     * calling activity always close. The remaining screens close only while no theme download is
     * in progress, so they stay open during a download.
     */
    public static void closeAllActivities(ThemeListAdapter adapter) {
        RenriLinMyApplication.isSplashDone = true;
        RenriLinMyApplication.isFirstLaunch = false;
        if (RenriLinMyApplication.homeActivity != null) {
            RenriLinMyApplication.homeActivity.finish();
        }
        adapter.activity.finish();

        if (!ThemeDownloader.isDownloading) {
            if (RenriLinMyApplication.readyToShareActivity != null) {
                RenriLinMyApplication.readyToShareActivity.finish();
            }

            if (RenriLinMyApplication.myCreationActivity != null) {
                RenriLinMyApplication.myCreationActivity.finish();
            }

            if (RenriLinMyApplication.photoGridMakerActivity != null) {
                RenriLinMyApplication.photoGridMakerActivity.finish();
            }

            if (RenriLinMyApplication.storySeeAllActivity != null) {
                RenriLinMyApplication.storySeeAllActivity.finish();
            }

            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }

            if (RenriLinMyApplication.captionSeeAllActivity != null) {
                RenriLinMyApplication.captionSeeAllActivity.finish();
            }
        }
    }

    /**
     * Holds one card's views in a binding and reaches the adapter's store, list and callback
     * through the outer instance.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeListAdapter adapter = ThemeListAdapter.this;

        public final ThemeItemBinding2 binding;
        private ThemeListAdapter getOuter() {
            return ThemeListAdapter.this;
        }

        public ThemeViewHolder(View view) {
            super(view);
            // Look up each child view, failing on the first one that is missing
            int missingId = R.id.ivAnimateTheme;
            ImageView ivAnimateTheme = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivAnimateTheme);
            if (ivAnimateTheme != null) {
                missingId = R.id.ivFavorite;
                ImageView ivFavorite = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivFavorite);
                if (ivFavorite != null) {
                    missingId = R.id.ivLike;
                    ImageView ivLike = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivLike);
                    if (ivLike != null) {
                        missingId = R.id.ivPremium;
                        ImageView ivPremium = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivPremium);
                        if (ivPremium != null) {
                            missingId = R.id.ivThumb;
                            ShapeableImageView ivThumb = (ShapeableImageView) androidx.core.view.h0_2.r(view,
                                    R.id.ivThumb);
                            if (ivThumb != null) {
                                missingId = R.id.pbDownload;
                                ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(view,
                                        R.id.pbDownload);
                                if (pbDownload != null) {
                                    missingId = R.id.rlDownloadTheme;
                                    RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(view,
                                            R.id.rlDownloadTheme);
                                    if (rlDownloadTheme != null) {
                                        missingId = R.id.tvDownloadProgress;
                                        TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(view,
                                                R.id.tvDownloadProgress);
                                        if (tvDownloadProgress != null) {
                                            missingId = R.id.tvThemeName;
                                            TextView tvThemeName = (TextView) androidx.core.view.h0_2.r(view,
                                                    R.id.tvThemeName);
                                            if (tvThemeName != null) {
                                                // The root view itself is cast to MaterialCardView,
                                                // so the row layout's root must be of that type.
                                                MaterialCardView rootView = (MaterialCardView) view;
                                                binding = new ThemeItemBinding2(ivAnimateTheme, ivFavorite, ivLike,
                                                        ivPremium, ivThumb, pbDownload, rlDownloadTheme,
                                                        tvDownloadProgress, tvThemeName);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        /**
         * Closing and failure both lead to closeAllActivities, so the screen flow continues
         * whether or not the ad appears; showing the ad changes nothing.
         */
        public CustomInterstitialAds.InterstitialAdListener adCallback =
                new CustomInterstitialAds.InterstitialAdListener() {

                    @Override
                    public final void onAdClosed() {
                        closeAllActivities(ThemeListAdapter.this);
                    }

                    @Override
                    public final void onAdShown() {
                    }

                    @Override
                    public final void onAdFailed() {
                        closeAllActivities(ThemeListAdapter.this);
                    }
                };

        /**
         * Flips a theme's liked state, treating the stored string as the source of truth: an empty
         * string means not liked.
         */
        public static void toggleFavorite(ThemeViewHolder holder,
                                          RenriLinThemesInfoDataBean theme, int position) {

            String likedTheme = holder.getOuter()
                    .favoriteStore.getTheme(theme.getId());
            // Liking shows and animates the ivLike overlay, saves the id with the theme name, and
            // selects the favorite button.
            if (likedTheme.isEmpty()) {
                holder.binding.ivLike.setVisibility(View.VISIBLE);
                AppUtils.animateView(holder.binding.ivLike);
                holder.getOuter().favoriteStore.saveTheme(theme.getId(), theme.getThemeName());
                holder.binding.ivFavorite.setSelected(true);
            } else {
                holder.getOuter().favoriteStore.removeTheme(theme.getId());
                holder.binding.ivFavorite.setSelected(false);

                // Only in the Favorite category does unliking remove the row, and position must
                // still match the row's place in items. With three rows and position 1, the list
                // shrinks to 2 rows, rows from position 1 onward are rebound so that later
                // positions stay correct, and the callback receives (2, 1).
                if (holder.getOuter().category.equalsIgnoreCase("Favorite")) {
                    holder.getOuter().items.remove(position);
                    holder.getOuter().notifyItemRemoved(position);
                    holder.getOuter().notifyItemRangeChanged(
                            position, holder.getOuter().items.size());
                    holder.getOuter().listener.onItemRemoved(
                            holder.getOuter().items.size(), position);
                }
            }
        }

        /**
         * Prepares and loads a theme in the Unity scene. It resets the item cache to the theme's
         * image count for the current orientation and shows the matching detail screen. It then
         * sends the load message and the premium flag.
         */
        public final void sendThemeToUnity(RenriLinThemesInfoDataBean theme,
                                           String bundlePath, String audioPath) {

            // Orientation mode 1 uses the square image count and the post detail; any other mode
            // uses the portrait count and the story detail.
            if (AppConfig.orientationMode == 1) {
                itemCache.resetItems(
                        theme.getThemeInfoData().getThemeInfoNoOfImageSquare());
                if (RenriLinMyApplication.unityPlayerActivity != null) {
                    RenriLinMyApplication.unityPlayerActivity.
                            showThemeDetail("post", theme);
                }
            } else {
                itemCache.resetItems(
                        theme.getThemeInfoData().getThemeInfoNoOfImagePort());
                if (RenriLinMyApplication.unityPlayerActivity != null) {
                    RenriLinMyApplication.unityPlayerActivity.
                            showThemeDetail("story", theme);
                }
            }

            String speed = theme.getThemeInfoData().getThemeSpeed();
            String unityMsg;

            // The message fields are game object, bundle path, audio path and a final code, which
            // is 1 when speed is "n" and 4 otherwise. Only type "a" carries the audio path; other
            // types leave that field empty, giving "$$". For object G, bundle /b, audio /a.mp3,
            // speed n and type a, the message is "G$/b$/a.mp3$1".
            if (speed.equalsIgnoreCase("n")) {
                if (theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    unityMsg = theme.getGameObjName() + "$" + bundlePath + "$" + audioPath +
                            "$1";
                } else {
                    unityMsg = theme.getGameObjName() + "$" + bundlePath + "$$1";
                }
            } else {
                if (theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    unityMsg = theme.getGameObjName() + "$" + bundlePath + "$" + audioPath +
                            "$4";
                } else {
                    unityMsg = theme.getGameObjName() + "$" + bundlePath + "$$4";
                }
            }

            // This message is sent even when the player activity is null; only the detail screen
            // and the premium flag depend on that activity.
            UnityPlayer.UnitySendMessage("SpawnManager",
                    "LoadThemeFromStorge", unityMsg);

            // Free themes post "0" and all others post "1"; a missing player activity simply ends
            // the method.
            if (theme.getIsPremium().equalsIgnoreCase("0")) {
                if (RenriLinMyApplication.unityPlayerActivity == null) {
                    return;
                }
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("0");
            } else {
                if (RenriLinMyApplication.unityPlayerActivity == null) {
                    return;
                }
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("1");
            }
        }
    }
}
