/*
 * Runs a gallery picker that fills a fixed list of slots with images or videos and hands the
 * result to the Unity player. onCreate copies the shared ItemCache snapshot into the working list
 * and builds a two-page pager (index 0 image categories, index 1 video folders) plus a horizontal
 * strip of slots. EventBus image and video events write into the slot at
 * SelectedImageAdapter.selectedPosition, then move to the next slot and refresh the counter and
 * page adapters. Back and done both store a pendingAction and may show an interstitial ad; its
 * callbacks, or a direct call when no ad is shown, reach runPendingAction, which finishes the
 * screen or starts background processing.
 */
package com.renrilin.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import app.binding.BlActivityGalleryMainBinding;
import app.category.CategoryFragment;
import app.folder.FolderImagesFragment;
import app.clicks.GalleryAdapterCallback;
import app.clicks.GalleryPageListener;
import app.clicks.GalleryTabListener;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.clicks.SwitchRunnable;
import app.clicks.TaskRunnable;
import app.image.ImageData;
import app.storage.StorageHelper;
import app.theme.PagerFragmentAdapter;
import app.ui.decor.CategoryGridDecoration;
import app.ui.decor.ProgressDialogHelper;
import app.utils.AppUtils;
import app.video.VideoEntry;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import gallery.VideoByFolderFragment;
import gallery.VideoGalleryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenriLinGalleryMainActivity extends BaseActivity
        implements View.OnClickListener, SelectedImageAdapter.SelectionListener {

    /**
     * Values for pendingAction; runPendingAction acts only on the two private codes, so
     * NO_ACTION_CODE or any other value makes it do nothing.
     */
    public static final int NO_ACTION_CODE = 0;
    private static final int CONFIRM_SELECTION_CODE = 101;
    private static final int CLOSE_GALLERY_CODE = 102;

    public final String[] tabTitles = {"Image", "Video"};
    /**
     * Taken from the BUTTON_NO extra (default 0) and passed to SelectedImageAdapter.
     */
    public int buttonNo = 0;
    public boolean showVideoTab = false;
    public boolean showImageTab = true;
    public boolean sendToUnity = false;
    /**
     * Chooses whether confirmSelection's empty-selection toast asks for a video or an image.
     */
    public boolean isVideoMode = false;
    public String themeSpeed;
    public Boolean isUnityBg = false;
    /**
     * Set just before the ad is offered, so the ad callbacks know which action to carry out
     * afterwards.
     */
    public int pendingAction;
    public BlActivityGalleryMainBinding binding;
    /**
     * Order is relied on: refreshSelectionStates indexes this list by the pager's current item.
     */
    public ArrayList fragments;
    public ProgressDialogHelper navigator;
    public String extraText, extraTag;
    public int extraIndex, extraCount;
    public ItemCache selectionStore;
    public SelectedImageAdapter galleryAdapter;
    public StorageHelper mediaHelper;
    /**
     * Close and failure both continue with the pending action, so the user's request is carried
     * out whether or not the ad appears; onAdShown needs no work because onAdClosed follows later.
     */
    public CustomInterstitialAds.InterstitialAdListener adCallback = new CustomInterstitialAds.InterstitialAdListener() {

        @Override
        public final void onAdClosed() {
            runPendingAction();
        }

        @Override
        public final void onAdFailed() {
            runPendingAction();
        }

        @Override
        public final void onAdShown() { }
    };


    /**
     * Confirm shows the progress dialog before the background task starts; close tells the Unity
     * activity to resume its theme, if it exists and results go to Unity, then finishes.
     */
    public final void runPendingAction() {
        if (pendingAction == CONFIRM_SELECTION_CODE) {
            navigator.showProgress();
            processSelectionAsync();
        } else if (pendingAction == CLOSE_GALLERY_CODE) {
            if (sendToUnity) {
                RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (unityPlayerActivity != null) {
                    unityPlayerActivity.resumeTheme();
                }
            }
            finish();
        }
    }


    /**
     * Mirrors the working items into pendingItems, encodes the selected slots into one string,
     * stores confirmed slots in the snapshot and sends the string to Unity, closing the screen
     * only when at least one slot has a title.
     */
    public final void confirmSelection() {
        selectionStore.items.size();

        StringBuilder builder = new StringBuilder();

        ArrayList<MediaItem> mediaItems = selectionStore.items;
        for (int i = 0; i < mediaItems.size(); i++) {
            // pendingItems is overwritten by index and grows as needed; with 2 pending entries and
            // 4 items, indexes 0 and 1 are replaced and 2 and 3 appended.
            if (selectionStore.pendingItems.size() == 0 || selectionStore.pendingItems.size() <= i) {
                selectionStore.pendingItems.add(mediaItems.get(i));
            } else {
                selectionStore.pendingItems.set(i, mediaItems.get(i));
            }
        }

        Gson gson = new Gson();
        gson.toJson(mediaItems);

        if (mediaItems.size() > 0) {

            // Each selected item is written as '?'-separated fields; items are separated by '#'
            for (MediaItem mediaItem : mediaItems) {
                if (mediaItem.selected) {
                    // Video slots (needsReload true) write index?title?position?count?, image
                    // slots write index?subtitle?, and both end with duration#; an image in slot 2
                    // with duration "1" gives "2?<subtitle>?1#".
                    if (mediaItem.needsReload) {
                        builder.append(mediaItem.index);
                        builder.append("?");

                        builder.append(mediaItem.title);
                        builder.append("?");

                        builder.append(mediaItem.position);
                        builder.append("?");

                        builder.append(mediaItem.count);
                        builder.append("?");
                    } else {
                        new File(mediaItem.subtitle).exists();

                        builder.append(mediaItem.index);
                        builder.append("?");

                        builder.append(mediaItem.subtitle);
                        builder.append("?");
                    }

                    builder.append(mediaItem.duration);
                    builder.append("#");

                    // Only selected slots reach the snapshot, so unconfirmed picks are dropped
                    // when the working copies are rebuilt in onCreate.
                    selectionStore.replaceSnapshotItem(mediaItem.index, mediaItem);

                } else if (mediaItem.duration.equalsIgnoreCase("-1")) {

                    MediaItem resetItem = new MediaItem();
                    resetItem.index = mediaItem.index;
                    resetItem.duration = "0";

                    selectionStore.replaceSnapshotItem(mediaItem.index, resetItem);
                    UnityPlayer.UnitySendMessage("SpawnManager", "deletePhotoSetDefault", String.valueOf(mediaItem.index));
                }
            }

            ArrayList<MediaItem> selectedArray = new ArrayList<MediaItem>();

            // Counts slots that hold any title, whether or not their selected flag is set.
            for (MediaItem mediaItem : mediaItems) {
                String title = mediaItem.title;
                if (title != null && !title.isEmpty()) {
                    selectedArray.add(mediaItem);
                }
            }

            // With nothing titled the screen stays open and only a toast is shown.
            if (selectedArray.size() == 0) {
                RenriLinMyApplication.unityPlayerActivity.setupCategoryList();
                String selectedText = isVideoMode ?
                        getResources().getString(R.string.please_select_one_video) :
                        getResources().getString(R.string.please_select_one_image);

                AppUtils.showToast(this, selectedText);

            } else {
                String selection = builder.toString();
                if (!builder.toString().isEmpty()) {
                    // Drops the trailing '#', so "0?a?1#2?b?0#" becomes "0?a?1#2?b?0".
                    selection = selection.substring(0, selection.length() - 1);
                }
                if (!selection.isEmpty()) {
                    UnityPlayer.UnitySendMessage("SpawnManager", "setMultipleImagesAndVideo", selection);
                }
                // An empty string means slots hold titles but none is flagged selected, so Unity
                // resumes its theme instead of receiving data.
                if (selection.isEmpty()) {
                    RenriLinMyApplication.unityPlayerActivity.resumeTheme();
                }

                RenriLinMyApplication.unityPlayerActivity.setupCategoryList();
                finish();
            }

        } else {

            // An empty slot list always gets the image message, whatever isVideoMode says.
            String message = getResources().getString(R.string.please_select_one_image);
            AppUtils.showToast(this, message);
        }
    }


    /**
     * A slot counts as filled when its path is non-empty; with 3 slots and one path the label
     * reads "1/3". Every item's path must be non-null.
     */
    public final void updateCounter() {
        int seen = 0;

        for (MediaItem mediaItem : selectionStore.items) {
            if (!mediaItem.path.equals("")) seen++;
        }

        String counterText = seen + "/" + selectionStore.items.size();
        binding.tvImageCounter.setText(counterText);
    }


    /**
     * Walks the inner pages of the visible top-level fragment; idx pairs the i-th category or
     * folder with the i-th page of its pager, so that pager needs at least as many pages as names.
     */
    public final void refreshSelectionStates() {
        Fragment f = (Fragment) fragments.get(binding.vpGallery.getCurrentItem());
        int idx = -1;

        if (f instanceof CategoryFragment) {
            CategoryFragment cat = (CategoryFragment) f;
            if (cat.categoryNames != null && cat.categoryNames.size() > 0) {
                for (String name : cat.categoryNames) {
                    idx++;
                    Fragment page = (Fragment) cat.pagerAdapter.fragments.get(idx);
                    if (page instanceof FolderImagesFragment) {
                        FolderImagesFragment pg = (FolderImagesFragment) page;
                        // Pages whose adapter has not been created yet are skipped.
                        if (pg.adapter != null) {
                            pg.adapter.refreshSelection();

                            pg.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (f instanceof VideoGalleryFragment) {
            VideoGalleryFragment vg = (VideoGalleryFragment) f;
            if (vg.folders != null && vg.folders.size() > 0) {
                for (Object folder : vg.folders) {
                    idx++;
                    Fragment page = vg.pagerAdapter.fragments.get(idx);
                    if (page instanceof VideoByFolderFragment) {
                        VideoByFolderFragment vg1 = (VideoByFolderFragment) page;
                        if (vg1.adapter != null) {
                            vg1.adapter.refreshSelection();

                            vg1.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    /**
     * The ad is shown only when the remote switch is not "0", the ad checker allows it and an ad
     * object exists; otherwise the close runs at once. The ad gets this activity and adCallback so
     * its outcome comes back to runPendingAction.
     */
    @Override
    public final void onBackPressed() {
        pendingAction = CLOSE_GALLERY_CODE;
        ++RenriLinMyApplication.currentScreenIndex;
        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_gallery_activity_inter_ad_on_off").equals("0")
                && AdStateChecker.instance.canShowAd()
                && RenriLinMyApplication.instance.interstitialAd != null) {
            RenriLinMyApplication.instance.interstitialAd.activity = this;
            RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
            RenriLinMyApplication.instance.interstitialAd.show();
        } else runPendingAction();
    }

    @Override
    public void onClick(View v) {
        // Done follows the same ad gate as back but queues the confirm action.
        if (v == binding.ivBack) onBackPressed();
        else if (v == binding.ivDone) {
            pendingAction = CONFIRM_SELECTION_CODE;
            ++RenriLinMyApplication.currentScreenIndex;
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_gallery_activity_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd() && RenriLinMyApplication.instance.interstitialAd != null) {
                RenriLinMyApplication.instance.interstitialAd.activity = this;
                RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                RenriLinMyApplication.instance.interstitialAd.show();
            } else runPendingAction();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BlActivityGalleryMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Published as a static reference so other classes can reach this activity.
        RenriLinMyApplication.galleryMainActivity = this;

        // Missing extras fall back to: no video tab, image tab shown, no Unity output, no Unity
        // background, null speed.
        buttonNo = getIntent().getIntExtra("BUTTON_NO", 0);

        showVideoTab = getIntent().getBooleanExtra("GALLERY_VIDEO_TAB_SHOW", false);
        showImageTab = getIntent().getBooleanExtra("is_image_tab_show", true);
        sendToUnity = getIntent().getBooleanExtra("GALLERY_SEND_DATA_TO_UNITY", false);
        isUnityBg = getIntent().getBooleanExtra("is_unity_bg", false);
        themeSpeed = getIntent().getStringExtra("gallery_theme_speed");

        navigator = new ProgressDialogHelper(this);

        fragments = new ArrayList();
        // Each fragment gets an empty arguments bundle.
        Fragment categoryFragment = new CategoryFragment();
        categoryFragment.setArguments(new Bundle());
        fragments.add(categoryFragment);

        Fragment videoGalleryFragment = new VideoGalleryFragment();
        videoGalleryFragment.setArguments(new Bundle());
        fragments.add(videoGalleryFragment);


        selectionStore = ItemCache.getInstance();

        // Work on copies of the saved items so the snapshot stays untouched until confirmed
        for (int i = 0; i < selectionStore.snapshot.size(); i++) {

            // items.set requires the working list to already have at least as many entries as the
            // snapshot.
            ArrayList<MediaItem> items = selectionStore.items;
            MediaItem mediaItem = selectionStore.snapshot.get(i);
            MediaItem snapshotItem = selectionStore.snapshot.get(i);

            Objects.requireNonNull(mediaItem);

            MediaItem copy = new MediaItem();

            copy.index = snapshotItem.index;
            copy.title = snapshotItem.title;
            copy.path = snapshotItem.path;
            copy.duration = snapshotItem.duration;
            copy.thumbnailPath = snapshotItem.thumbnailPath;
            copy.label = snapshotItem.label;
            copy.selected = snapshotItem.selected;
            copy.position = snapshotItem.position;
            copy.count = snapshotItem.count;
            copy.needsReload = snapshotItem.needsReload;
            copy.subtitle = snapshotItem.subtitle;
            items.set(i, copy);
        }

        mediaHelper = new StorageHelper();

        EventBus eventBus = EventBus.getDefault();
        // The check avoids registering twice; onDestroy unregisters.
        if (!eventBus.isRegistered(this)) {

            eventBus.register(this);
        }

        // Tabs appear only when the video tab is requested; otherwise a title is shown, reading
        // "select video" when the image tab is hidden.
        if (showVideoTab) {
            binding.tabGalleryMain.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            if (!showImageTab) {
                binding.tabGalleryMain.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.VISIBLE);

                binding.tvTitle.setText(getResources().getString(R.string.select_video));
            } else {
                binding.tabGalleryMain.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.VISIBLE);
            }
        }

        // The slot strip and its divider are shown only when results go to Unity and the screen is
        // not in Unity-background mode.
        if (sendToUnity && !isUnityBg) {
            binding.dividerLine.setVisibility(View.VISIBLE);
            binding.rlSelectedImage.setVisibility(View.VISIBLE);
        } else {
            binding.dividerLine.setVisibility(View.GONE);
            binding.rlSelectedImage.setVisibility(View.GONE);
        }

        binding.ivBack.setOnClickListener(this);
        binding.ivDone.setOnClickListener(this);
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(this, fragments);
        binding.vpGallery.setAdapter(pagerAdapter);
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        binding.vpGallery.setUserInputEnabled(false);
        // Hiding the image tab opens directly on the video page at index 1.
        if (!showImageTab) binding.vpGallery.setCurrentItem(1);
        else binding.vpGallery.setCurrentItem(0);
        binding.tabGalleryMain.addOnTabSelectedListener(new GalleryTabListener(this));
        binding.vpGallery.registerOnPageChangeCallback(new GalleryPageListener(this));

        TabLayout tabLayout = binding.tabGalleryMain;
        ViewPager2 parent = binding.vpGallery;
        GalleryAdapterCallback adapter = new GalleryAdapterCallback(this);

        // TabLayoutMediator needs the pager's adapter set before attach, which is why setAdapter
        // comes first.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, parent, adapter);

        tabLayoutMediator.attach();

        binding.rvSelectedImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.galleryAdapter = new SelectedImageAdapter(this, selectionStore.items, buttonNo, this);
        binding.rvSelectedImage.setAdapter(this.galleryAdapter);

        int margin = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);

        // The decoration receives the index of the last slot, items.size() - 1.
        binding.rvSelectedImage.addItemDecoration(new CategoryGridDecoration(margin, selectionStore.items.size() - 1, "CAT_GALLERY"));

        // Shows the initial filled/total count from the copied items.
        updateCounter();
    }


    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Runs on the main thread and fills the slot at SelectedImageAdapter.selectedPosition with the
     * picked image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelectEvent(ImageData imageData) {

        ItemCache cache = this.selectionStore;
        Objects.requireNonNull(this.galleryAdapter);
        int position = SelectedImageAdapter.selectedPosition;
        Objects.requireNonNull(cache);
        RenriLinMyApplication application = RenriLinMyApplication.instance;
        MediaItem mediaItem = cache.items.get(position);

        // Computed before the title is overwritten, so "1" means the slot already held something
        // and "0" that it was empty.
        mediaItem.duration = mediaItem.title.isEmpty() ? "0" : "1";

        // Picking the same image the slot already holds clears selected; any other image sets it.
        if (mediaItem.title.equalsIgnoreCase(imageData.imagePath)) {
            mediaItem.selected = false;
        } else {
            mediaItem.selected = true;
        }

        mediaItem.thumbnailPath = "";
        mediaItem.label = "";
        mediaItem.index = position;
        mediaItem.title = imageData.imagePath;
        mediaItem.path = imageData.uri.toString();

        // The copy target is appDataPath + "selectedImages" + separator; for an image at
        // ".../pic.jpg" the subtitle ends in "selectedImages/pic.jpg". A failure to create the
        // folder is only printed.
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(application.appDataPath);
        pathBuilder.append("selectedImages");
        pathBuilder.append(File.separator);

        String folderPath = pathBuilder.toString();

        try {
            File folder = new File(folderPath);
            if (!folder.exists()) folder.mkdirs();

        } catch (Exception e) {e.printStackTrace();}

        mediaItem.subtitle = folderPath + new File(imageData.imagePath).getName();
        // false marks the slot as an image, so confirmSelection writes its subtitle form.
        mediaItem.needsReload = false;
        if (cache.items.size() > 0) cache.items.set(position, mediaItem);

        cache.items.size();

        // Unity-background mode hands the image to the effect screen and closes; Unity mode moves
        // to the next slot; any other mode processes the selection at once.
        if (isUnityBg) {

            Intent effectActivity = new Intent(RenriLinGalleryMainActivity.this, RenriLinPhotoEffectActivity.class);

            imageData.uri.toString();

            effectActivity.putExtra("IMAGE_PATH", imageData.imagePath);
            effectActivity.putExtra("IMAGE_URI", imageData.uri.toString());
            effectActivity.putExtra("is_unity_bg", isUnityBg);

            startActivity(effectActivity);

            // The Handler uses the current thread's looper, which is the main one because the
            // event is delivered on MAIN; the progress dialog is dismissed 600 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigator.dismissProgress();
                }
            }, 600);
            finish();

        } else if (sendToUnity) {

            // The slot position stops at the last slot; with 4 slots, position 3 stays 3, so later
            // picks replace the last slot.
            if (SelectedImageAdapter.selectedPosition != galleryAdapter.items.size() - 1) SelectedImageAdapter.selectedPosition++;

            updateCounterOnMain();
            galleryAdapter.notifyDataSetChanged();
            refreshSelectionStates();
        } else {
            processSelectionAsync();
        }
    }


    /**
     * Same flow as an image pick, but a video counts as already chosen only when name, position
     * and count all match, and needsReload true marks the slot as a video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(VideoEntry videoEntry) {

        ItemCache cache = this.selectionStore;
        Objects.requireNonNull(this.galleryAdapter);
        int position = SelectedImageAdapter.selectedPosition;
        MediaItem mediaItem = cache.items.get(position);

        mediaItem.duration = mediaItem.title.isEmpty() ? "0" : "1";

        if (mediaItem.title.equalsIgnoreCase(videoEntry.name) && mediaItem.position == videoEntry.position && mediaItem.count == videoEntry.count)
            mediaItem.selected = false;
        else mediaItem.selected = true;

        mediaItem.index = position;
        mediaItem.title = videoEntry.name;
        mediaItem.path = videoEntry.path;
        mediaItem.position = videoEntry.position;
        mediaItem.count = videoEntry.count;
        mediaItem.needsReload = true;
        if (cache.items.size() > 0) cache.items.set(position, mediaItem);

        cache.items.size();
        new Gson().toJson(cache.snapshot);

        if (SelectedImageAdapter.selectedPosition != galleryAdapter.items.size() - 1) SelectedImageAdapter.selectedPosition++;

        updateCounterOnMain();
        galleryAdapter.notifyDataSetChanged();
        refreshSelectionStates();
    }

    /**
     * Each call creates a new single-thread executor; TaskRunnable receives a main-looper Handler
     * so it can post work back to the UI thread.
     */
    public final void processSelectionAsync() {
        Executor workerThread = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        workerThread.execute(new TaskRunnable(this, mainThreadHandler, 0));
    }

    /**
     * The counter updates immediately, while SwitchRunnable is posted to the main looper and runs
     * after the current event handling ends.
     */
    public final void updateCounterOnMain() {
        updateCounter();
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 0));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
