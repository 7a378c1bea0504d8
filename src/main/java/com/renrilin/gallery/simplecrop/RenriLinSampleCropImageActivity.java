/*
 * Crops a list of images one at a time in an embedded crop fragment, then hands the saved results
 * to Unity. onCreate splits the "path" extra into URIs, picks the target size from the orientation
 * mode and starts the first crop; the done button asks the fragment to crop and save. The result
 * comes back through onCropFinished or onActivityResult to handleCropResult, which stores
 * outputUri and runs SaveImageTask to copy the crop into a temp folder and mark matching ItemCache
 * items. Its onPostExecute either starts the next crop or, after the last one, builds the Unity
 * message, notifies the other activities and finishes. currentIndex, imageUris, outputUri and the
 * ItemCache item lists are shared across these steps.
 */
package com.renrilin.gallery.simplecrop;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import config.AppConfig;
import app.crop.CropFragmentCallback;
import app.crop.CropImageHolder;
import app.crop.CropRequest;
import app.util.UriUtils;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class RenriLinSampleCropImageActivity extends BaseActivity implements CropFragmentCallback, View.OnClickListener {
    /**
     * Filled in onCreate from the "path" extra; currentIndex picks the entry that is being cropped
     * and saved.
     */
    public Uri[] imageUris;
    /**
     * Advanced only in SaveImageTask.onPostExecute, and set back to the last index once every
     * image is done.
     */
    public int currentIndex = 0;

    public ImageView ivBack;
    public ImageView ivDone;
    public ImageView ivLoader;

    public CropImageHolder cropFragment;
    /**
     * Set by onLoadingChanged; onBackPressed ignores back while it is true.
     */
    public boolean isCropping;
    /**
     * Set by handleCropResult just before SaveImageTask runs; the task reads the cropped file from
     * it.
     */
    public Uri outputUri;
    /**
     * Ends with a separator, so createOutputPath can append a file name directly, giving the app
     * folder plus "CropTempImg/" and the name.
     */
    public String tempDirPath;
    /**
     * Defaults to 720 by 1280; onCreate sets the pair again from the orientation mode before the
     * first crop starts.
     */
    public int targetWidth = 720;
    public int targetHeight = 1280;


    /**
     * Writes JPEG format, quality 100, hidden bottom controls and a fixed (not free-style) crop
     * into the request's options and returns the same request it was given.
     */
    public final CropRequest configureCrop(CropRequest uCrop) {
        final Bundle options = new Bundle();
        options.putString("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        options.putInt(
                "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionQuality",
                100
        );
        options.putBoolean(
                "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.HideBottomControls",
                true
        );

        options.putBoolean(
                "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.FreeStyleCrop",
                false
        );

        // putAll replaces any value already stored under the same key in the request's options.
        uCrop.options.putAll(options);
        return uCrop;
    }

    /**
     * Applies the target aspect ratio and the maximum result size.
     */
    public final CropRequest applySize(CropRequest uCrop) {
        /**
         * Lock the aspect ratio to the target size
         */
        try {
            // With the defaults the ratio passed is 720 to 1280, that is 9:16; in the square mode
            // it is 720 to 720, that is 1:1.
            float h = targetWidth;
            float w = targetHeight;
            if (h > 0 && w > 0) {
                uCrop.withAspectRatio(h, w);
            }
        } catch (NumberFormatException e) {
            String.format("Number please: %s", e.getMessage());
        }

        /**
         * Set maximum size of result image
         */
        try {
            int h = targetWidth;
            int w = targetHeight;
            // Sizes of 10 or less skip the limit; with 720 and 1280 the result is capped at 720 by
            // 1280.
            if (h > 10 && w > 10) {
                uCrop.withMaxResultSize(h, w);
            }
        } catch (NumberFormatException e) {
            e.toString();
        }

        return uCrop;
    }

    /**
     * Every crop writes to the same fixed name in the cache directory, so each result has to be
     * copied out by SaveImageTask before the next crop starts, which onPostExecute ensures by
     * starting it only afterwards.
     */
    public final void startCrop(Uri uri) {
        try {
            String extension = getFileExtension(this, uri);
            // A "heic" source keeps a .heic destination name; every other extension, and a null
            // one, gets .jpg.
            String destinationFileName = extension != null && extension.equals("heic") ? "SampleCropImage.heic" : "SampleCropImage.jpg";
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
            // applySize and configureCrop both change the same request object, so the request
            // handed to the fragment carries the size limits and the options together.
            CropRequest uCrop = applySize(new CropRequest(uri, destinationUri));
            configureCrop(uCrop);
            startCropFragment(uCrop);
        } catch (NullPointerException e) {
            // A uri without scheme or path leaves the crop unstarted.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content URIs are mapped from their MIME type to an extension; any other URI takes the
     * extension from its path, so "/x/pic.jpg" gives "jpg". A null scheme throws here, which
     * startCrop catches.
     */
    public final String getFileExtension(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    public final void startCropFragment(CropRequest uCrop) {
        // The fragment is built from the request's intent extras and kept in cropFragment so the
        // done button can reach it.
        cropFragment = uCrop.getFragment(uCrop.getIntent(this).getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Adds rather than replaces, under the tag "UCropFragment", into the fragment_container
        // view.
        fragmentTransaction.add(R.id.fragment_container,
                cropFragment,
                "UCropFragment");
        fragmentTransaction.commit();

        Bundle args = uCrop.getIntent(this).getExtras();

        args.getInt(
                "com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarCancelDrawable",
                R.drawable.bl_icon_back_white
        );
        args.getString("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarTitleText");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bl_activity_sample_crop_image);
        ivDone = findViewById(R.id.img_btn_done);

        RenriLinMyApplication.Companion companion = RenriLinMyApplication.Companion;
        Objects.requireNonNull(RenriLinMyApplication.instance);
        AlertDialog.Builder builder_custom_progress = new AlertDialog.Builder(RenriLinSampleCropImageActivity.this, R.style.myDialog);

        builder_custom_progress.setView(LayoutInflater.from(RenriLinSampleCropImageActivity.this).inflate(R.layout.bl_custom_progress_view,
                null));
        Dialog dialog = builder_custom_progress.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // The app folder is created first if it is missing, then its CropTempImg subfolder; mkdirs
        // also creates any missing parents.
        tempDirPath = RenriLinMyApplication.appFolderFile.getAbsolutePath() + File.separator;
        if (!RenriLinMyApplication.appFolderFile.exists()) {
            RenriLinMyApplication.appFolderFile.mkdirs();
        }
        tempDirPath = tempDirPath + "CropTempImg" + File.separator;
        File tempDirectoryTemp = new File(tempDirPath);
        if (!tempDirectoryTemp.exists()) {
            tempDirectoryTemp.mkdirs();
        }
        String path = null;
        String seq = null;
        try {
            if (getIntent().hasExtra("path")) {
                path = getIntent().getStringExtra("path");
            }
            if (getIntent().hasExtra("seq")) {
                seq = getIntent().getStringExtra("seq");
            }
            // A missing or empty path shows a toast and closes the activity before any crop is
            // started.
            if (path == null || path.equals("")) {
                Toast.makeText(this, getString(R.string.no_image_found), Toast.LENGTH_SHORT)
                        .show();
                finish();
                return;
            } else {
                // The backslash makes the separator match literally in the regex; a separator of
                // "|" would split "a|b" into two URIs.
                String[] imageUris1 = path.split("\\" + RenriLinMyApplication.pathSeparator);
                imageUris = new Uri[imageUris1.length];
                for (int index = 0; index < imageUris1.length; index++) {
                    imageUris[index] = Uri.parse(imageUris1[index]);
                }
                if (seq != null) {
                    seq.split("\\" + RenriLinMyApplication.pathSeparator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = "0";
        // Mode 0 selects a 720 by 1280 target; any other mode selects 720 by 720.
        if (AppConfig.orientationMode == 0) {
            str = "0";
        } else {
            str = "1";
        }
        switch (str) {
            case "0":
                targetWidth = 720;
                targetHeight = 1280;
                break;
            case "1":
                targetWidth = 720;
                targetHeight = 720;
                break;
        }

        Objects.toString(imageUris[currentIndex]);

        // Only the first image is started here; each later one is started from
        // SaveImageTask.onPostExecute after the previous one is saved.
        startCrop(imageUris[currentIndex]);


        ivLoader = findViewById(R.id.ivLoader);
        // The loader animation runs from the start, and onLoadingChanged shows or hides its view.
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.bl_ucrop_vector_loader_animated);
        ivLoader.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.start();
        }
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Nothing happens until the fragment exists and its check passes; the crop result
                // then arrives through onCropFinished.
                if (cropFragment != null && cropFragment.T()) {
                    cropFragment.cropAndSaveImage();
                }
            }
        });
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    /**
     * Builds tempDirPath + a yyyyMMdd_HHmmss stamp + "_" + index + "_" + extension, dropping the
     * source's base name; image 2 named "photo.jpeg" gives the stamp followed by "_2_.jpeg". The
     * stamp only counts seconds, so the index is what keeps names apart within one second.
     */
    public final String createOutputPath(Uri uri, int imageIndex) {
        try {
            String path = UriUtils.getPath(this, uri);
            String fileName = new File(path).getName();
            // A path with no dot throws StringIndexOutOfBoundsException here; it is not caught in
            // this method, and SaveImageTask catches it.
            String extension = path.substring(path.lastIndexOf("."));
            // PNG sources are re-encoded as JPEG, so they get a .jpg name.
            if (extension.equalsIgnoreCase(".png")) {
                // The name for a PNG source ends in "_.jpg", which matches the JPEG bytes
                // SaveImageTask writes for it.
                return tempDirPath + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + imageIndex + "_" + ".jpg";
            }
            return tempDirPath + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + imageIndex + "_" + fileName.substring(fileName.lastIndexOf("."));
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, to reject data BitmapFactory cannot
     * read, and the second decodes at full size with no downsampling.
     */
    public final Bitmap decodeBitmap(Uri imageUri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options optionsJustBound = new BitmapFactory.Options();
        optionsJustBound.inJustDecodeBounds = true;
        optionsJustBound.inDither = true;
        optionsJustBound.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(inputStream, null, optionsJustBound);
        inputStream.close();
        // A width or height of -1 after the bounds pass means the stream could not be decoded, so
        // null is returned.
        if ((optionsJustBound.outWidth == -1) || (optionsJustBound.outHeight == -1)) {
            return null;
        }
        BitmapFactory.Options optionsDecodeBitmap = new BitmapFactory.Options();
        optionsDecodeBitmap.inDither = true;
        optionsDecodeBitmap.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The stream is opened again because the bounds pass has already consumed the first one.
        inputStream = getContentResolver().openInputStream(imageUri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, optionsDecodeBitmap);
        inputStream.close();
        return bitmap;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Saves the current crop off the UI thread, then on the UI thread either starts the next crop
     * or finishes the whole batch.
     */
    public final class SaveImageTask extends AsyncTask {
        public File outputFile;

        @Override
        public final Object doInBackground(Object[] voids) {
            try {
                // When no output path can be built the copy is skipped, but onPostExecute still
                // moves on to the next image.
                if (createOutputPath(imageUris[currentIndex], currentIndex) != null) {
                    outputFile = new File(createOutputPath(imageUris[currentIndex], currentIndex));
                    imageUris[currentIndex].toString();
                    outputFile.getAbsolutePath();
                    Gson gson = new Gson();
                    gson.toJson(ItemCache.instance.items);
                    // Every cache item whose path equals the source URI string, ignoring case,
                    // gets the new file as its thumbnailPath and is marked selected; duplicates
                    // are all updated.
                    for (int i = 0; i < ItemCache.instance.items.size(); i++) {
                        if (imageUris[currentIndex].toString().equalsIgnoreCase(ItemCache.instance.items.get(i).path)) {
                            MediaItem mediaItem = ItemCache.instance.items.get(i);
                            mediaItem.thumbnailPath = outputFile.getAbsolutePath();
                            mediaItem.selected = true;
                        }
                    }
                    String uriToPath = UriUtils.getPath(RenriLinSampleCropImageActivity.this, imageUris[currentIndex]);
                    // The extension comes from the source path, not the cropped file, so the
                    // choice matches the name createOutputPath produced.
                    String extension = uriToPath.substring(uriToPath.lastIndexOf("."));
                    FileOutputStream out;
                    // PNG sources are decoded from the crop and written again as JPEG at quality
                    // 100; other files are copied byte for byte through FileChannel.transferTo.
                    if (extension.equalsIgnoreCase(".png")) {
                        Bitmap src = decodeBitmap(outputUri);
                        if (src == null) {
                            return null;
                        }
                        out = new FileOutputStream(outputFile);
                        src.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        src.recycle();
                    } else {
                        FileInputStream fileInputStream = new FileInputStream(new File(outputUri.getPath()));
                        out = new FileOutputStream(outputFile);
                        FileChannel inChannel = fileInputStream.getChannel();
                        FileChannel outChannel = out.getChannel();
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                        fileInputStream.close();
                    }
                    out.close();
                }
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException ae) {
                ae.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);
            // Moves to the next URI; past the end the batch is complete.
            currentIndex++;
            if (currentIndex < imageUris.length) {
                startCrop(imageUris[currentIndex]);
            } else {
                // Sets the index back to the last valid entry so imageUris[currentIndex] stays in
                // range.
                currentIndex = imageUris.length - 1;
                ArrayList<MediaItem> mediaList = ItemCache.instance.items;
                // pendingItems is replaced with the full current item list, selected or not.
                ItemCache.instance.pendingItems.clear();
                ItemCache.instance.pendingItems.addAll(mediaList);
                if (ItemCache.instance.items != null) {
                    try {
                        // Entries for Unity: "index?thumbnailPath?duration", separated by '#'.
                        StringBuilder builder = new StringBuilder();
                        for (MediaItem media : mediaList) {
                            String title = media.title;
                            if (media.selected) {
                                // Only selected items with a thumbnail path add an entry; every
                                // selected item gets its label cleared and its snapshot entry
                                // replaced.
                                if (!media.thumbnailPath.isEmpty() || !media.thumbnailPath.equalsIgnoreCase("")) {
                                    builder.append(media.index).append("?").append(media.thumbnailPath).append("?").append(media.duration).append("#");
                                }

                                media.label = "";
                                ItemCache.instance.replaceSnapshotItem(media.index, media);
                            } else {
                                // Unselected items whose duration is "-1" are replaced in the
                                // snapshot by a new item with the same index and duration "0", and
                                // Unity is told to delete the photo at that index.
                                if (media.duration.equalsIgnoreCase("-1")) {
                                    MediaItem mediaItem = new MediaItem();
                                    mediaItem.index = media.index;
                                    mediaItem.duration = "0";
                                    media.label = "";
                                    ItemCache.instance.replaceSnapshotItem(media.index, mediaItem);
                                    UnityPlayer.UnitySendMessage("SpawnManager", "deletePhotoSetDefault", String.valueOf(media.index));
                                }
                            }
                        }

                        String myList = builder.toString();

                        if (!builder.toString().isEmpty()) {
                            // Drops the trailing '#', so items 0 and 3 give
                            // "0?/p/a.jpg?5#3?/p/b.jpg?0".
                            myList = myList.substring(0, myList.length() - 1);
                        }

                        // When the flag is set it is cleared and the stored lastShareText is sent
                        // first, as "changeTemplet" (which also clears isInitialized) or as
                        // "LoadThemeFromStorge", so this message reaches Unity before the image
                        // list.
                        if (RenriLinMyApplication.isVideoPlaying) {
                            RenriLinMyApplication.isVideoPlaying = false;
                            if (RenriLinMyApplication.instance.isInitialized) {
                                UnityPlayer.UnitySendMessage("SpawnManager", "changeTemplet", RenriLinMyApplication.lastShareText);
                                RenriLinMyApplication.instance.isInitialized = false;
                            } else {
                                UnityPlayer.UnitySendMessage("SpawnManager", "LoadThemeFromStorge", RenriLinMyApplication.lastShareText);
                            }
                        }
                        // A non-empty list goes to Unity's "SpawnManager" object; an empty one
                        // makes the player activity handle the case of no images.
                        if (!myList.isEmpty()) {
                            UnityPlayer.UnitySendMessage("SpawnManager", "setMultipleImagesAndVideo", myList);
                        }
                        if (myList.isEmpty()) {
                            RenriLinMyApplication.unityPlayerActivity.onNoImagesSelected();
                        }
                        // The player activity is told the crop is complete, then both the gallery
                        // activity and this one are closed.
                        RenriLinMyApplication.unityPlayerActivity.onCropCompleted();
                        RenriLinMyApplication.galleryMainActivity.finish();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when the cache's item list is null.
                    AppUtils.showToast(RenriLinSampleCropImageActivity.this,
                            RenriLinSampleCropImageActivity.this.getResources().getString(R.string.please_select_one_image));
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

    }

    @Override
    public final void onCropFinished(CropImageHolder.CropResult cropResult) {
        // RESULT_OK goes to handleCropResult, code 96 goes to handleCropError, and any other code
        // is ignored.
        switch (cropResult.resultCode) {
            case RESULT_OK:
                handleCropResult(cropResult.resultData);
                break;
            case 96:
                handleCropError(cropResult.resultData);
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A success is handled only for request code 69, while code 96 is handled as an error
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 69) {
                handleCropResult(data);
            }
        } else if (resultCode == 96) {
            handleCropError(data);
        }
    }


    public final void handleCropResult(Intent result) {
        Uri resultUri = result.getParcelableExtra("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.OutputUri");
        if (resultUri != null) {
            // Only file URIs are accepted because SaveImageTask opens outputUri.getPath() as a
            // plain File.
            if (resultUri.getScheme().equals("file")) {
                try {
                    outputUri = resultUri;
                    // The thread pool executor is used instead of AsyncTask's default serial
                    // executor.
                    new SaveImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } catch (Exception e) {
                    Toast.makeText(RenriLinSampleCropImageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.i("SampleCropImageActivity", "saveCroppedImage: " + e.getMessage());
                    resultUri.toString();
                    e.toString();
                }
            } else {
                Toast.makeText(RenriLinSampleCropImageActivity.this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RenriLinSampleCropImageActivity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleCropError(Intent result) {
        // The error is read back as a Throwable; a missing one shows the generic error toast.
        final Throwable cropError = (Throwable) result.getSerializableExtra("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.Error");
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            Log.i("SampleCropImageActivity", "handleCropError: " + cropError.getMessage());
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while a crop is in progress, so the activity cannot close in the middle
        // of one.
        if (isCropping) {
            return;
        }
        finish();
    }

    @Override
    public final void onLoadingChanged(boolean cropping) {
        // Starting shows the loader and hides done at once; stopping restores them after 300 ms.
        if (cropping) {
            ivLoader.setVisibility(View.VISIBLE);
            ivDone.setVisibility(View.GONE);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (ivDone.getVisibility() != View.VISIBLE) {
                        ivDone.setVisibility(View.VISIBLE);
                    }
                    ivLoader.setVisibility(View.GONE);
                }
            }, 300);
        }

        // Updated immediately, even though the views switch back only after the 300 ms delay.
        isCropping = cropping;
    }

    @Override
    public void onClick(View view) {
        // The back icon goes through onBackPressed so that it also respects the isCropping check.
        if (view == ivBack) {
            onBackPressed();
        }
    }
}
