/*
 * Lists theme cards plus one trailing "see all" tile, and opens a picked theme in the Unity scene.
 * onBindViewHolder fills each card from themeList and attaches a click listener; the tile at
 * position themeList.size() gets a plain placeholder instead. ThemeViewHolder.openTheme finds or
 * decrypts the theme bundle. Then loadStoryTheme or loadPostTheme sets AppConfig.orientationMode,
 * resets the shared ItemCache count, sends a '$'-joined load message to "SpawnManager" and posts a
 * premium flag. Static state is shared with other screens: ThemeDownloader.isDownloading,
 * AppConfig, and the activity references on RenriLinMyApplication that finishOpenActivities
 * closes.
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
import app.utils.AppUtils;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import config.AppConfig;
import databinding.BlRowHomeStoryThemeCatDataItemBinding;
import app.text.PathBuilder;

import java.io.File;
import java.util.List;

public final class ThemeCategoryAdapter extends RecyclerView.Adapter {
    public final List<RenriLinThemesInfoDataBean> themeList;
    public final String category;
    public final Activity activity;
    public final Context context;
    public final com.bumptech.glide.RequestManager glide;
    /**
     * Shared singleton, used both to decrypt theme bundles and for the thumbnail base path held in
     * homeData.
     */
    public final HomeThemeRepository repository;
    public final ThemeDownloader themeDownloader;
    /**
     * Shared singleton whose item count is reset to the theme's image count each time a theme
     * loads.
     */
    public final ItemCache imageCounter;

    /**
     * Inner rather than static, so it reaches the adapter's context, themeList, repository and
     * imageCounter directly.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeCategoryAdapter adapter = ThemeCategoryAdapter.this;
        public static final int DEFAULT_STATE;
        public final BlRowHomeStoryThemeCatDataItemBinding binding;
        /**
         * Each holder owns its own listener; both onAdClosed and onAdFailed lead to
         * finishOpenActivities, so screens close whether or not the ad could be shown.
         */
        public AdListener adListener = new AdListener();

        public final class AdListener implements CustomInterstitialAds.InterstitialAdListener {
            public AdListener() {
            }

            @Override
            public final void onAdClosed() {
                ThemeCategoryAdapter.finishOpenActivities(ThemeCategoryAdapter.this);
            }

            /**
             * Nothing happens while the ad is on screen; screens close only once it is dismissed
             * or has failed.
             */
            @Override
            public final void onAdShown() {
            }

            @Override
            public final void onAdFailed() {
                ThemeCategoryAdapter.finishOpenActivities(ThemeCategoryAdapter.this);
            }
        }

        static {
            DEFAULT_STATE = 0;
        }

        /**
         * Checks every required child in layout order, and each check must pass before the next
         * runs. cMain is checked but not passed to the binding.
         */
        public ThemeViewHolder(View view) {
            super(view);
            int id = R.id.cMain;
            if (((ConstraintLayout) androidx.core.view.h0_2.r(view, R.id.cMain)) != null) {
                id = R.id.cardMain;
                CardView cardView = (CardView) androidx.core.view.h0_2.r(view, R.id.cardMain);
                if (cardView != null) {
                    id = R.id.ivAnimateTheme;
                    ImageView imageView = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivAnimateTheme);
                    if (imageView != null) {
                        id = R.id.ivNext;
                        ImageView imageView2 = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivNext);
                        if (imageView2 != null) {
                            id = R.id.ivPremium;
                            ImageView imageView3 = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivPremium);
                            if (imageView3 != null) {
                                id = R.id.ivThumb;
                                ImageView imageView4 = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivThumb);
                                if (imageView4 != null) {
                                    id = R.id.linSeeAllThemes;
                                    LinearLayout linearLayout = (LinearLayout) androidx.core.view.h0_2.r(view, R.id.linSeeAllThemes);
                                    if (linearLayout != null) {
                                        id = R.id.pbDownload;
                                        ProgressBar progressBar = (ProgressBar) androidx.core.view.h0_2.r(view, R.id.pbDownload);
                                        if (progressBar != null) {
                                            id = R.id.relDownloadIcon;
                                            RelativeLayout relativeLayout = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.relDownloadIcon);
                                            if (relativeLayout != null) {
                                                id = R.id.rlDownloadTheme;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlDownloadTheme);
                                                if (relativeLayout2 != null) {
                                                    id = R.id.rlProgress;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlProgress);
                                                    if (relativeLayout3 != null) {
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        id = R.id.tvDownloadProgress;
                                                        TextView textView = (TextView) androidx.core.view.h0_2.r(view, R.id.tvDownloadProgress);
                                                        if (textView != null) {
                                                            id = R.id.txtName;
                                                            TextView textView2 = (TextView) androidx.core.view.h0_2.r(view, R.id.txtName);
                                                            if (textView2 != null) {
                                                                this.binding = new BlRowHomeStoryThemeCatDataItemBinding(cardView, imageView, imageView2, imageView3, imageView4, linearLayout, progressBar, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2);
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
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        /**
         * Opens the theme in story form. It sets orientationMode 0, resets the image count to the
         * theme's getThemeInfoNoOfImagePort value and shows the "story" detail only if the Unity
         * activity exists.
         */
        public final void loadStoryTheme(RenriLinThemesInfoDataBean bundleNoSound, String bundlePath, String sound) {
            AppConfig.orientationMode = 0;
            String premiumFlag;
            imageCounter.resetItems(bundleNoSound.getThemeInfoData().getThemeInfoNoOfImagePort());
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("story", bundleNoSound);
            }
            StringBuilder portraitSound;
            String suffix;
            // The suffix digit encodes speed and form: speed "n" (any case) gives 0 and any other
            // speed gives 3. When a_2.d(bundleNoSound, "a") returns true, the sound path is
            // appended and the suffix is "$0" or "$3". Otherwise the sound is not appended here
            // and the suffix carries an extra '$', "$$0" or "$$3".
            if (bundleNoSound.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (androidx.concurrent.futures.a_2.d(bundleNoSound, "a")) {
                    portraitSound = new StringBuilder();
                    PathBuilder.appendPaths(bundleNoSound, portraitSound, "$", bundlePath, "$");
                    portraitSound.append(sound);
                    suffix = "$0";
                } else {
                    portraitSound = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(bundleNoSound, portraitSound, "$", bundlePath);
                    suffix = "$$0";
                }
            } else if (androidx.concurrent.futures.a_2.d(bundleNoSound, "a")) {
                portraitSound = new StringBuilder();
                PathBuilder.appendPaths(bundleNoSound, portraitSound, "$", bundlePath, "$");
                portraitSound.append(sound);
                suffix = "$3";
            } else {
                portraitSound = new StringBuilder();
                androidx.recyclerview.widget.b_2.b(bundleNoSound, portraitSound, "$", bundlePath);
                suffix = "$$3";
            }
            portraitSound.append(suffix);
            // The load message is sent even when unityPlayerActivity is null; only the premium
            // flag below depends on it.
            UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", portraitSound.toString());
            RenriLinUnityPlayerActivity renriLinUnityPlayerActivity;
            // Free themes (isPremium "0", any case) post "0" and every other value posts "1". With
            // no Unity activity the method returns without posting anything.
            if (bundleNoSound.getIsPremium().equalsIgnoreCase("0")) {
                renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (renriLinUnityPlayerActivity != null) {
                    premiumFlag = "0";
                } else {
                    return;
                }
            } else {
                renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (renriLinUnityPlayerActivity != null) {
                    premiumFlag = "1";
                } else {
                    return;
                }
            }
            renriLinUnityPlayerActivity.postUnityMessage(premiumFlag);
        }

        /**
         * Same sequence as loadStoryTheme for the post form: orientationMode 1, the
         * getThemeInfoNoOfImageSquare count, a "post" detail, and suffix digits 1 (speed "n") or
         * 4. For example, "$1" is appended with sound and "$$4" without.
         */
        public final void loadPostTheme(RenriLinThemesInfoDataBean bundleNoSound, String bundlePath, String sound) {
            String premiumFlag;
            AppConfig.orientationMode = 1;
            imageCounter.resetItems(bundleNoSound.getThemeInfoData().getThemeInfoNoOfImageSquare());
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.showThemeDetail("post", bundleNoSound);
            }
            StringBuilder squareSound;
            String suffix;
            if (bundleNoSound.getThemeInfoData().getThemeSpeed().equalsIgnoreCase("n")) {
                if (androidx.concurrent.futures.a_2.d(bundleNoSound, "a")) {
                    squareSound = new StringBuilder();
                    PathBuilder.appendPaths(bundleNoSound, squareSound, "$", bundlePath, "$");
                    squareSound.append(sound);
                    suffix = "$1";
                } else {
                    squareSound = new StringBuilder();
                    androidx.recyclerview.widget.b_2.b(bundleNoSound, squareSound, "$", bundlePath);
                    suffix = "$$1";
                }
            } else if (androidx.concurrent.futures.a_2.d(bundleNoSound, "a")) {
                squareSound = new StringBuilder();
                PathBuilder.appendPaths(bundleNoSound, squareSound, "$", bundlePath, "$");
                squareSound.append(sound);
                suffix = "$4";
            } else {
                squareSound = new StringBuilder();
                androidx.recyclerview.widget.b_2.b(bundleNoSound, squareSound, "$", bundlePath);
                suffix = "$$4";
            }
            // The post message goes to the same Unity method, LoadThemeFromStorge, as the story
            // one; only the suffix tells the two forms apart.
            squareSound.append(suffix);
            UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", squareSound.toString());
            RenriLinUnityPlayerActivity renriLinUnityPlayerActivity;
            if (bundleNoSound.getIsPremium().equalsIgnoreCase("0")) {
                renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (renriLinUnityPlayerActivity != null) {
                    premiumFlag = "0";
                } else {
                    return;
                }
            } else {
                renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (renriLinUnityPlayerActivity != null) {
                    premiumFlag = "1";
                } else {
                    return;
                }
            }
            renriLinUnityPlayerActivity.postUnityMessage(premiumFlag);
        }

        /**
         * Only the trailing "see all" tile has position themeList.size(), so it alone loses the
         * right margin. Every theme card gets top_main_margin on its right to space the row. A
         * holder with no adapter position (-1) also gets the margin.
         */
        public final void updateMargins() {
            int margin = (int) context.getResources().getDimension(R.dimen.top_main_margin);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.cardMain.getLayoutParams();
            int adapterPosition = getAdapterPosition();

            getAdapterPosition();
            if (adapterPosition == ThemeCategoryAdapter.this.themeList.size()) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, margin, 0);
            }
            this.binding.cardMain.setLayoutParams(layoutParams);
        }

        /**
         * Marks a download as running both globally and on the bean. The global flag keeps the
         * later screens open in finishOpenActivities. It then shows the overlay with the progress
         * value as its text.
         */
        public final void showDownloadProgress(RenriLinThemesInfoDataBean downloadData, int progress) {
            ThemeDownloader.isDownloading = true;
            downloadData.setDownloadRunning(true);
            this.binding.pbDownload.setProgress(progress);
            this.binding.tvDownloadProgress.setText("" + progress);
            this.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
        }

        /**
         * bundlePath is the decrypted bundle that the Unity scene loads. It is produced from the
         * asset-storage copy only when it is missing, so later opens reuse the file. Any exception
         * on the way is printed and swallowed, and then no load message is sent.
         */
        public final void openTheme(RenriLinThemesInfoDataBean bundleNoSound) {
            try {
                String bundlePath = bundleNoSound.getThemeBundleStoragePath() + bundleNoSound.getThemeBundleName();
                String fullThemeBundlePath = bundleNoSound.getThemeAssetStoragePath() + bundleNoSound.getThemeBundle();
                File pathBundle = new File(bundlePath);
                if (!pathBundle.exists()) {
                    ThemeCategoryAdapter.this.repository.decryptFile(ThemeCategoryAdapter.this.context, new File(fullThemeBundlePath), pathBundle);
                }
                // Without a sound file the sound path stays an empty string, which the load
                // methods still append in their sound branch.
                String strSound = "";
                if (bundleNoSound.getSoundFile() != null) {
                    strSound = bundleNoSound.getSoundAssetStoragePath() + bundleNoSound.getSoundFile();
                }
                // Only ratio 916 opens the story form; every other ratio opens the post form.
                if (AppConfig.selectedRatio == 916) {
                    loadStoryTheme(bundleNoSound, bundlePath, strSound);
                } else {
                    loadPostTheme(bundleNoSound, bundlePath, strSound);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Undoes showDownloadProgress and also clears offline availability, so the next bind shows
         * the download icon again for this theme.
         */
        public final void resetDownloadState(RenriLinThemesInfoDataBean downloadData) {
            ThemeDownloader.isDownloading = false;
            this.binding.rlDownloadTheme.setVisibility(View.GONE);
            this.binding.pbDownload.setProgress(0);
            this.binding.tvDownloadProgress.setText("0");
            downloadData.setOfflineAvailable(false);
            downloadData.setDownloadRunning(false);
        }
    }

    /**
     * mContext must be an Activity. It is cast here and finished later by finishOpenActivities,
     * and a context of any other type throws ClassCastException.
     */
    public ThemeCategoryAdapter(Context mContext, List<RenriLinThemesInfoDataBean> themeInfoDataBeanList, String directoryPath) {
        this.context = mContext;
        this.themeList = themeInfoDataBeanList;
        this.category = directoryPath;
        this.activity = (Activity) mContext;
        this.glide = com.bumptech.glide.Glide.with(mContext);
        this.repository = HomeThemeRepository.getInstance();
        this.themeDownloader = new ThemeDownloader();
        this.imageCounter = ItemCache.getInstance();
    }

    /**
     * Finishes the two see-all screens and the adapter's own activity in every case. Each static
     * reference is null-checked, so absent screens are skipped.
     */
    public static void finishOpenActivities(ThemeCategoryAdapter themeCategoryAdapter) {
        Activity themeListActivity = RenriLinMyApplication.storySeeAllActivity;
        if (themeListActivity != null) {
            themeListActivity.finish();
        }
        Activity themeCategoryActivity = RenriLinMyApplication.postSeeAllActivity;
        if (themeCategoryActivity != null) {
            themeCategoryActivity.finish();
        }
        themeCategoryAdapter.activity.finish();
        // The remaining screens are kept open while a theme download is running
        if (!ThemeDownloader.isDownloading) {
            Activity imagePickerActivity = RenriLinMyApplication.readyToShareActivity;
            if (imagePickerActivity != null) {
                imagePickerActivity.finish();
            }
            Activity imageCropActivity = RenriLinMyApplication.myCreationActivity;
            if (imageCropActivity != null) {
                imageCropActivity.finish();
            }
            Activity gridMakerActivity = RenriLinMyApplication.photoGridMakerActivity;
            if (gridMakerActivity != null) {
                gridMakerActivity.finish();
            }
            Activity textEditorActivity = RenriLinMyApplication.highlightSeeAllActivity;
            if (textEditorActivity != null) {
                textEditorActivity.finish();
            }
            Activity musicActivity = RenriLinMyApplication.captionSeeAllActivity;
            if (musicActivity != null) {
                musicActivity.finish();
            }
            Activity exportActivity = RenriLinMyApplication.settingActivity;
            if (exportActivity != null) {
                exportActivity.finish();
            }
            Activity homeActivity = RenriLinMyApplication.homeActivity;
            if (homeActivity != null) {
                homeActivity.finish();
            }
        }
    }

    /**
     * One slot more than the list for the trailing "see all" tile, so an empty list still shows
     * that tile.
     */
    @Override
    public final int getItemCount() {
        return this.themeList.size() + 1;
    }

    /**
     * Holders are reused between the tile and theme cards, so each branch explicitly sets the
     * visibility of txtName, rlProgress, linSeeAllThemes, ivPremium and ivAnimateTheme.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        // The extra last item is the "see all" tile
        if (position == this.themeList.size()) {
            themeViewHolder.binding.txtName.setVisibility(View.GONE);
            themeViewHolder.binding.rlProgress.setVisibility(View.GONE);
            themeViewHolder.binding.linSeeAllThemes.setVisibility(View.VISIBLE);
            themeViewHolder.binding.ivPremium.setVisibility(View.GONE);
            themeViewHolder.binding.ivThumb.setClipToOutline(true);
            themeViewHolder.updateMargins();
            // The tile shows a solid dark_1 colour through Glide and gets a MultiClickListener
            // with argument 0 instead of a theme listener.
            this.glide.load(R.color.dark_1).placeholder(R.color.dark_1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(themeViewHolder.binding.ivThumb);
            themeViewHolder.itemView.setOnClickListener(new MultiClickListener(this, themeViewHolder, 0));
            themeViewHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
            return;
        }
        themeViewHolder.binding.txtName.setVisibility(View.VISIBLE);
        themeViewHolder.binding.rlProgress.setVisibility(View.VISIBLE);
        RenriLinThemesInfoDataBean themeData = this.themeList.get(position);
        themeViewHolder.binding.txtName.setText(themeData.getThemeName());
        themeViewHolder.binding.linSeeAllThemes.setVisibility(View.GONE);
        RenriLinThemesInfoDataBean themeData2 = this.themeList.get(position);
        // Only isPremium "0" (any case) hides the premium badge.
        if (themeData2.getIsPremium().equalsIgnoreCase("0")) {
            themeViewHolder.binding.ivPremium.setVisibility(View.GONE);
        } else {
            themeViewHolder.binding.ivPremium.setVisibility(View.VISIBLE);
        }
        // The download icon appears only for themes not yet available offline; resetDownloadState
        // clears that flag.
        if (themeData2.isOfflineAvailable()) {
            themeViewHolder.binding.relDownloadIcon.setVisibility(View.GONE);
        } else {
            themeViewHolder.binding.relDownloadIcon.setVisibility(View.VISIBLE);
        }
        themeViewHolder.binding.ivThumb.setClipToOutline(true);
        themeViewHolder.updateMargins();
        // The thumbnail URL is the home data's big-thumb base path plus the theme's thumb name. A
        // random colour fills the view while it loads, and DiskCacheStrategy.DATA caches the
        // fetched source data on disk.
        this.glide.load(this.repository.homeData.getData().getThemesPath().getThumbBigPath() + themeData2.getThumbBig()).placeholder(AppUtils.randomColorDrawable()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(themeViewHolder.binding.ivThumb);
        // Theme type "a" (any case) shows the animated badge.
        if (themeData2.getThemeInfoData().getThemeInfoType().equalsIgnoreCase("a")) {
            themeViewHolder.binding.ivAnimateTheme.setVisibility(View.VISIBLE);
        } else {
            themeViewHolder.binding.ivAnimateTheme.setVisibility(View.GONE);
        }
        // The listener receives the adapter, this row's bean and this holder.
        themeViewHolder.itemView.setOnClickListener(new ThemeSelectListener(this, themeData2, themeViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout and one holder type serve both the theme cards and the tile; onBindViewHolder
        // tells them apart by position alone.
        View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_home_story_theme_cat_data_item, viewGroup, false);
        return new ThemeViewHolder(view);
    }
}
