/*
 * Drives an image picker screen: once the view exists it reads the requested image count from the
 * arguments, loads the device gallery on a background task, and then builds three lists: a
 * horizontal folder strip, an image grid and a horizontal strip of picked slots. Folder data,
 * pending picks and cropped results live in the shared application singleton, so the adapters and
 * this fragment read and write the same collections. After a pause, resuming reloads the gallery
 * and refreshes the existing adapters instead of rebuilding them. The done button turns the
 * pending picks into a crop screen launch, a crop-mode dialog, or a path string sent to the Unity
 * player before the host activity finishes.
 */
package app.gallery.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.foldergallery.activity.SampleCropActivity;
import com.renrilin.partical.foldergallery.view.CustomGridLayoutManager;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import model.CroppedImageItem;
import model.ImageItem;
import photo.picker.FolderAdapter;
import photo.picker.PhotoAdapter;
import photo.picker.SelectedAdapter;

/**
 * Main fragment that hosts the gallery picker: album folder list, image grid,
 * selected-image preview strip, and the "done" (crop) button.
 */
public class ImageSelectFragment extends Fragment {

    // region UI Views
    public RecyclerView albumRecycler, imageAlbumRecycler, imagesRecycler;
    /**
     * Inflated view kept from onCreateView so onViewCreated and the static setup helpers can look
     * up children by id.
     */
    public View rootView;
    public TextView totalImagesText;
    public ImageButton doneButton;
    /**
     * Created lazily by whichever task runs first and reused by later tasks; each task shows it
     * before loading and dismisses it afterwards.
     */
    public ProgressDialog progressDialog;

    // region State
    public boolean needsReload = false;
    /**
     * Derived from the number of pending picks: the last slot index when every slot is filled,
     * otherwise the index of the first free slot; for example 2 picks out of 5 gives 2, and 5 out
     * of 5 gives 4.
     */
    public int lastPosition = 0;
    /**
     * Collects the URIs of picks that have no earlier crop, joined with the application path
     * separator; null means nothing has been collected yet.
     */
    public String selectedPaths;
    /**
     * Pick indexes matching selectedPaths, joined with the same separator, so the crop screen
     * knows which slot each path fills.
     */
    public String sequence;
    /**
     * Number of slots requested through the NoOfImages argument; stays 0 when no arguments were
     * passed.
     */
    public int imageCount;
    /**
     * Sent with outputHeight to the crop screen as the hw extra; both are set only when arguments
     * are present.
     */
    public int outputWidth;
    public int outputHeight;

    // region Data
    public Context context;
    /**
     * Application singleton holding the folder map, the selected folder, the pending picks and the
     * cropped items.
     */
    public RenriLinMyApplication app;
    public FolderAdapter albumAdapter;
    public PhotoAdapter imageAlbumAdapter;
    public SelectedAdapter selectedImagesAdapter;
    /**
     * One entry per slot, null for an empty slot; populateImages fills it from the pending picks.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<>();

    public static final int MAX_SELECTION_FLAG = 0;
    // end region

    /**
     * region 1) Fragment lifecycle (onAttach, onCreateView, onViewCreated)
     *
     * 2) Background tasks (LoadImagesTask, RefreshAlbumsTask)
     *
     * 3) Setup (populateImages, bindListeners)
     *
     * 4) User actions (onDoneClicked)
     */

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and adapters, all of which are created later than attach.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated view in rootView; onViewCreated and the setup helpers rely on it
        // being set.
        return rootView = inflater.inflate(R.layout.bl_image_select_activity, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        app = RenriLinMyApplication.instance;
        BaseBundle args = this.getArguments();
        if (args != null) {
            // NoOfImages may arrive as a string or as an int: parsing the string first covers the
            // string case, and when the key holds an int getString returns null, parseInt throws,
            // and getInt reads it, with 1 if neither works.
            try {
                String imageCountStr = args.getString("NoOfImages");
                imageCount = Integer.parseInt(imageCountStr);
            } catch (Exception e) {
                imageCount = args.getInt("NoOfImages", 1);
            }
            // Stored statically so onDoneClicked and any other reader of the static field check
            // the same maximum.
            RenriLinMyApplication.maxItemCount = imageCount;
            outputWidth = 640;
            outputHeight = 520;
        }
        albumRecycler = rootView.findViewById(R.id.rvAlbum);
        imageAlbumRecycler = rootView.findViewById(R.id.rvImageAlbum);
        imagesRecycler = rootView.findViewById(R.id.rvImages);
        RelativeLayout rootLayout = rootView.findViewById(R.id.root_layout);
        doneButton = rootView.findViewById(R.id.btnDone);
        totalImagesText = rootView.findViewById(R.id.txtTotalImages);
        rootView.findViewById(R.id.llAdContainer).setVisibility(View.GONE);
        // The load starts only after every view field is looked up, because onPostExecute passes
        // the fragment to populateImages, which uses those fields.
        new LoadImagesTask().execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    // end region

    // region LoadImagesTask
    /**
     * Loads the gallery images in the background, then sets up the lists.
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            // Runs on the main thread before the load; the dialog is not cancelable, so back
            // cannot dismiss it while loading.
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Fills the application's gallery data off the main thread; the task returns nothing
            // because onPostExecute reads the result back from the application object.
            app.loadGalleryImages();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // An absent or empty folder map means no images, and then the lists are never
                // built and no listeners are bound.
                if (app.getFolderMap() == null || app.getFolderMap().size() <= 0) {
                    Toast.makeText(context, "No Images Found!", Toast.LENGTH_SHORT).show();
                } else {
                    // populateImages must run before bindListeners, because bindListeners attaches
                    // callbacks to the adapters that populateImages creates.
                    populateImages(ImageSelectFragment.this);
                    bindListeners(ImageSelectFragment.this);
                }
            } catch (Exception e) {
                // Any failure while building the lists is reported the same way as an empty
                // gallery.
                Toast.makeText(context, "No Images Found!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // Reached on every path, including after an exception, so the dialog never stays up.
            progressDialog.dismiss();
        }
    }
    // end region

    // region RefreshAlbumsTask
    /**
     * Reloads the gallery data and refreshes every adapter.
     */
    public final class RefreshAlbumsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.please_wait));
            }
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(Void... params) {
            // Reloads the gallery so that changes made while the screen was paused show up in the
            // lists.
            app.loadGalleryImages();
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The adapter is null when the first load found no images, so the folder list is
                // refreshed only if it was built.
                if (albumAdapter != null) {
                    // Folder names are rebuilt from the map keys, sorted case-insensitively, and
                    // then moveFavoritesToTop reorders them.
                    albumAdapter.folders = new ArrayList<>(app.getFolderMap().keySet());
                    Collections.sort(albumAdapter.folders, new CaseInsensitiveComparator2());
                    albumAdapter.moveFavoritesToTop();
                    // If the previously selected folder is gone, the first folder becomes
                    // selected; with an empty list get(0) throws, which is caught and leaves the
                    // selection unchanged.
                    if (!albumAdapter.folders.contains(app.getSelectedFolder())) {
                        try {
                            app.setSelectedFolder(albumAdapter.folders.get(0));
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
                if (imageAlbumAdapter != null) {
                    imageAlbumAdapter.notifyDataSetChanged();
                } else {
                    imageAlbumAdapter = new PhotoAdapter(ImageSelectFragment.this);
                    imageAlbumAdapter.notifyDataSetChanged();
                }
                if (selectedImagesAdapter != null) {
                    if (selectedImagesAdapter != null) {
                        selectedImagesAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                Log.e("ImageSelectionActivity", "errorCode : " + e.getMessage());
                e.printStackTrace();
            }
            // Dismissed after both refresh blocks, whatever either of them threw.
            progressDialog.dismiss();
        }
    }
    // end region

    // Constructor
    public ImageSelectFragment() {
    }

    // region 3) Setup (populateImages, bindListeners)
    public static void populateImages(final ImageSelectFragment fragment) {
        Log.e("printdata", "" + fragment.app.pendingItems.size());
        // Adds one empty slot for each requested image.
        for (int i = 0; i < fragment.imageCount; i++) {
            fragment.selectedUris.add(null);
        }
        // Populate selectedUris from pending items
        for (int i = 0; i < fragment.app.pendingItems.size(); i++) {
            Log.e("printdata", fragment.app.pendingItems.get(i).uri.toString());
            // Recomputed on every iteration, but it depends only on the total number of pending
            // picks, so the final value is the same each time.
            if (fragment.app.pendingItems.size() == fragment.imageCount) {
                fragment.lastPosition = fragment.imageCount - 1;
            } else {
                fragment.lastPosition = fragment.app.pendingItems.size();
            }
            // Picks fill slots in order from index 0; this assumes there are no more picks than
            // imageCount, since set past the slots added above throws IndexOutOfBoundsException.
            fragment.selectedUris.set(i, fragment.app.pendingItems.get(i).uri);
        }
        int count = 0;
        for (Uri uri : fragment.selectedUris) {
            Log.e("Couterr", count + "");
            if (uri != null) {
                count++;
            }
        }
        fragment.doneButton.setBackground(fragment.getResources().getDrawable(R.drawable.bl_gradient_btn_bg));

        // region Initialize adapters
        fragment.albumAdapter = new FolderAdapter(fragment.context);
        // The grid and strip adapters receive the fragment itself, while the folder adapter gets
        // only a context.
        fragment.imageAlbumAdapter = new PhotoAdapter(fragment);
        fragment.selectedImagesAdapter = new SelectedAdapter(fragment);

        // Selected images strip
        LinearLayoutManager lm = new LinearLayoutManager(fragment.context);
        // The picked-slot strip scrolls horizontally, like the folder list below.
        lm.setOrientation(RecyclerView.HORIZONTAL);
        fragment.imagesRecycler.setLayoutManager(lm);
        fragment.imagesRecycler.setAdapter(fragment.selectedImagesAdapter);

        // Album list
        fragment.albumRecycler.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false));
        fragment.albumRecycler.setItemAnimator(new DefaultItemAnimator());
        fragment.albumRecycler.setAdapter(fragment.albumAdapter);

        // Starts the picked-slot strip at its first slot.
        fragment.imagesRecycler.getLayoutManager().scrollToPosition(0);

        // Image grid
        fragment.imageAlbumRecycler.setLayoutManager(new CustomGridLayoutManager(fragment.context));
        fragment.imageAlbumRecycler.setItemAnimator(new DefaultItemAnimator());
        fragment.imageAlbumRecycler.setAdapter(fragment.imageAlbumAdapter);
        // end region
    }

    /**
     * Wires the done button and the three adapter callbacks, each holding the fragment to call
     * back into; populateImages must have created the adapters first, or these assignments throw
     * NullPointerException.
     */
    public static void bindListeners(final ImageSelectFragment fragment) {
        fragment.doneButton.setOnClickListener(new DoneClickListener2(fragment));
        fragment.albumAdapter.listener = new AdapterRefreshCallback2(fragment);
        fragment.imageAlbumAdapter.listener = new AlbumUpdateCallback(fragment);
        fragment.selectedImagesAdapter.listener = new CountUpdateCallback(fragment);
    }
    // end region

    // region 4) User actions (onDoneClicked)
    public final void onDoneClicked() {
        // Works on the shared pending list itself rather than a copy.
        ArrayList<ImageItem> pendingItems = app.pendingItems;
        Log.e("checkdoneclick", "" + pendingItems.size());
        Context toastContext;
        String message;
        // An empty pick list ends at the please-select toast at the bottom; more picks than the
        // limit return at the size check without a message.
        if (pendingItems.size() != 0) {
            if (pendingItems.size() <= RenriLinMyApplication.maxItemCount) {
                // Earlier crops are copied before photoItems is cleared, so photoItems is rebuilt
                // in pick order from only those crops whose image is still picked.
                ArrayList<CroppedImageItem> previousCropped = new ArrayList<>(RenriLinMyApplication.photoItems);
                RenriLinMyApplication.photoItems.clear();
                int index = 0;
                for (ImageItem item : pendingItems) {
                    // Reuse an earlier crop of the same image if there is one
                    boolean isCropped = false;
                    int croppedIndex = -1;
                    // Matches picks to earlier crops by URI string, ignoring case; the first match
                    // wins.
                    for (int j = 0; j < previousCropped.size(); j++) {
                        if (item.uri.toString().equalsIgnoreCase(previousCropped.get(j).uri.toString())) {
                            croppedIndex = j;
                            isCropped = true;
                            break;
                        }
                    }
                    Log.e("isCropped", "  " + isCropped);
                    if (!isCropped) {
                        // A pick without a crop adds its URI to selectedPaths and its pick index
                        // to sequence; for picks A, B, C where only B was cropped before, the
                        // paths become A, separator, C and the sequence becomes 0, separator, 2.
                        if (selectedPaths == null) {
                            sequence = "" + index;
                            selectedPaths = item.uri.toString();
                        } else {
                            sequence = sequence + RenriLinMyApplication.pathSeparator + index;
                            selectedPaths = selectedPaths + RenriLinMyApplication.pathSeparator + item.uri;
                        }
                    } else {
                        RenriLinMyApplication.photoItems.add(previousCropped.get(croppedIndex));
                    }
                    // Counts every pick, cropped or not, so sequence keeps each path's original
                    // slot.
                    index++;
                }
                String paths = null;
                // If any pick still needs a crop, the user goes on to cropping; otherwise every
                // pick already has a crop and the result is sent to the Unity player.
                if (selectedPaths != null && !selectedPaths.equals("")) {
                    // When the limit equals 50, a dialog offers automatic or manual cropping, and
                    // both button listeners receive the dialog.
                    if (RenriLinMyApplication.maxItemCount == 50) {
                        // Let the user choose between automatic and manual cropping
                        String pathsToCrop = selectedPaths;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppAlertDialogExit);
                        View dialogView = getLayoutInflater().inflate(R.layout.bl_custom_crop_dialog, null);
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        TextView titleText = dialogView.findViewById(R.id.tvMainTitle);
                        Button autoCropButton = dialogView.findViewById(R.id.btnAutoCropDialog);
                        Button manualCropButton = dialogView.findViewById(R.id.btnManualCropDialog);
                        autoCropButton.setOnClickListener(new SelectionDoneListener(this, dialog));
                        // pathsToCrop was captured before selectedPaths is reset below, so the
                        // manual-crop listener keeps the list.
                        manualCropButton.setOnClickListener(new CropClickListener(this, pathsToCrop, dialog));
                        dialog.show();
                    } else {
                        // For any other limit the crop screen starts directly with the paths,
                        // their slot indexes and the output size, and the host activity is
                        // finished.
                        Intent intent = new Intent(context, SampleCropActivity.class);
                        Log.d("TagSequence", "Sequence->" + sequence);
                        intent.putExtra("path", selectedPaths);
                        intent.putExtra("seq", sequence);
                        intent.putExtra("hw", new int[]{outputWidth, outputHeight});
                        startActivity(intent);
                        ((Activity) context).finish();
                    }
                    // Cleared so the next done click starts a fresh list; sequence is not cleared,
                    // but it restarts whenever selectedPaths is null.
                    selectedPaths = null;
                    return;
                }
                Log.d("TagTTT", "else done");
                // photoItems now holds the reused crops; if it is empty there is nothing to send,
                // and the please-select toast is shown.
                if (RenriLinMyApplication.photoItems.size() != 0) {
                    // Cropped file paths that still exist on disk are joined with a question mark.
                    for (int i = 0; i < RenriLinMyApplication.photoItems.size(); i++) {
                        String croppedPath = RenriLinMyApplication.photoItems.get(i).path;
                        if (croppedPath != null && new File(croppedPath).exists()) {
                            paths = paths == null ? croppedPath : paths + "?" + croppedPath;
                        }
                    }
                    // If none of the cropped files exist, the picked URIs are sent instead, joined
                    // with the application separator.
                    if (paths == null) {
                        for (ImageItem item : app.pendingItems) {
                            if (paths == null) {
                                paths = item.uri.toString();
                                continue;
                            }
                            paths = paths + RenriLinMyApplication.pathSeparator + item.uri;
                        }
                    }
                    Log.e("ArraySeq", "as : " + paths);
                    Log.d("Theme", "Path : " + paths);
                    // With loadWholeData set, a JSON payload built from the paths is sent only
                    // when the limit is 6 or less, and nothing is sent for larger limits before
                    // finishing; without it, limits up to 6 send ChangeImages to the template
                    // loader and larger limits feed the slideshow receiver.
                    if (RenriLinMyApplication.loadWholeData) {
                        if (RenriLinMyApplication.maxItemCount <= 6) {
                            UnityPlayer.UnitySendMessage("TemplateLoader", "LoadWholeData",
                                    RenriLinMyApplication.instance.buildUnityJson(context, paths, "", "", ""));
                        }
                    } else if (RenriLinMyApplication.maxItemCount <= 6) {
                        UnityPlayer.UnitySendMessage("TemplateLoader", "ChangeImages", paths);
                    } else {
                        UnityPlayer.UnitySendMessage("ImageTransection", "LoadImagesForSlideshow", paths);
                    }
                    ((Activity) context).finish();
                    return;
                }
                Toast.makeText(context, getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
                return;
            }
            if (pendingItems.size() > RenriLinMyApplication.maxItemCount) {
                return;
            }
            toastContext = context;
            message = getString(R.string.selected) + RenriLinMyApplication.maxItemCount + getString(R.string.img);
        } else {
            toastContext = context;
            message = getString(R.string.please_select_image);
        }
        Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
    }
    // end region

    // region Reload after returning to the screen
    @Override
    public final void onPause() {
        super.onPause();
        // Marks that the gallery may have changed while the screen was hidden.
        needsReload = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TagResume", "Val->" + needsReload);
        // The flag is cleared before the refresh starts, so one resume triggers one reload; the
        // first resume after creation does not reload, because the flag starts false and
        // onViewCreated already loads.
        if (needsReload) {
            needsReload = false;
            new RefreshAlbumsTask().execute();
        }
    }
    // end region
}
