/*
 * Hosts a full-size Unity player view and moves control between the Android panels around it and
 * the Unity scene, which it drives through messages to the "SpawnManager" object (changeTemplet,
 * isPremiumTheme, saveAsVideo, confirmBackToMain). Picking a theme runs showThemeDetail or
 * onThemeSelected, then either applyOfflineTheme at once or a download whose progress, end and
 * failure come back through the public notify methods. Editor screens are fragments pushed onto
 * the back stack by replaceFragment; the scene stays dimmed while that stack is non-empty, and
 * back, close and handleBack clear the whole stack at once before the bottom bar returns. onCreate
 * publishes the instance through a static field of the application class, onDestroy clears it, and
 * the Unity player's lifecycle follows the activity's.
 */
package com.renrilin.mainactivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeSoundDownloader;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.caption.callbacks.MultiEventDispatcher;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.explore.CategoryThemesFragment;
import app.explore.StoryThemeFragment;
import app.explore.ThemeListFragment;
import app.explore.UnityBgFragment;
import app.explore.UnityTextFragment;
import app.particle.CategoryAdapter;
import app.particle.ParticlePreviewAdapter;
import app.storage.CacheStore;
import app.theme.SelectedImageAdapter;
import app.ui.events.AlphaOverlaySeekListener;
import app.ui.events.AlphaSeekBarSyncRunnable;
import app.ui.events.DoubleTapCallbackListener;
import app.ui.events.SpeedOverlaySeekListener;
import app.ui.events.UnityPlayerSelectListener;
import app.ui.events.UnityStartupRunnable;
import app.utils.AppUtils;
import app.utils.PrefsManager;
import base.BaseActivity;
import binding.UnityPlayerBinding;
import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import model.Particle;

/** The hub screen: hosts the Unity scene that plays and renders the templates, with the panels around it. */
public class RenriLinUnityPlayerActivity extends BaseActivity {
    public static int intZero = 0;
    public UnityPlayer unityPlayer;
    public UnityPlayerBinding binding;
    /**
     * The same instance as binding, since onCreate assigns both from one inflate, so either one
     * reaches the same views.
     */
    public UnityPlayerBinding layoutBinding;
    /**
     * The shared repository; its theme caches and its animated-sticker categories are read here,
     * and onCreate gives it a holder built around this activity.
     */
    public HomeThemeRepository dataManager;

    /** The themes that next/previous walk through, and the one on screen. */
    public List<RenriLinThemesInfoDataBean> themesList = new ArrayList<>();
    /**
     * Index of focusedView in themesList; it changes only when indexOf finds the theme, so
     * otherwise it keeps its last value.
     */
    public int currentIndex;
    /**
     * The theme on screen, set by setThemeType; toggleLike does nothing while it is null.
     */
    public RenriLinThemesInfoDataBean focusedView;
    /**
     * "story" or "post": it picks the cache and list fragment for a category and becomes the last
     * field ("0" or "1") of the changeTemplet command.
     */
    public String themeType = "story";
    /** Format and category of the theme row shown under the scene. */
    public String shownThemeList = "";
    public boolean fromMainScreen;

    /** Selected-images strip: the button Unity highlights, and the images. */
    public SelectedImageAdapter categoryAdapter;
    public List<MediaItem> categoryItems = new ArrayList<>();
    /**
     * Reset to -1 by onNoImagesSelected.
     */
    public int selectedIndex = -1;

    /** Selections of the open editor panels (-1 / "" = none). */
    public int pendingIndex = -1;
    public String pendingName = "";
    public String pendingTitle = "";

    /** Particles: categories, the one shown and its items. */
    public LinkedHashMap<String, ArrayList<Particle>> particleCategories = new LinkedHashMap<>();
    /**
     * Category names in JSON order, without Filter and Transition; each is a key of
     * particleCategories, and the first becomes currentCategory.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public String currentCategory = "";
    /**
     * After setupParticleData this is the list held in particleCategories for currentCategory, not
     * a separate list.
     */
    public List<Particle> currentItems = new ArrayList<>();
    public ParticlePreviewAdapter particleAdapter;

    /** Overlay video transparency (0..1) and speed (0.5..2). */
    public float overlayAlpha = 1f;
    public float overlaySpeed = 1f;
    /** Whether the scene is dimmed (new images are being handed to Unity). */
    public boolean isOverlayVisible;

    /** Ads switch from remote config and whether the theme on screen is premium ("1"). */
    public String remoteAdFlag = "";
    /**
     * Overwritten by postUnityMessage every time a theme is applied.
     */
    public String premiumAdFlag = "";

    /**
     * Its callback ignores the result code: whatever the launched screen returns, the strip
     * redraws and the scene resumes.
     */
    public ActivityResultLauncher<Intent> photoEffectLauncher;
    /**
     * Kept so setupCategoryPager can detach the previous mediator before attaching a new one to
     * the same tabs and pager.
     */
    public TabLayoutMediator stickerTabsMediator;

    /**
     * The order of steps matters: the player view is added after setContentView so its container
     * exists, the repository is fetched before setupCategoryPager reads its sticker categories,
     * and the result launcher is registered here because AndroidX only allows registration before
     * the activity is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this instance reachable through the application class for code outside the
        // activity; onDestroy clears it.
        RenriLinMyApplication.unityPlayerActivity = this;
        binding = UnityPlayerBinding.inflate(getLayoutInflater());
        layoutBinding = binding;
        setContentView(binding.getRoot());
        unityPlayer = new UnityPlayer(this);
        binding.unityContainer.addView(unityPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Gives the player view input focus so key and touch input reach the scene.
        unityPlayer.requestFocus();

        dataManager = HomeThemeRepository.getInstance();
        dataManager.unityHolder = new workers.UnityPlayerHolder(this);
        // showInterstitialAd turns ads off only on the exact value "0".
        remoteAdFlag = RenriLinMyApplication.instance.getRemoteConfigValue("remote_ad_on_off");
        // Loads the interstitial ahead of time so showInterstitialAd has one ready.
        RenriLinMyApplication.instance.loadInterstitialAd(this);

        categoryAdapter = new SelectedImageAdapter(this);
        binding.rvSelectedImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSelectedImages.setAdapter(categoryAdapter);
        // Must follow the adapter assignment, since it writes into categoryAdapter.items.
        setupCategoryList();

        particleAdapter = new ParticlePreviewAdapter(this);
        binding.rvParticles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvParticles.setAdapter(particleAdapter);
        binding.rvParticleCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvParticleCategories.setAdapter(new CategoryAdapter(this, new UnityPlayerSelectListener(this)));

        binding.overlayControls.sbAlpha.setOnSeekBarChangeListener(new AlphaOverlaySeekListener(this));
        binding.overlayControls.sbSpeed.setOnSeekBarChangeListener(new SpeedOverlaySeekListener(this));
        // onCreate runs on the main thread, so runOnUiThread runs these two runnables at once
        // rather than later.
        runOnUiThread(new AlphaSeekBarSyncRunnable(this));
        runOnUiThread(new DoubleTapCallbackListener(this));

        photoEffectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            categoryAdapter.notifyDataSetChanged();
            resumeTheme();
        });

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivLike.setOnClickListener(v -> toggleLike());
        binding.ivSave.setOnClickListener(v -> onSaveRequested());
        binding.closeView.setOnClickListener(v -> showMainContent());
        // Swaps the open button for the close button before pushing the text editor;
        // replaceFragment then dims the scene.
        binding.bottomPanel.textPanelView.setOnClickListener(v -> {
            // the template's texts (pendingName, sent by Unity) in the text editor, as AndroidPluginClass.openEditTextEditor
            binding.bottomPanel.textPanelView.setVisibility(View.GONE);
            binding.bottomPanel.textPanelCloseView.setVisibility(View.VISIBLE);
            replaceFragment(new UnityTextFragment());
        });
        // shown by Unity (AndroidPluginClass.showHideAndroidBGView "0"): the template's background editor
        binding.favoritePanel.setOnClickListener(v -> replaceFragment(new UnityBgFragment()));
        // Clears every editor fragment and then recomputes the dim layer: with the back stack now
        // empty it stays only while isOverlayVisible is set.
        binding.bottomPanel.textPanelCloseView.setOnClickListener(v -> {
            popAllFragments();
            showBottomBar();
            updateOverlayVisibility();
        });
        setupCategoryPager();
        // savedInstanceState is null only on first creation, so a recreated activity does not open
        // a second home screen.
        if (savedInstanceState == null) {
            // the template lists open over the scene; picking a template closes them (ThemeAdapter.finishActivities)
            startActivity(new Intent(this, RenriLinHomeActivity.class));
        }
    }

    /**
     * Forwards resume and pause to the player so the scene runs only while the activity is in the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        unityPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unityPlayer.pause();
    }

    /**
     * The static reference is cleared only if it still points to this instance, so a newer
     * instance that already set it keeps it.
     */
    @Override
    public void onDestroy() {
        unityPlayer.destroy();
        if (RenriLinMyApplication.unityPlayerActivity == this) {
            RenriLinMyApplication.unityPlayerActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The player needs focus changes as well as pause and resume.
        unityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * An open editor is closed in one step, not one fragment at a time; with no editor open, the
     * bridge class shows its leave dialog.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popAllFragments();
            showBottomBar();
            updateOverlayVisibility();
            return;
        }
        com.evvario.bridge.AndroidPluginClass.showBackFromPreviewDialog(this);
    }

    /** Unity asks to leave the template: back to the screen the template was picked on. */
    public void handleBack() {
        popAllFragments();
        showBottomBar();
        Intent intent;
        if (RenriLinMyApplication.isFromStorySeeAll) {
            intent = new Intent(this, RenriLinStorySeeAllActivity.class);
            intent.putExtra("isFromUnity", true);
            RenriLinMyApplication.isFromStorySeeAll = false;
        } else if (RenriLinMyApplication.isFromPostSeeAll) {
            intent = new Intent(this, RenriLinPostSeeAllActivity.class);
            intent.putExtra("isFromUnity", true);
            RenriLinMyApplication.isFromPostSeeAll = false;
        } else {
            intent = new Intent(this, RenriLinHomeActivity.class);
        }
        startActivity(intent);
        UnityPlayer.UnitySendMessage("SpawnManager", "confirmBackToMain", "");
    }

    /** A theme was picked: remember it and its format, show the theme screen. */
    public void showThemeDetail(String type, RenriLinThemesInfoDataBean theme) {
        setThemeType(type, theme);
        binding.loadingView.setVisibility(View.GONE);
        binding.themeListView.setVisibility(View.VISIBLE);
        binding.optionsView.setVisibility(View.VISIBLE);
        binding.closeView.setVisibility(View.VISIBLE);
        // The cache values are read as Object and checked with instanceof, because the map's value
        // type is not used here.
        Object categoryThemes = (type.equals("post") ? dataManager.homeCacheMap : dataManager.homeSectionCache).get(theme.getCatName());
        if (categoryThemes instanceof List && ((List) categoryThemes).contains(theme)) {
            themesList = (List<RenriLinThemesInfoDataBean>) categoryThemes;
        }
        int index = themesList.indexOf(theme);
        if (index >= 0) {
            currentIndex = index;
        }
        showThemeList(theme.getCatName());
    }

    public void setThemeType(String type, RenriLinThemesInfoDataBean theme) {
        themeType = type;
        focusedView = theme;
        // A theme counts as liked when the stored value for its id is non-empty.
        binding.ivLike.setSelected(!PrefsManager.getInstance(this).getTheme(theme.getId()).isEmpty());
    }

    /** The horizontal theme row of the category under the scene, story or post. */
    public void showThemeList(String catName) {
        // For example, themeType "post" and category "Travel" give "post/Travel". Asking again for
        // the same pair returns early and keeps the existing fragment, while the same name in the
        // other format gives a new key.
        String key = themeType + "/" + catName;
        if (key.equals(shownThemeList)) {
            return;
        }
        shownThemeList = key;
        Fragment fragment = themeType.equals("post") ? CategoryThemesFragment.newInstance(catName, true)
                : StoryThemeFragment.newInstance(catName, true);
        // commitAllowingStateLoss keeps this from throwing when it runs after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().replace(binding.themeListView.getId(), fragment).commitAllowingStateLoss();
    }

    /** Plays the theme when its files are here, else downloads them first (applyOfflineTheme follows). */
    public void onThemeSelected(RenriLinThemesInfoDataBean theme) {
        // Only the focused theme changes here; the format from the last showThemeDetail is kept.
        setThemeType(themeType, theme);
        // Directory and file name are joined as plain strings, so the storage path must end with a
        // separator for the file check to find the bundle.
        String bundlePath = theme.getThemeBundleStoragePath() + theme.getThemeBundleName();
        if (new File(bundlePath).exists()) {
            applyOfflineTheme(theme);
        } else {
            binding.loadingView.setVisibility(View.VISIBLE);
            // The loading view stays up until applyOfflineTheme, clearOfflineTheme or
            // notifyThemeFragmentsUpdated hides it.
            new ThemeSoundDownloader().downloadTheme(theme);
        }
    }

    /** The theme's files are on the device: its bundle is decrypted once, then played. */
    public void applyOfflineTheme(RenriLinThemesInfoDataBean theme) {
        binding.loadingView.setVisibility(View.GONE);
        String bundlePath = theme.getThemeBundleStoragePath() + theme.getThemeBundleName();
        try {
            // The asset is decrypted into the bundle path only when no decrypted bundle exists
            // yet. A failure is only printed, and the command below is still sent with that path.
            if (!new File(bundlePath).exists()) {
                dataManager.decryptFile(this, new File(theme.getThemeAssetStoragePath() + theme.getThemeBundle()), new File(bundlePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, game object "Tmpl", bundle "/d/b" and format post give "Tmpl$/d/b$$1": an
        // empty field between the path and the format flag.
        String command = theme.getGameObjName() + "$" + bundlePath + "$$" + (themeType.equals("post") ? "1" : "0");
        UnityPlayer.UnitySendMessage("SpawnManager", "changeTemplet", command);
        // The premium flag is sent after the template change, so it refers to the new template.
        postUnityMessage(theme.getIsPremium());
    }

    public void clearOfflineTheme() {
        binding.loadingView.setVisibility(View.GONE);
        // Hides the loader and shows the no-internet message.
        AppUtils.showToast(this, getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.no_internet));
    }

    /** Tells the scene whether the theme on screen is premium ("1") or free ("0"). */
    public void postUnityMessage(String premiumFlag) {
        premiumAdFlag = premiumFlag;
        UnityPlayer.UnitySendMessage("SpawnManager", "isPremiumTheme", premiumFlag);
    }

    /** Holds the playing template (a dialog or another screen is over it). */
    public void pauseTheme() {
        unityPlayer.pause();
    }

    public void resumeTheme() {
        unityPlayer.resume();
    }

    /** Likes or unlikes the theme on screen (the Favorite category). */
    public void toggleLike() {
        if (focusedView == null) {
            return;
        }
        PrefsManager prefs = PrefsManager.getInstance(this);
        String id = focusedView.getId();
        if (prefs.getTheme(id).isEmpty()) {
            prefs.saveTheme(id, id);
            binding.ivLike.setSelected(true);
        } else {
            prefs.removeTheme(id);
            binding.ivLike.setSelected(false);
        }
    }

    /** The selected-images strip shows the images of the current template. */
    public void setupCategoryList() {
        // The adapter gets the cache snapshot list itself, so categoryItems, the adapter and the
        // cache share one list.
        categoryItems = ItemCache.getInstance().snapshot;
        categoryAdapter.items = categoryItems;
        categoryAdapter.notifyDataSetChanged();
    }

    /** Animated sticker categories as pages, one tab each. */
    public void setupCategoryPager() {
        // Tab names are copied in key-set order when this runs; later changes to the map show up
        // only after another call.
        final List<String> names = new ArrayList<>();
        for (Object key : dataManager.animatedStickerCategories.keySet()) {
            names.add(String.valueOf(key));
        }
        binding.stickerControls.stickerPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                ThemeListFragment fragment = new ThemeListFragment();
                Bundle args = new Bundle();
                // Each page gets its category name and position through the arguments, so a
                // recreated page can read them back.
                args.putString("CAT_NAME", names.get(position));
                args.putInt("CAT_POS", position);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        // Detaching first keeps two mediators from driving the same tabs and pager.
        if (stickerTabsMediator != null) {
            stickerTabsMediator.detach();
        }
        stickerTabsMediator = new TabLayoutMediator(binding.stickerControls.stickerTabs, binding.stickerControls.stickerPager, new MultiEventDispatcher(this, 1));
        stickerTabsMediator.attach();
    }

    /**
     * Walks the key set up to the given position; a position past the end leaves the tab without
     * text.
     */
    public View createTabView(int position) {
        TextView tab = new TextView(this);
        tab.setGravity(Gravity.CENTER);
        int i = 0;
        for (Object key : dataManager.animatedStickerCategories.keySet()) {
            if (i++ == position) {
                tab.setText(String.valueOf(key));
            }
        }
        return tab;
    }

    /** Particle categories and their particles from the cache (as the particle screen reads them). */
    public void setupParticleData() {
        particleCategories.clear();
        categoryNames.clear();
        String json = CacheStore.getCategoriesJson();
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    String name = array.getJSONObject(i).getString("Cat_Name");
                    if (name.equalsIgnoreCase("Filter") || name.equalsIgnoreCase("Transition")) {
                        continue;
                    }
                    ArrayList<Particle> particles = CacheStore.loadParticles(CacheStore.getParticleKey(name), this);
                    for (Particle particle : particles) {
                        particle.isDownloaded = new File(particle.filePath).exists();
                    }
                    categoryNames.add(name);
                    particleCategories.put(name, particles);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!categoryNames.isEmpty()) {
            currentCategory = categoryNames.get(0);
            currentItems = particleCategories.get(currentCategory);
        }
        // The category list's adapter is set in onCreate, so it is not null here.
        binding.rvParticleCategories.getAdapter().notifyDataSetChanged();
        particleAdapter.notifyDataSetChanged();
        showPanel(binding.particlePanel);
    }

    /** Shows one editor panel under the scene in place of the others. */
    public void showPanel(View panel) {
        binding.stickerControls.stickerPanel.setVisibility(View.GONE);
        binding.particlePanel.setVisibility(View.GONE);
        binding.textStylePanel.setVisibility(View.GONE);
        binding.overlayControls.rootView.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * The overlay controls panel is not hidden here, unlike in showPanel.
     */
    public void showBottomBar() {
        binding.stickerControls.stickerPanel.setVisibility(View.GONE);
        binding.stickerControls.stickerToolbar.setVisibility(View.GONE);
        binding.particlePanel.setVisibility(View.GONE);
        binding.textStylePanel.setVisibility(View.GONE);
        binding.bottomPanel.rootView.setVisibility(View.VISIBLE);
        binding.bottomPanel.textPanelView.setVisibility(View.VISIBLE);
        binding.bottomPanel.textPanelCloseView.setVisibility(View.GONE);
    }

    /**
     * Closes the loader and the dim layer and brings the theme list, options and bottom bar back.
     */
    public void showMainContent() {
        binding.loadingView.setVisibility(View.GONE);
        binding.overlayView.setVisibility(View.GONE);
        binding.themeListView.setVisibility(View.VISIBLE);
        binding.optionsView.setVisibility(View.VISIBLE);
        showBottomBar();
    }

    public void setPanelVisible(boolean visible) {
        binding.textStylePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFavoritePanelVisible(boolean visible) {
        binding.favoritePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true hides the top bar and false shows it.
     */
    public void updateTopBarState(boolean hide) {
        binding.topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The scene is dimmed while an editor fragment is open over it. */
    public void updateOverlayVisibility() {
        // Dimmed while new images are handed to Unity or while any editor fragment is on the back
        // stack.
        binding.overlayView.setVisibility(isOverlayVisible || getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Share of the screen height the panels under the scene take (Unity sends it per format). */
    public void setLayoutBias(float bias) {
        // Resizes the parent of the bottom panel, not the panel itself. For example, a root 2000
        // px tall and bias 0.3 give 600 px, and the int cast truncates any fraction. Before the
        // root is laid out its height reads 0, so the area becomes 0 px tall.
        View bottomArea = (View) binding.bottomPanel.rootView.getParent();
        ViewGroup.LayoutParams params = bottomArea.getLayoutParams();
        params.height = (int) (binding.getRoot().getHeight() * bias);
        bottomArea.setLayoutParams(params);
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(this, binding.getRoot());
    }

    public void replaceFragment(Fragment fragment) {
        // Each editor becomes a back-stack entry named after its class, so back and close can
        // remove it.
        getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        // The scene is dimmed at once, without waiting for the transaction.
        binding.overlayView.setVisibility(View.VISIBLE);
    }

    public void popAllFragments() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            // Popping to the first entry inclusive clears the whole stack at once, so the
            // back-stack count that callers read next is 0.
            manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** The hub's own interstitials lead nowhere: the scene just plays on. */
    public final CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        // The scene is paused while the ad is shown and resumed when it closes.
        @Override
        public void onAdClosed() {
            resumeTheme();
        }

        @Override
        public void onAdShown() {
            pauseTheme();
        }

        // Nothing to undo: a failed ad never paused the scene.
        @Override
        public void onAdFailed() {
        }
    };

    public void showInterstitialAd() {
        CustomInterstitialAds ads = RenriLinMyApplication.instance.interstitialAd;
        // An ad is shown only when one is loaded, remote config does not say "0" and the shared ad
        // checker allows it; the activity and listener are set on the shared ad object first so
        // its callbacks come back here.
        if (ads != null && !remoteAdFlag.equals("0") && AdStateChecker.instance.canShowAd()) {
            ads.activity = this;
            ads.listener = adListener;
            ads.show();
        }
    }

    /** Unity's save button: the ad check, then the scene renders the video. */
    public void onSaveRequested() {
        // Posted to the main looper, so the runnable runs after the current click handling has
        // finished.
        new Handler(Looper.getMainLooper()).post(new UnityStartupRunnable(this));
    }

    public void sendSaveVideo() {
        // Asks the scene to render; the result comes back through openReadyToShare.
        UnityPlayer.UnitySendMessage("SpawnManager", "saveAsVideo", "");
    }

    /** The video is made: show it on the share screen. */
    public void openReadyToShare() {
        String path = com.evvario.bridge.AndroidPluginClass.videoPath;
        Intent intent = new Intent(this, RenriLinReadyToShareActivity.class);
        // A path containing ".mp4" is sent as "story"; any other path, null included, as
        // "STORY_IMAGE".
        intent.putExtra("SAVE_MEDIA_TYPE", path != null && path.contains(".mp4") ? "story" : "STORY_IMAGE");
        intent.putExtra("PATH", path);
        intent.putExtra("URI", com.evvario.bridge.AndroidPluginClass.videoUri);
        intent.putExtra("IS_FROM_PREVIEW", true);
        startActivity(intent);
    }

    /** The gallery and crop screens are done: the strip shows the new images and the scene plays on. */
    public void onCropCompleted() {
        // Rebinds the strip to the latest cache snapshot, then restores the bottom bar and resumes
        // the scene.
        setupCategoryList();
        showBottomBar();
        resumeTheme();
    }

    public void onNoImagesSelected() {
        // Clears the highlighted button and redraws the strip.
        selectedIndex = -1;
        categoryAdapter.notifyDataSetChanged();
    }

    public void markThemeDownloaded(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        // Passes straight on to notifyThemeFragments.
        notifyThemeFragments(theme, tabTitle, themeName);
    }

    /** Download of a theme ended: its row in the theme list shows it as ready. */
    public void notifyThemeFragments(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        // Only the activity's own fragments are searched, so the theme row in themeListView is
        // reached but fragments nested inside other fragments are not.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadComplete(theme, tabTitle, themeName);
            } else if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).onDownloadComplete(theme, tabTitle, themeName);
            }
        }
    }

    /** Download of a theme failed: its row goes back to the download state. */
    public void notifyThemeFragmentsUpdated(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName) {
        // Hides the loader that onThemeSelected showed, then tells the rows.
        binding.loadingView.setVisibility(View.GONE);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadCancelled(theme, tabTitle, themeName);
            } else if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).onDownloadCancelled(theme, tabTitle, themeName);
            }
        }
    }

    public void notifyThemeFragmentsProgress(RenriLinThemesInfoDataBean theme, String tabTitle, String themeName, int progress) {
        // The story and category fragments take progress through differently named methods.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoryThemeFragment) {
                ((StoryThemeFragment) fragment).onDownloadProgress(theme, tabTitle, themeName, progress);
            } else if (fragment instanceof CategoryThemesFragment) {
                ((CategoryThemesFragment) fragment).updateDownloadProgress(theme, tabTitle, themeName, progress);
            }
        }
    }
}
