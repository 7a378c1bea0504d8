/*
 * Lists theme cards for one category, named by keyword, and turns a tap into either loading the
 * theme into the Unity player or downloading it. onBindViewHolder draws the thumbnail, name and
 * status icons. ThemeGestureListener sends single taps to onThemeSelected, which decrypts the
 * stored bundle if needed, passes it to Unity through sendThemeToUnity and closes the theme
 * screens through finishThemeActivities, optionally after an interstitial ad. Double taps reach
 * toggleFavorite, which keeps PrefsManager in step with the heart icon. Much of the state is
 * static on RenriLinMyApplication and ThemeDownloader and is shared with other screens.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeRowBinding;
import app.callbacks.ItemRemoveCallback;
import app.clicks.ItemCache;
import app.clicks.MiscUtils;
import config.AppConfig;
import app.highlight.ui.StyleActionClickListener;
import app.text.PathBuilder;
import app.utils.AppUtils;
import app.utils.GestureListener;
import app.utils.PrefsManager;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ThemeAdapter2 extends RecyclerView.Adapter {
    public final ItemRemoveCallback callback;
    public final HomeThemeRepository themeRepository;
    /**
     * A raw list that holds RenriLinThemesInfoDataBean entries; onBindViewHolder casts each
     * element back to that type.
     */
    public final ArrayList items;
    public final PrefsManager favoriteStore;
    /**
     * One downloader is shared by all rows, and onThemeSelected starts the tapped card's download
     * on it.
     */
    public final ThemeDownloader downloader;
    public final com.bumptech.glide.RequestManager glideManager;
    public final ItemCache itemCache;
    public final String keyword;
    public final Context context;
    public final Activity activity;
    public final GestureDetector gestureDetector;

    public ThemeAdapter2(Context context, String keyword, ItemRemoveCallback callback) {
        this.callback = callback;
        this.context = context;
        this.keyword = keyword;
        items = new ArrayList<>();
        gestureDetector = new GestureDetector(context, new GestureListener());
        favoriteStore = PrefsManager.getInstance(context);
        // The context must be an Activity: this cast fails otherwise, and finishThemeActivities
        // later finishes it.
        activity = (Activity) context;
        glideManager = com.bumptech.glide.Glide.with(context);
        downloader = new ThemeDownloader();
        themeRepository = HomeThemeRepository.getInstance();
        itemCache = ItemCache.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_story_see_all_cat_item, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) baseHolder;
        RenriLinThemesInfoDataBean bean = (RenriLinThemesInfoDataBean) items.get(position);
        // The thumbnail URL is the base path from the cached home data plus the bean's own file
        // name, so homeData must already be loaded when rows bind.
        String thumbPath = themeRepository.homeData.getData().getThemesPath().getThumbBigPath() + bean.getThumbBig();
        // An empty stored value means the theme is not a favourite; any saved entry lights the
        // heart.
        String themeInfo = favoriteStore.getTheme(bean.getId());
        ((ImageView) holder.binding.ivFavorite).setSelected(!themeInfo.isEmpty());
        // "0" marks a free theme, which hides the premium badge and shows the status icon; any
        // other value does the reverse.
        if (bean.getIsPremium().equalsIgnoreCase("0")) {
            ((ImageView) holder.binding.ivPremium).setVisibility(View.GONE);
            ((ImageView) holder.binding.ivAnimateTheme).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.binding.ivPremium).setVisibility(View.VISIBLE);
            ((ImageView) holder.binding.ivAnimateTheme).setVisibility(View.GONE);
        }
        // Icon choice for the status icon. An offline free theme of type "a" shows a visible play
        // icon, while other offline free types hide it. An offline premium theme gets the premium
        // icon, but the icon stays hidden from the step above. A theme that is not yet offline
        // gets the download icon, which is visible only when the theme is free.
        if (bean.isOfflineAvailable()) {
            if (bean.getIsPremium().equalsIgnoreCase("0")) {
                ((ImageView) holder.binding.ivAnimateTheme).setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_play_icon));
                ((ImageView) holder.binding.ivAnimateTheme).setBackground(context.getResources().getDrawable(R.drawable.bl_white_circle_bg));
                if (bean.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
                    ((ImageView) holder.binding.ivAnimateTheme).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) holder.binding.ivAnimateTheme).setVisibility(View.GONE);
                }
            } else {
                ((ImageView) holder.binding.ivAnimateTheme).setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_premium));
                ((ImageView) holder.binding.ivAnimateTheme).setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
            }
        } else {
            ((ImageView) holder.binding.ivAnimateTheme).setImageDrawable(context.getResources().getDrawable(R.drawable.bl_ic_download_wallpaper));
            ((ImageView) holder.binding.ivAnimateTheme).setBackground(context.getResources().getDrawable(R.drawable.bl_black_circle));
        }

        // Glide caches the original data on disk and shows a random colour until the image
        // arrives.
        glideManager.load(thumbPath).placeholder(AppUtils.randomColorDrawable())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(holder.binding.ivThumb);
        holder.binding.ivThumb.setClipToOutline(true);
        holder.binding.themeName.setText(bean.getThemeName());
        ((MaterialCardView) holder.binding.root).setOnTouchListener(new DoubleTapListener(this, holder, bean));
        holder.binding.ivFavorite.setOnClickListener(new StyleActionClickListener(holder, bean, 1));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the contents in place without notifying, so the caller triggers the redraw.
     */
    public void setItems(final List<RenriLinThemesInfoDataBean> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Resets the launch flags and closes the home screen and this adapter's activity. The other
     * open screens are finished only when no theme download is running, so they stay open while
     * ThemeDownloader.isDownloading is true.
     */
    public static void finishThemeActivities(ThemeAdapter2 adapter) {
        RenriLinMyApplication.isFirstLaunch = true;
        RenriLinMyApplication.isSplashDone = false;
        RenriLinMyApplication.isPremiumUser = false;
        if (null != RenriLinMyApplication.homeActivity) {
            RenriLinMyApplication.homeActivity.finish();
        }
        adapter.activity.finish();
        if (!ThemeDownloader.isDownloading) {
            if (null != RenriLinMyApplication.readyToShareActivity) {
                RenriLinMyApplication.readyToShareActivity.finish();
            }
            if (null != RenriLinMyApplication.myCreationActivity) {
                RenriLinMyApplication.myCreationActivity.finish();
            }
            if (null != RenriLinMyApplication.photoGridMakerActivity) {
                RenriLinMyApplication.photoGridMakerActivity.finish();
            }
            if (null != RenriLinMyApplication.postSeeAllActivity) {
                RenriLinMyApplication.postSeeAllActivity.finish();
            }
            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }
            if (RenriLinMyApplication.captionSeeAllActivity != null) {
                RenriLinMyApplication.captionSeeAllActivity.finish();
            }
        }
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeRowBinding binding;
        /**
         * Both closing and failure of the interstitial call finishThemeActivities, so the flow
         * ends the same way whether or not the ad appeared.
         */
        public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
            @Override
            public void onAdClosed() {
                finishThemeActivities(ThemeAdapter2.this);
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdFailed() {
                finishThemeActivities(ThemeAdapter2.this);
            }
        };

        public ThemeViewHolder(@NonNull View view) {
            super(view);


            // missingId always names the view currently being looked up. The first null result
            // drops out of the nested checks with missingId still set, and the exception below
            // reports that id's resource name.
            MaterialCardView root = (MaterialCardView) view;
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
                            ShapeableImageView ivThumb = (ShapeableImageView) androidx.core.view.h0_2.r(view, R.id.ivThumb);
                            if (ivThumb != null) {
                                missingId = R.id.pbDownload;
                                ProgressBar pbDownload = (ProgressBar) androidx.core.view.h0_2.r(view, R.id.pbDownload);
                                if (pbDownload != null) {
                                    missingId = R.id.rlDownloadTheme;
                                    RelativeLayout rlDownloadTheme = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlDownloadTheme);
                                    if (rlDownloadTheme != null) {
                                        missingId = R.id.tvDownloadProgress;
                                        TextView tvDownloadProgress = (TextView) androidx.core.view.h0_2.r(view, R.id.tvDownloadProgress);
                                        if (tvDownloadProgress != null) {
                                            missingId = R.id.tvThemeName;
                                            TextView tvThemeName = (TextView) androidx.core.view.h0_2.r(view, R.id.tvThemeName);
                                            if (tvThemeName != null) {
                                                // Only when all nine child views are found is
                                                // binding assigned and the constructor returns
                                                // early.
                                                binding = new ThemeRowBinding(root, ivAnimateTheme, ivFavorite, ivLike, ivPremium, ivThumb,
                                                        pbDownload, rlDownloadTheme, tvDownloadProgress, tvThemeName);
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
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * The favourite state is read from PrefsManager, not from the icon. An empty stored value
         * means add the theme, with the like animation; otherwise the theme is removed.
         */
        public void toggleFavorite(RenriLinThemesInfoDataBean bean, int pos) {
            if (favoriteStore.getTheme(bean.getId()).isEmpty()) {
                binding.ivLike.setVisibility(View.VISIBLE);
                AppUtils.animateView(binding.ivLike);
                favoriteStore.saveTheme(bean.getId(), bean.getThemeName());
                binding.ivFavorite.setSelected(true);
            } else {
                favoriteStore.removeTheme(bean.getId());
                binding.ivFavorite.setSelected(false);
                // In the "Favorite" list an unfavourited theme also leaves the list. With 5 items
                // and pos 2, the row is removed, notifyItemRangeChanged(2, 4) rebinds the rest,
                // and the callback receives size 4 and position 2.
                if (keyword.equalsIgnoreCase("Favorite")) {
                    items.remove(pos);
                    ThemeAdapter2.this.notifyItemRemoved(pos);
                    ThemeAdapter2.this.notifyItemRangeChanged(pos, items.size());
                    ThemeAdapter2.this.callback.onItemRemoved(items.size(), pos);
                }
            }
        }

        public void onThemeSelected(RenriLinThemesInfoDataBean renriLinThemesInfoDataBean) {
            // The bundle name is the keyword up to its first space, so "Love Story" gives "Love";
            // a keyword with no space is used whole.
            String bundle11 = keyword.contains(" ") ? keyword.substring(0, keyword.indexOf(' ')) : keyword;
            RenriLinMyApplication.particleBundleName = bundle11;
            RenriLinMyApplication.templateKind = "StoryPost";
            RenriLinMyApplication.themeInfoType = renriLinThemesInfoDataBean.getThemeInfoData().getThemeInfoType();
            RenriLinMyApplication.selectedImagePaths = renriLinThemesInfoDataBean.getThemeInfoData().getVideoDurationPort();
            RenriLinMyApplication.themeSpeed = renriLinThemesInfoDataBean.getThemeInfoData().getThemeSpeed();

            // isCameraReady is false for free themes and true for premium ones, and
            // isProcessingVideo is true only when themeSpeed is "y", ignoring case.
            if (renriLinThemesInfoDataBean.getIsPremium().equalsIgnoreCase("0")) {
                RenriLinMyApplication.isCameraReady = false;
            } else {
                RenriLinMyApplication.isCameraReady = true;
            }

            if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
                RenriLinMyApplication.isProcessingVideo = true;
            } else {
                RenriLinMyApplication.isProcessingVideo = false;
            }

            // A bundle file already on disk marks the theme as offline even if the bean's flag was
            // false.
            String dest1 = renriLinThemesInfoDataBean.getThemeAssetStoragePath() + renriLinThemesInfoDataBean.getThemeBundle();
            if (MiscUtils.fileExists(dest1)) {
                renriLinThemesInfoDataBean.setOfflineAvailable(true);
            }
            if (renriLinThemesInfoDataBean.isOfflineAvailable()) {
                try {


                    String soundFilePath;
                    String bundleDestPath = renriLinThemesInfoDataBean.getThemeBundleStoragePath() + renriLinThemesInfoDataBean.getThemeBundleName();
                    String source1 = renriLinThemesInfoDataBean.getThemeAssetStoragePath() + renriLinThemesInfoDataBean.getThemeBundle();
                    // The decrypted bundle is written only when it is absent; later selections
                    // reuse the existing file.
                    if (!new File(bundleDestPath).exists()) {
                        final ThemeAdapter2 adapter = ThemeAdapter2.this;
                        adapter.themeRepository.decryptFile(adapter.context, new File(source1), new File(bundleDestPath));
                    }
                    // A null sound file gives an empty sound path, which sendThemeToUnity still
                    // places in the message on its sound-carrying branches.
                    if (renriLinThemesInfoDataBean.getSoundFile() != null) {
                        soundFilePath = renriLinThemesInfoDataBean.getSoundAssetStoragePath() + renriLinThemesInfoDataBean.getSoundFile();
                    } else {
                        soundFilePath = "";
                    }
                    sendThemeToUnity(renriLinThemesInfoDataBean, bundleDestPath, soundFilePath);

                } catch (Exception e) {
                    // A failure while decrypting or sending is printed and ignored, and the ad and
                    // screen-closing steps below still run.
                    e.printStackTrace();
                }

                RenriLinMyApplication.currentScreenIndex++;
                // A remote value of "0" disables the ad. Otherwise the ad shows only if it is
                // allowed and loaded, and every path ends in finishThemeActivities, either
                // directly or from adListener.
                if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_story_see_all_cat_theme_adapter_inter_ad_on_off").equals("0")) {
                    if (AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                        RenriLinMyApplication.instance.interstitialAd.activity = (Activity) context;
                        RenriLinMyApplication.instance.interstitialAd.listener = adListener;
                        RenriLinMyApplication.instance.interstitialAd.show();
                    } else {
                        finishThemeActivities(ThemeAdapter2.this);
                    }
                } else {
                    finishThemeActivities(ThemeAdapter2.this);
                }
            } else if (AppUtils.isNetworkConnected(context)) {
                // ThemeDownloader.isDownloading is static and is set before the download starts,
                // so a second tap on any card sees it and gets the wait toast instead.
                if (!ThemeDownloader.isDownloading) {
                    ThemeDownloader.isDownloading = true;
                    // The card swaps its status icon for the progress layout, and the bean is
                    // marked as running before the downloader takes over.
                    binding.pbDownload.setProgress(1);
                    binding.downloadLayout.setVisibility(View.VISIBLE);
                    binding.ivAnimateTheme.setVisibility(View.GONE);
                    renriLinThemesInfoDataBean.setDownloadRunning(true);
                    final ThemeAdapter2 adapter = ThemeAdapter2.this;
                    adapter.downloader.startThemeDownload(adapter.context, renriLinThemesInfoDataBean, adapter.keyword);
                } else {
                    AppUtils.showToast(context, context.getResources().getString(R.string.wait_until_other_theme_download));
                }
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.no_internet));

            }
        }

        /**
         * Resets the image slot count and opens the detail view, then sends the load message and
         * the premium flag to Unity.
         */
        public void sendThemeToUnity(RenriLinThemesInfoDataBean renriLinThemesInfoDataBean, String destinationPath, String soundFilePath) {
            // orientationMode 1 uses the square image count and the "post" detail; any other value
            // uses the portrait count and the "story" detail.
            if (AppConfig.orientationMode == 1) {
                itemCache.resetItems(renriLinThemesInfoDataBean.getThemeInfoData().getThemeInfoNoOfImageSquare());
                if (RenriLinMyApplication.unityPlayerActivity != null) {
                    RenriLinMyApplication.unityPlayerActivity.showThemeDetail("post", renriLinThemesInfoDataBean);
                }
            } else {
                itemCache.resetItems(renriLinThemesInfoDataBean.getThemeInfoData().getThemeInfoNoOfImagePort());
                if (RenriLinMyApplication.unityPlayerActivity != null) {
                    RenriLinMyApplication.unityPlayerActivity.showThemeDetail("story", renriLinThemesInfoDataBean);
                }
            }

            String str;
            // The message always ends in a flag digit: "0" when themeSpeed is "n", ignoring case,
            // and "3" otherwise. On the branch chosen by a_2.d the sound path is appended after a
            // "$"; on the other branch "$$" leaves that field empty.
            if (renriLinThemesInfoDataBean.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (androidx.concurrent.futures.a_2.d(renriLinThemesInfoDataBean, "a")) {
                    StringBuilder localStringBuilder = new StringBuilder();
                    PathBuilder.appendPaths(renriLinThemesInfoDataBean, localStringBuilder, "$", destinationPath, "$");
                    localStringBuilder.append(soundFilePath);
                    localStringBuilder.append("$0");
                    str = localStringBuilder.toString();
                } else {
                    StringBuilder localStringBuilder = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(renriLinThemesInfoDataBean, localStringBuilder, "$", destinationPath);
                    localStringBuilder.append("$$0");
                    str = localStringBuilder.toString();

                }

            } else if (androidx.concurrent.futures.a_2.d(renriLinThemesInfoDataBean, "a")) {
                StringBuilder localStringBuilder = new StringBuilder();
                PathBuilder.appendPaths(renriLinThemesInfoDataBean, localStringBuilder, "$", destinationPath, "$");
                localStringBuilder.append(soundFilePath);
                localStringBuilder.append("$3");
                str = localStringBuilder.toString();

            } else {
                StringBuilder localStringBuilder = new StringBuilder();
                androidx.recyclerview.widget.b_2.b(renriLinThemesInfoDataBean, localStringBuilder, "$", destinationPath);
                localStringBuilder.append("$$3");
                str = localStringBuilder.toString();

            }

            // Unity's SpawnManager object receives the whole string in LoadThemeFromStorge. The
            // premium flag then follows as a separate message, "0" for free and "1" for premium,
            // and is skipped when the player activity is null.
            UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", str);
            if (renriLinThemesInfoDataBean.getIsPremium().equalsIgnoreCase("0")) {
                if (RenriLinMyApplication.unityPlayerActivity == null)
                    return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("0");
            } else {
                if (RenriLinMyApplication.unityPlayerActivity == null)
                    return;
                RenriLinMyApplication.unityPlayerActivity.postUnityMessage("1");
            }
        }
    }
}
