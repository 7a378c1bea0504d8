/*
 * Shows the images from the application-wide folder list in a two-column grid where the user can
 * drag them into a new order. On Done, it joins their paths into one string, sends it to a Unity
 * object and closes. onCreate sets up the banner first, then binds views, loads the list and wires
 * listeners. That order matters because loading the list needs the RecyclerView from bindViews,
 * and the listeners need the toolbar and Done button. A drag asks the adapter to swap items as it
 * goes, and the whole grid is rebound when the drag ends.
 */
package com.example.mbitinternationalnew.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.core.adapter.ImageSwapAdapter;
import app.slideshow.core.model.ImageItem;
import app.slideshow.core.prefs.AppPreferences;
import app.ads.RemoteConfig;
import app.ads.banner.AdBannerView;

import com.example.mbitinternationalnew.application.MyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class ImageSwapActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ImageButton doneButton;
    public RecyclerView recyclerView;
    public ImageSwapAdapter adapter;
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Enables dragging only; onMove accepts every proposed move, and the actual reordering happens
     * in onMoved.
     */
    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder fromVH, @NonNull RecyclerView.ViewHolder toVH) {
            // Returning true makes ItemTouchHelper go on to call onMoved for each step of the
            // drag.
            return true;
        }

        // Left empty because getMovementFlags grants no swipe directions.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Drag only, in every direction; no swipe
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, int fromPosition, @NonNull RecyclerView.ViewHolder target, int toPosition, int x, int y) {

            // Swaps the two items by their current adapter positions; dragging the item at 0 over
            // the one at 1 swaps positions 0 and 1.
            adapter.swapItems(source.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // State 0 is the idle state, reached when the user releases a drag; the full rebind is
            // posted so it runs after RecyclerView finishes handling the drop.
            if (actionState == 0) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before loadAds, bindViews and the other setup calls look them up.
        setContentView(R.layout.activity_image_swap);

        loadAds();
        bindViews();
        loadSelectedImages();
        setupListeners();
    }

    public final void setupListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishes this screen's list back to the shared field; if it is empty, nothing
                // is sent and the screen stays open.
                MyApplication.folderList = selectedImages;
                if (MyApplication.getInstance().folderList.size() == 0) {
                    return;
                }
                // Non-null paths are joined with "?", so paths a, null, b give "a?b"; if every
                // path is null, val stays null.
                String val = null;
                for (int i = 0; i < MyApplication.getInstance().folderList.size(); i++) {
                    if (MyApplication.getInstance().folderList.get(i).getPath() != null) {
                        if (val == null) {
                            val = MyApplication.getInstance().folderList.get(i).getPath();
                        } else {
                            val = val + "?" + MyApplication.getInstance().folderList.get(i).getPath();
                        }
                    }
                }
                Log.d("TagPath", "Path->" + val);
                // Calls the "reselectImage" method on the Unity object named "LoadSlideshowBundle"
                // with the joined paths.
                UnityPlayer.UnitySendMessage("LoadSlideshowBundle", "reselectImage", val);
                ImageSwapActivity.this.finish();

            }
        });
    }

    public final void bindViews() {
        recyclerView = findViewById(R.id.rvImages);
        toolbar = findViewById(R.id.toolbar);
        doneButton = findViewById(R.id.btnDone);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public final void loadSelectedImages() {
        // Builds the adapter before the list is filled, so it depends on bindViews having set
        // recyclerView.
        setupRecyclerView();
        // Clearing first keeps a repeat call from appending the same images twice.
        if (selectedImages.size() > 0) {
            selectedImages.clear();
        }
        selectedImages.addAll(MyApplication.folderList);
        // Attaches drag handling to the grid; each call to this method attaches another helper.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView);
    }


    public void loadAds() {
        try {

            adContainer = findViewById(R.id.ad_view_container);
            // A remote value of "1" hides the banner area entirely and skips all ad loading.
            String strPro=RemoteConfig.getInstance(this).getString("tag_beely_sub_active",  "0");
            if(strPro.equalsIgnoreCase("1")){
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerDisplay) {
                View adView = null;
                String bannerDialogID = AppPreferences.getInstance(this).getString("tag_beely_story_banner_swipe_img_screen", "0");
                // The stored banner setting "off" hides the container; any other value is passed
                // on as the banner's id.
                if (!bannerDialogID.equalsIgnoreCase("off")) {
                    // Mode "0" builds a fresh banner for this screen; any other mode reuses the
                    // banner view held by the application.
                    if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        AdBannerView bannerObject = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), bannerDialogID);
                        adView = bannerObject.load();
                        // When no view is returned, the container is left as laid out and nothing
                        // is added.
                        if (adView == null) {
                            return;
                        }
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } else if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                    } else {
                        adView = MyApplication.getInstance().bannerAdView.load();
                        if (adView == null) {
                            return;
                        }
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void setupRecyclerView() {
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        adapter = new ImageSwapAdapter(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Closes without sending anything to Unity, so the reorder is discarded.
        finish();
    }
}
