/*
 * Shows a non-cancelable dialog offering Crop, Skip and Close for the media items held in the
 * shared ItemCache singleton. Crop and Close only clear two static flags on the application class
 * and dismiss. Skip scans the cached items for entries that have a path but no thumbnail, and
 * launches the crop activity with their separator-joined paths and list positions. If no item
 * needs cropping, it instead builds one message from the selected items and sends it to the Unity
 * "SpawnManager" object. The context stored in onAttach is what the crop intent is built from.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.binding.CropDialogBinding;
import app.clicks.ItemCache;
import app.clicks.MediaItem;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.simplecrop.RenriLinSampleCropImageActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import ui.DialogBuilder;

import java.util.ArrayList;

public class CropImageDialogFragment extends DialogFragment implements View.OnClickListener {

    public CropDialogBinding binding;
    /**
     * Set in onAttach, so it is non-null whenever a click can arrive, and it is the origin of the
     * crop activity intent.
     */
    public Context context;
    /**
     * Item paths joined by the application's path separator during a Skip click; null means no
     * item has matched yet.
     */
    public String paths;
    /**
     * List positions of the items in paths, joined with the same separator, so the nth entry of
     * each string refers to the same item.
     */
    public String sequence;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder dialogBuilder1 = new DialogBuilder(requireContext());
        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View view1 = inflater1.inflate(R.layout.bl_fragment_crop_images_dialog, null);
        dialogBuilder1.setView(view1);
        binding = CropDialogBinding.bind(view1);

        binding.btnCrop.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        final Dialog dialog = dialogBuilder1.create();
        // The dialog and the fragment (in onCreate) are both made non-cancelable, so the dialog
        // closes only through one of its three buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public void dismissDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Sizes the window to its content and dims the activity behind it at 0.9, nearly
            // opaque; the window must exist, so this runs in onStart after the dialog is created.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View view) {

        // Crop and Close share one path: clear the trim and video-processing flags, then dismiss.
        if (view == binding.btnCrop || view == binding.ivClose) {
            RenriLinMyApplication.isTrimEnabled = false;
            RenriLinMyApplication.isProcessingVideo = false;

            dismissDialog();

            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
        } else if (view == binding.btnSkip) {
            RenriLinMyApplication.isTrimEnabled = false;

            ArrayList<MediaItem> items = ItemCache.instance.items;
            // Counts every item, matched or not, so sequence holds positions in the full list: for
            // items [p0 with no thumbnail, one with a thumbnail, p2 with no thumbnail], sequence
            // is "0", separator, "2".
            int buttonCount = 0;
            for (MediaItem item : items) {
                if (item.thumbnailPath.isEmpty() && !item.path.isEmpty()) {

                    // The first match starts both strings and later matches append a separator
                    // plus the value; with the example above, paths becomes "p0", separator, "p2".
                    if (paths == null) {
                        sequence = buttonCount + "";
                        paths = item.path.toString();
                    } else {
                        sequence += RenriLinMyApplication.pathSeparator + buttonCount;
                        paths += RenriLinMyApplication.pathSeparator + item.path;
                    }
                }
                buttonCount++;
            }
            if (paths != null) {
                RenriLinMyApplication.isVideoPlaying = true;

                Intent intent;
                intent = new Intent(context, RenriLinSampleCropImageActivity.class);
                intent.putExtra("path", paths);
                intent.putExtra("seq", sequence);
                intent.putExtra("hw", new int[]{1280, 720});
                startActivity(intent);
                // Reset so the next Skip starts empty; sequence needs no reset because the first
                // match overwrites it.
                paths = null;


            } else {
                // Runs only when no item needed cropping.
                sendDataToUnity();
            }

            // Both Skip branches end here, so the dialog closes whether the crop activity or Unity
            // took over.
            dismissDialog();
        }
    }

    /**
     * Copies the cache into pendingItems, updates snapshot entries item by item, sends the
     * selected items to Unity as one string, and then refreshes the category list.
     */
    private void sendDataToUnity()
    {
        ArrayList<MediaItem> items11 = ItemCache.getInstance().items;
        // Cleared first so pendingItems holds exactly the current item list rather than growing
        // with every call.
        ItemCache.getInstance().pendingItems.clear();
        ItemCache.getInstance().pendingItems.addAll(items11);

        try {
            // Entries are "index?thumbnail?duration", separated by '#'
            StringBuilder sb = new StringBuilder();
            for (MediaItem item : items11) {
                // A selected item is added to the message only when its thumbnail path is
                // non-empty, but it reaches the snapshot replacement below either way.
                if (item.selected) {
                    if (!item.thumbnailPath.isEmpty() || !item.thumbnailPath.equalsIgnoreCase("")) {
                        sb.append(item.index);
                        sb.append("?").append(item.thumbnailPath).append("?").append(item.duration);
                        sb.append("#");
                    }
                } else {
                    // An unselected item with duration "-1" gets a placeholder snapshot entry with
                    // duration "0", and Unity is told to delete that index; the continue stops it
                    // from also being stored as itself.
                    if (item.duration.equalsIgnoreCase("-1")) {
                        MediaItem local1 = new MediaItem();
                        local1.setIndex(item.index);
                        local1.setDuration("0");
                        ItemCache.getInstance().replaceSnapshotItem(item.index, local1);
                        UnityPlayer.UnitySendMessage("SpawnManager", "deletePhotoSetDefault", String.valueOf(item.index));
                    }
                    continue;
                }
                ItemCache.getInstance().replaceSnapshotItem(item.index, item);
            }
            String s = sb.toString();
            // Drops the trailing '#', so "0?t0?5#2?t2?3#" becomes "0?t0?5#2?t2?3".
            if (!sb.toString().isEmpty())
                s = s.substring(0, s.length() - 1);
            if (!s.isEmpty())
                UnityPlayer.UnitySendMessage("SpawnManager", "setMultipleImagesAndVideo", s);

            // With no selected item to send, the theme resumes on the Unity activity instead.
            if (s.isEmpty())
                RenriLinMyApplication.unityPlayerActivity.resumeTheme();

            // Runs whether or not a message was sent; an exception earlier in the block skips it,
            // and snapshot changes already made stay in place.
            RenriLinMyApplication.unityPlayerActivity.setupCategoryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the crop intent, which is built from this context rather than from
        // requireActivity().
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
