/*
 * Fills a RecyclerView with one card per theme plus a trailing "see all" card, and turns a chosen
 * theme into a Unity load request. Binding sets each theme's name, thumbnail, and premium and
 * animation badges, and hides the progress area once the theme is stored offline. The view holder
 * decrypts the theme bundle on first use, then sends Unity's SpawnManager a "$"-joined string that
 * differs by post or story layout and by speed flag, followed by the premium flag. When an
 * interstitial ad closes or fails, finishActivities closes this screen and, unless a download is
 * running, other open screens.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ItemCache;
import config.AppConfig;
import databinding.BlRowHomePostThemeCatDataItemBinding;
import app.text.PathBuilder;
import app.utils.AppUtils;

import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.List;

/**
 * There is only one view type; the see-all card reuses the theme row layout and is told apart
 * solely by its position.
 */
public final class ThemeAdapter extends RecyclerView.Adapter {
    /*Context*/
    public final Context context;
    /*Data*/
    public final List<RenriLinThemesInfoDataBean> themes;
    public final String category;
    /**
     * The screen hosting this list; finishActivities always finishes it once an ad closes or
     * fails.
     */
    public final Activity activity;
    /*Loader*/
    public final com.bumptech.glide.RequestManager imageLoader;

    /*Repository*/
    public final HomeThemeRepository themeRepository;

    public final ThemeDownloader downloader;

    /**
     * Shared ItemCache instance; sendPostTheme and sendStoryTheme reset it with the theme's image
     * count before Unity loads the theme.
     */
    public final ItemCache scheduler;

    public ThemeAdapter(Context context, List<RenriLinThemesInfoDataBean> themes, String type) {
        this.context = context;
        this.themes = themes;
        this.category = type;

        // Throws ClassCastException here if the given context is not an Activity, such as an
        // application context.
        this.activity = (Activity) context;
        this.imageLoader = com.bumptech.glide.Glide.with(context);

        // Singleton repository; its homeData supplies the thumbnail base path and its decryptFile
        // writes the playable bundle.
        this.themeRepository = HomeThemeRepository.getInstance();
        this.downloader = new ThemeDownloader();
        this.scheduler = ItemCache.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself; the view type
        // argument is ignored because there is one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_home_post_theme_cat_data_item, viewGroup, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // The extra last position added by getItemCount is the see-all card. Rows are recycled, so
        // each branch resets the views the other branch changes (name, progress area, see-all
        // layout, animate icon) to its own state.
        if (position == themes.size()) {
            // for all themes option

            viewHolder.binding.linSeeAllThemes.setVisibility(View.VISIBLE);
            viewHolder.binding.ivPostThemeThumb.setClipToOutline(true);
            viewHolder.binding.txtName.setVisibility(View.GONE);
            viewHolder.binding.rlProgress.setVisibility(View.GONE);
            viewHolder.updateMargins();
            // Loads a plain dark colour as the image so a thumbnail left from a theme this holder
            // showed before is replaced.
            imageLoader.load(R.color.dark_1)
                    .placeholder(R.color.dark_1)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(viewHolder.binding.ivPostThemeThumb);
            // A new listener on every bind keeps the click tied to this holder's current role.
            viewHolder.itemView.setOnClickListener(new SeeAllClickListener(this, viewHolder));
            viewHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
        } else {
            viewHolder.binding.txtName.setVisibility(View.VISIBLE);
            viewHolder.binding.rlProgress.setVisibility(View.VISIBLE);
            viewHolder.binding.txtName.setText(themes.get(position).getThemeName());
            viewHolder.binding.linSeeAllThemes.setVisibility(View.GONE);
            RenriLinThemesInfoDataBean current = themes.get(position);
            viewHolder.binding.ivPostThemeThumb.setClipToOutline(true);
            viewHolder.updateMargins();
            // Any value other than "0" counts as premium and shows the badge; the same test picks
            // the premium flag sent to Unity in sendPostTheme and sendStoryTheme.
            if (current.getIsPremium().equalsIgnoreCase("0")) {
                viewHolder.binding.ivPremium.setVisibility(View.GONE);
            } else {
                viewHolder.binding.ivPremium.setVisibility(View.VISIBLE);
            }
            // Overrides the VISIBLE set just above: the progress area stays only for themes not
            // yet stored offline.
            if (current.isOfflineAvailable()) {
                viewHolder.binding.rlProgress.setVisibility(View.GONE);
            } else {
                viewHolder.binding.rlProgress.setVisibility(View.VISIBLE);
            }
            // Requires homeData to be loaded already; the URL is the small-thumbnail base path
            // with the theme's thumb file name appended directly, with no separator inserted.
            String url = themeRepository.homeData.getData().getThemesPath().getThumbSmallPath() + current.getThumbSmall();
            // A random colour drawable fills the slot while loading; DiskCacheStrategy.DATA caches
            // the downloaded original data rather than resized copies.
            imageLoader.load(url)
                    .placeholder(AppUtils.randomColorDrawable())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .into(viewHolder.binding.ivPostThemeThumb);

            // An info type equal to "a", ignoring case, shows ivAnimateTheme; every other type
            // hides it.
            if (current.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                viewHolder.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
            }
            // The listener gets the bean itself, not the position, so it keeps acting on this
            // theme even if the list shifts before the tap.
            viewHolder.itemView.setOnClickListener(new ThemeClickListener3(this, current, viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the see-all card: 5 themes give 6 items, positions 0 to
        // 4 for themes and 5 for see-all; an empty list still shows the see-all card alone.
        return themes.size() + 1;
    }

    /**
     * Inner, non-static class, so its methods reach the adapter's context, themes, repository and
     * scheduler directly.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeAdapter adapter = ThemeAdapter.this;
        public static final int viewType = 0;
        public final BlRowHomePostThemeCatDataItemBinding binding;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // binds the row's views; the id of the first missing one goes into the exception
            int id = R.id.cMain;
            // cMain is only checked for null; it is not passed into the binding.
            if ((ConstraintLayout) androidx.core.view.h0_2.r(itemView, R.id.cMain) != null) {
                id = R.id.cardMain;
                CardView cardMain = (CardView) androidx.core.view.h0_2.r(itemView, R.id.cardMain);
                if (cardMain != null) {
                    id = R.id.ivAnimateTheme;
                    ImageView ivAnimateTheme = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivAnimateTheme);
                    if (ivAnimateTheme != null) {
                        id = R.id.ivNext;
                        ImageView ivNext = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivNext);
                        if (ivNext != null) {
                            id = R.id.ivPostThemeThumb;
                            ImageView ivPostThemeThumb = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivPostThemeThumb);
                            if (ivPostThemeThumb != null) {
                                id = R.id.ivPremium;
                                ImageView ivPremium = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivPremium);
                                if (ivPremium != null) {
                                    id = R.id.linSeeAllThemes;
                                    LinearLayout linSeeAllThemes = (LinearLayout) androidx.core.view.h0_2.r(itemView,
                                            R.id.linSeeAllThemes);
                                    if (linSeeAllThemes != null) {
                                        id = R.id.pbDownload;
                                        ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(itemView,
                                                R.id.pbDownload);
                                        if (pbDownload != null) {
                                            id = R.id.relDownloadIcon;
                                            RelativeLayout relDownloadIcon = (RelativeLayout) androidx.core.view.h0_2.r(itemView,
                                                    R.id.relDownloadIcon);
                                            if (relDownloadIcon != null) {
                                                id = R.id.rlDownloadTheme;
                                                RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(itemView,
                                                        R.id.rlDownloadTheme);
                                                if (rlDownloadTheme != null) {
                                                    id = R.id.rlProgress;
                                                    RelativeLayout rlProgress = (RelativeLayout) androidx.core.view.h0_2.r(itemView,
                                                            R.id.rlProgress);
                                                    if (rlProgress != null) {
                                                        id = R.id.tvDownloadProgress;
                                                        TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(itemView,
                                                                R.id.tvDownloadProgress);
                                                        if (tvDownloadProgress != null) {
                                                            id = R.id.txtName;
                                                            TextView txtName = (TextView) androidx.core.view.h0_2.r(itemView,
                                                                    R.id.txtName);
                                                            if (txtName != null) {
                                                                // The row root itself must be a ConstraintLayout or
                                                                // this cast throws; updateMargins likewise expects
                                                                // cardMain's layout params to be
                                                                // ConstraintLayout.LayoutParams.
                                                                ConstraintLayout root = (ConstraintLayout) itemView;
                                                                binding = new BlRowHomePostThemeCatDataItemBinding(cardMain,
                                                                        ivAnimateTheme, ivNext, ivPostThemeThumb, ivPremium,
                                                                        linSeeAllThemes, pbDownload, relDownloadIcon,
                                                                        rlDownloadTheme, rlProgress, tvDownloadProgress,
                                                                        txtName);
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
                        }
                    }
                }
            }
            // Reached only when one of the checks found null; id still holds the value set just
            // before that check, and getResourceName turns it into its full resource name for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        }

        /**
         * Called on every bind because recycled holders move between the see-all slot and theme
         * slots; without it a theme card could keep the see-all card's zero margin.
         */
        public final void updateMargins() {
            // The _12sdp dimension in pixels, truncated to int, becomes the right margin of each
            // theme card.
            int dimen = (int) (context.getResources().getDimension(R.dimen._12sdp));
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardMain.getLayoutParams();
            // themes.size() is the see-all card's position, so only that card loses its right
            // margin.
            if (getAdapterPosition() == themes.size()) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, dimen, 0);
            }
            binding.cardMain.setLayoutParams(layoutParams);
        }

        /**
         * Loads a theme in post layout: sets orientation mode 1 and the item cache first, updates
         * the Unity activity if one exists, sends SpawnManager a string whose last field is 1 for
         * speed "n" and 4 otherwise, then posts "0" or "1" for the premium flag.
         */
        public final void sendPostTheme(final RenriLinThemesInfoDataBean current, final String bundlePath, final String soundPath) {
            AppConfig.orientationMode = 1;
            // Sized by the theme's square image count, while sendStoryTheme uses the portrait
            // count.
            scheduler.resetItems(current.getThemeInfoData().getThemeInfoNoOfImageSquare());
            // The Unity activity is optional here; without it the detail view and the premium
            // message are skipped, but the load message is still sent.
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("post", current);
            }
            if (current.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                // prepare str for unity sendMessage
                String str;
                // Themes failing this check get their string from b_2.b with no sound path; the
                // others get PathBuilder.appendPaths followed by the sound path.
                if (!androidx.concurrent.futures.a_2.d(current, "a")) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(current, builder, "$", bundlePath);
                    // Ends in "$$1", one separator more than the other branch, which ends with the
                    // sound path and then "$1".
                    str = builder.append("$$1").toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    PathBuilder.appendPaths(current, builder, "$", bundlePath, "$");
                    builder.append(soundPath);
                    str = builder.append("$1").toString();
                }
                // UnitySendMessage calls LoadThemeFromStorge on the Unity object SpawnManager with
                // str as its single string argument; both names must match the Unity side exactly
                // as written.
                UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", str);
            } else {
                String str;
                if (!androidx.concurrent.futures.a_2.d(current, "a")) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(current, builder, "$", bundlePath);
                    // Same layout as the speed "n" case, with 4 in place of 1 as the last field.
                    str = builder.append("$$4").toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    PathBuilder.appendPaths(current, builder, "$", bundlePath, "$");
                    builder.append(soundPath);
                    str = builder.append("$4").toString();
                }
                UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", str);
            }
            // Any value but "0" is sent as "1"; the early return only skips that message when no
            // Unity activity exists, since nothing follows it.
            if (current.getIsPremium().equalsIgnoreCase("0")) {
                if (RenriLinMyApplication.unityPlayerActivity == null) return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("0");
            } else {
                if (RenriLinMyApplication.unityPlayerActivity == null) return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("1");
            }
        }

        /**
         * Story-layout counterpart of sendPostTheme: orientation mode 0, portrait image count,
         * detail tag "story", and a last field of 0 for speed "n" or 3 otherwise.
         */
        public final void sendStoryTheme(final RenriLinThemesInfoDataBean current, final String bundlePath, final String soundPath) {
            AppConfig.orientationMode = 0;
            scheduler.resetItems(current.getThemeInfoData().getThemeInfoNoOfImagePort());
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("story", current);
            }
            if (current.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                String str;
                if (!androidx.concurrent.futures.a_2.d(current, "a")) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(current, builder, "$", bundlePath);
                    str = builder.append("$$0").toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    PathBuilder.appendPaths(current, builder, "$", bundlePath, "$");
                    builder.append(soundPath);
                    str = builder.append("$0").toString();
                }
                UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", str);
            } else {
                String str;
                if (!androidx.concurrent.futures.a_2.d(current, "a")) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(current, builder, "$", bundlePath);
                    str = builder.append("$$3").toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    PathBuilder.appendPaths(current, builder, "$", bundlePath, "$");
                    builder.append(soundPath);
                    str = builder.append("$3").toString();
                }
                UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", str);
            }
            if (current.getIsPremium().equalsIgnoreCase("0")) {
                if (RenriLinMyApplication.unityPlayerActivity == null) return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("0");
            } else {
                if (RenriLinMyApplication.unityPlayerActivity == null) return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("1");
            }
        }

        /**
         * Makes sure the decrypted bundle exists, resolves the sound path, then picks post or
         * story layout by AppConfig.selectedRatio.
         */
        public final void downloadAndPlay(RenriLinThemesInfoDataBean current) {
            try {
                // This path is both the decryption target and what Unity loads; the encrypted
                // source sits under the asset storage path, named by getThemeBundle.
                String bundlePath = current.getThemeBundleStoragePath() + current.getThemeBundleName();
                String assetBundlePath = current.getThemeAssetStoragePath() + current.getThemeBundle();
                // Decrypts only when the output file is absent, so later plays of the same theme
                // reuse the existing file.
                if (!new File(bundlePath).exists()) {
                    themeRepository.decryptFile(context, new File(assetBundlePath), new File(bundlePath));
                }

                // Stays empty when the theme has no sound file, so the appendPaths branch then
                // sends an empty sound field.
                String soundPath = "";
                if (current.getSoundFile() != null) {
                    soundPath = current.getSoundAssetStoragePath() + current.getSoundFile();
                }

                // Only ratio 11 selects the post layout; every other value goes to story.
                if (AppConfig.selectedRatio == 11) {
                    sendPostTheme(current, bundlePath, soundPath);
                } else {
                    sendStoryTheme(current, bundlePath, soundPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Closed and failed ads both run the same finish step, so leaving the screen does not
         * depend on the ad showing; onAdShown does nothing.
         */
        public CustomInterstitialAds.InterstitialAdListener adsListener = new CustomInterstitialAds.InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                finishActivities(ThemeAdapter.this);
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailed() {
                finishActivities(ThemeAdapter.this);
            }
        };
    }

    /**
     * Clears the shared isNetworkAvailable flag and finishes the story see-all screen, if open,
     * and this adapter's activity; while ThemeDownloader.isDownloading is true, the remaining
     * screens stay open.
     */
    public static void finishActivities(ThemeAdapter themeAdapter) {
        // ThemeClickListener reads this flag to choose how it sends a picked track to Unity, so
        // that choice changes after this call.
        RenriLinMyApplication.isNetworkAvailable = false;
        if (RenriLinMyApplication.storySeeAllActivity != null) {
            RenriLinMyApplication.storySeeAllActivity.finish();
        }
        themeAdapter.activity.finish();
        // Each stored activity is null-checked, so a screen that was never opened is skipped.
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

            if (RenriLinMyApplication.postSeeAllActivity != null) {
                RenriLinMyApplication.postSeeAllActivity.finish();
            }
            if (RenriLinMyApplication.highlightSeeAllActivity !=
                    null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }
            if (RenriLinMyApplication.captionSeeAllActivity != null) {
                RenriLinMyApplication.captionSeeAllActivity.finish();
            }

            if (RenriLinMyApplication.settingActivity != null) {
                RenriLinMyApplication.settingActivity.finish();
            }
        }
    }
}
