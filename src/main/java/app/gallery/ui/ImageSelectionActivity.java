/*
 * Full-screen picker that loads the device gallery on a background task and then builds three
 * lists: an album strip, an image grid for the chosen album, and a horizontal strip of selected
 * slots. Startup reads the image limit, output size and cut mode from the launching intent. On
 * done, onDoneClicked reuses already-cropped items from the shared photo list and joins the rest
 * into path and index strings. It then sends them to Unity, opens a crop dialog or starts a
 * follow-up screen. Resuming after a pause reloads the albums and refreshes every adapter.
 */
package app.gallery.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.ImageCropDialog;
import base.BaseActivity;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.foldergallery.view.CustomGridLayoutManager;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;
import model.CroppedImageItem;
import model.ImageItem;
import ui.picker.AlbumAdapter;
import ui.picker.FolderAdapter;
import ui.picker.SelectedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class ImageSelectionActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView albumRecycler;
    public RecyclerView imagesRecycler;
    public RecyclerView imageAlbumRecycler;
    public ImageButton doneButton;

    public RenriLinMyApplication app;
    public ProgressDialog progressDialog;

    public AlbumAdapter albumAdapter;
    public FolderAdapter imageAlbumAdapter;
    public SelectedAdapter imageAdapter;

    /**
     * Set in onPause, so onResume reloads albums only after a real pause and not on the first
     * resume that follows onCreate.
     */
    public boolean isPaused = false;
    /**
     * Positions of uncropped pending items, joined by the path separator in step with
     * selectedPaths; for example, if items 0 and 2 are uncropped it becomes "0<sep>2".
     */
    public String sequence;
    /**
     * URIs of pending items that still need cropping, joined by the path separator. Null means
     * none have been collected yet, and it is set back to null after each hand-off.
     */
    public String selectedPaths;
    public boolean fromPreview = false;
    /**
     * Output height and width; onCreate overwrites both from intent extras, with defaults of 640
     * and 520.
     */
    public int hight = 1280, width = 720;
    /**
     * Read from the isCut extra; any value other than 0 or 3 sends the uncropped paths straight to
     * Unity.
     */
    public int cutMode;
    /**
     * Number of selection slots, also copied to the shared max item count in onCreate.
     */
    public int imgLimit;
    /**
     * Slot to fill next, set in setupViews; when every slot is taken it points to the last slot.
     */
    public int cropIndex = 0;
    /**
     * Fixed-length list of imgLimit slots in which null marks an empty slot.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<>();
    public boolean isFromStore = false;
    public String UniqueIDNo = "";

    public ImageSelectionActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            isPaused = false;
            // Reload albums when the screen becomes visible again
            new ReloadAlbumsTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("TagDefault", "Is Default->" + RenriLinMyApplication.loadWholeData);
        // When loadWholeData is false, the Unity loading panel is hidden and the pending and photo
        // lists are kept; otherwise both lists are cleared before the activity finishes.
        if (!RenriLinMyApplication.loadWholeData) {

            UnityPlayer.UnitySendMessage("TemplateLoader", "DeactivateLoadingPanel", "");

        } else {
            app.pendingItems.clear();
            RenriLinMyApplication.photoItems.clear();
        }
        finish();
    }


    /**
     * Runs after the gallery load and before setListeners, because it creates the adapters that
     * setListeners attaches callbacks to.
     */
    public void setupViews() {
        Log.e("printdata", app.pendingItems.size() + "");
        // Every slot is filled with null first so that the set(i, ...) calls below have an index
        // to write to.
        for (int i = 0; i < imgLimit; i++) {
            selectedUris.add(null);
        }
        // Earlier pending items fill the first slots. With a limit of 4 and 2 pending, the slots
        // become [u0, u1, null, null] and cropIndex is 2.
        for (int i = 0; i < app.pendingItems.size(); i++) {
            Log.e("printdata", app.pendingItems.get(i).uri.toString());
            if (app.pendingItems.size() == imgLimit) {
                cropIndex = imgLimit - 1;
            } else {
                cropIndex = app.pendingItems.size();
            }
            selectedUris.set(i, app.pendingItems.get(i).uri);
        }
        int counter = 0;
        for (Uri ss : selectedUris) {
            Log.e("Couterr", counter + "");
            if (ss != null) {
                counter++;
            }
        }
        // The done button looks enabled only when at least one slot is filled.
        if (counter != 0) {
            doneButton.setBackground(getResources().getDrawable(R.drawable.bl_btn_gradiant_circle_enable));

        } else {
            doneButton.setBackground(getResources().getDrawable(R.drawable.bl_btn_gradiant_circle_disable));
        }
        albumAdapter = new AlbumAdapter(this);
        imageAlbumAdapter = new FolderAdapter(this);
        imageAdapter = new SelectedAdapter(this);


        // The manager is built vertical and then switched to horizontal, so the selected strip
        // scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imagesRecycler.setLayoutManager(layoutManager);
        imagesRecycler.setAdapter(imageAdapter);

        albumRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.setAdapter(albumAdapter);

        imagesRecycler.getLayoutManager().scrollToPosition(0);

        imageAlbumRecycler.setLayoutManager(new CustomGridLayoutManager(getApplicationContext()));
        imageAlbumRecycler.setItemAnimator(new DefaultItemAnimator());
        imageAlbumRecycler.setAdapter(imageAlbumAdapter);

    }

    /**
     * Each adapter's listener is replaced here, so the adapters from setupViews must already
     * exist.
     */
    public void setListeners() {
        doneButton.setOnClickListener(new DoneClickListener(this));

        albumAdapter.listener = new AdapterRefreshCallback(this);

        imageAlbumAdapter.listener = new ListUpdateCallback(this);

        imageAdapter.listener = new DoneButtonUpdateCallback(this);
    }

    public void onDoneClicked() {
        Log.e("checkdoneclick", "" + app.pendingItems.size());

        // Nothing picked shows a toast, and a count above the shared limit returns without action.
        // Otherwise the pending items are split into cropped and uncropped ones.
        if (app.pendingItems.size() == 0) {
            Toast.makeText(this, getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
        } else if (app.pendingItems.size() > RenriLinMyApplication.maxItemCount) {
            return;
        } else {
            // The old cropped list is copied before photoItems is cleared, so matches can still be
            // found while photoItems is rebuilt in pending-item order.
            ArrayList<CroppedImageItem> croppedRestoreList = new ArrayList(RenriLinMyApplication.photoItems);
            boolean isCropped;
            RenriLinMyApplication.photoItems.clear();
            int count = 0;
            for (ImageItem imageItem : app.pendingItems) {
                isCropped = false;
                int cropIndex = -1;
                // A match is found by comparing URI strings, ignoring case; the first match wins.
                for (int k = 0; k < croppedRestoreList.size(); k++) {
                    CroppedImageItem croppedImageItem = croppedRestoreList.get(k);
                    if (imageItem.uri.toString().equalsIgnoreCase(croppedImageItem.uri.toString())) {
                        isCropped = true;
                        cropIndex = k;
                        break;
                    }
                }
                Log.e("isCropped", "  " + isCropped);
                // Uncropped items extend the path and index strings, and cropped ones are carried
                // over unchanged.
                if (!isCropped) {
                    if (selectedPaths == null) {
                        sequence = "" + count;
                        selectedPaths = imageItem.uri.toString();
                    } else {
                        sequence = sequence + RenriLinMyApplication.pathSeparator + count;
                        selectedPaths = selectedPaths + RenriLinMyApplication.pathSeparator + imageItem.uri;
                    }
                } else {
                    RenriLinMyApplication.photoItems.add(croppedRestoreList.get(cropIndex));
                }
                // count advances for every item, so sequence records positions within the whole
                // pending list.
                count++;
            }
            // Cut modes other than 0 and 3 skip cropping: the raw paths go to Unity and the method
            // ends.
            if (cutMode != 0 && cutMode != 3) {
                UnityPlayer.UnitySendMessage("SelectImage", "GetSelectedImgPath", selectedPaths);
                selectedPaths = null;
                return;
            }
            // No uncropped items were collected, so the result is built from already-cropped
            // files.
            if ((selectedPaths == null) || (selectedPaths != null && selectedPaths.equals(""))) {
                String arraySeq = null;
                if (RenriLinMyApplication.photoItems.size() == 0) {
                    Toast.makeText(this, getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
                } else {
                    // Only cropped entries whose file still exists are joined, separated by "?".
                    for (int i = 0; i < RenriLinMyApplication.photoItems.size(); i++) {
                        if (RenriLinMyApplication.photoItems.get(i).path!=null && new File(RenriLinMyApplication.photoItems.get(i).path).exists()) {
                            if (arraySeq == null)
                                arraySeq = RenriLinMyApplication.photoItems.get(i).path;
                            else
                                arraySeq = arraySeq + "?" + RenriLinMyApplication.photoItems.get(i).path;
                        }
                    }
                    // If no cropped file exists, the pending URIs joined by the path separator are
                    // used instead.
                    if (arraySeq == null) {
                        for (ImageItem imageItem : app.pendingItems) {
                            if (arraySeq == null) {
                                arraySeq = imageItem.uri.toString();
                            } else {
                                arraySeq = arraySeq + RenriLinMyApplication.pathSeparator + imageItem.uri;
                            }
                        }
                    }
                    Log.e("ArraySeq", "as : " + arraySeq);
                    Log.d("Theme", "Path : " + arraySeq);
                    String Function = "";
                    // With loadWholeData false the method name is reselectImage. With it true, a
                    // limit of 50 also gives reselectImage and any other limit gives ChangeImages.
                    if (!RenriLinMyApplication.loadWholeData) {
                        Function = "reselectImage";
                    } else {
                        if (RenriLinMyApplication.maxItemCount != 50)
                            Function = "ChangeImages";
                        else
                            Function = "reselectImage";
                    }
                    UnityPlayer.UnitySendMessage("LoadSlideshowBundle", Function, arraySeq);
                    UnityPlayer.UnitySendMessage("TemplateLoader", "DeactivateLoadingPanel", "");
                    try {
                        // The shared reference is set to this activity in onCreate, so this closes
                        // the picker; any failure is only logged.
                        if (RenriLinMyApplication.selectionActivity != null)
                            RenriLinMyApplication.selectionActivity.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // A limit of 50 crops in a dialog on this screen. Any other limit starts another
                // activity with the same data and finishes this one.
                if (RenriLinMyApplication.maxItemCount == 50) {
                    String path = selectedPaths;
                    String seq = sequence;
                    ImageCropDialog dialog = new ImageCropDialog();
                    Bundle data = new Bundle();
                    data.putString("path", path);
                    data.putInt("height", hight);
                    data.putInt("width", width);
                    data.putString("seq", seq);
                    data.putBoolean("isFromStore", isFromStore);
                    data.putString("UniqueIDNo", UniqueIDNo);
                    dialog.setArguments(data);
                    dialog.show(getSupportFragmentManager(), "CustomCropDialog");
                } else {
                    String path = selectedPaths;
                    Intent intent = new Intent(this, DataManager.class);
                    intent.putExtra("path", path);
                    intent.putExtra("seq", sequence);
                    intent.putExtra("height", hight);
                    intent.putExtra("width", width);
                    // hw packs the size as {height, width}.
                    intent.putExtra("hw", new int[]{hight, width});
                    intent.putExtra("isFromStore", isFromStore);
                    intent.putExtra("UniqueIDNo", UniqueIDNo);
                    startActivity(intent);
                    finish();
                }
                // Cleared so the next press starts a fresh path string; sequence restarts too,
                // because it is reassigned whenever selectedPaths is null.
                selectedPaths = null;
            }
        }
    }

    //===================== Background Tasks =======================
    public final class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shared with ReloadAlbumsTask and is created once by whichever
            // task runs first.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ImageSelectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The gallery scan runs off the main thread; the views are built only after it, in
            // onPostExecute.
            app.loadGalleryImages();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Views and listeners are set up only when at least one folder was found. An empty
                // result or any exception shows a toast and leaves through onBackPressed.
                if (app.getFolderMap() != null && app.getFolderMap().size() > 0) {
                    setupViews();
                    setListeners();
                } else {
                    Toast.makeText(ImageSelectionActivity.this, "No Images Found!", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            } catch (Exception e) {
                Toast.makeText(ImageSelectionActivity.this, "No Images Found!", Toast.LENGTH_SHORT).show();
                onBackPressed();
                e.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

    public final class ReloadAlbumsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ImageSelectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            app.loadGalleryImages();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (albumAdapter != null) {
                    // Album names are rebuilt from the fresh folder map, sorted ignoring case, and
                    // then the adapter moves its preferred albums to the front.
                    albumAdapter.albumNames = new ArrayList(app.getFolderMap().keySet());
                    Collections.sort(albumAdapter.albumNames, new CaseInsensitiveComparator());
                    albumAdapter.pinPreferredAlbums();
                    // If the chosen folder is gone, the first album is selected. With no albums
                    // the get throws, and the exception is only logged.
                    if (!albumAdapter.albumNames.contains(app.getSelectedFolder())) {
                        try {
                            app.setSelectedFolder(albumAdapter.albumNames.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    albumAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A grid adapter that was never built is created here before the refresh.
                if (imageAlbumAdapter != null) {
                    imageAlbumAdapter.notifyDataSetChanged();
                } else {
                    imageAlbumAdapter = new FolderAdapter(ImageSelectionActivity.this);
                    imageAlbumAdapter.notifyDataSetChanged();

                }

                if (imageAdapter != null || imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.e("ImageSelectionActivity", "errorCode : " + e.getMessage());
                e.printStackTrace();
            }

            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bl_image_select_activity_ss);

        // Publishing this instance lets onDoneClicked finish it through the shared reference.
        RenriLinMyApplication.selectionActivity = this;

        app = RenriLinMyApplication.instance;

        // NoOfImages may arrive as a string or an int. The string is parsed first, and if that
        // throws (for example, the extra is absent or stored as an int), the int extra is read
        // with a default of 1.
        try {
            imgLimit = Integer.parseInt(getIntent().getStringExtra("NoOfImages"));
            isFromStore = getIntent().getBooleanExtra("isFromStore", false);
            UniqueIDNo = getIntent().getStringExtra("UniqueIDNo");
        } catch (Exception e) {
            imgLimit = getIntent().getIntExtra("NoOfImages", 1);
            isFromStore = getIntent().getBooleanExtra("isFromStore", false);
            UniqueIDNo = getIntent().getStringExtra("UniqueIDNo");
        }
        // This shared limit drives the checks in onDoneClicked and the minimum-count rule in the
        // fragment's done handler.
        RenriLinMyApplication.maxItemCount = imgLimit;
        fromPreview = getIntent().hasExtra("extra_from_preview");

        hight = getIntent().getIntExtra("hight", 640);
        width = getIntent().getIntExtra("width", 520);
        cutMode = getIntent().getIntExtra("isCut", 0);

        Log.e("GridHeight", hight + ":::::" + width);
        albumRecycler = findViewById(R.id.rvAlbum);
        imageAlbumRecycler = findViewById(R.id.rvImageAlbum);
        imagesRecycler = findViewById(R.id.rvImages);
        RelativeLayout root_layout = findViewById(R.id.root_layout);
        doneButton = findViewById(R.id.btnDone);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // The views are built only after this task finishes, so the adapters stay null until then.
        new LoadImagesTask().execute();
    }

    static {
        new ArrayList();
    }
}
