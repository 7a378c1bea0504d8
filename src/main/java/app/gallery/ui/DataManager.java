/*
 * Crops a batch of images one at a time and collects the results in the application's shared
 * photoItems list. onCreate splits the "path" and "seq" intent extras into CropImageArry and
 * ConcatPathArry, then startCrop puts a crop fragment into fragment_container for the image at
 * currentIndex. A result arrives through n or onActivityResult, and handleCropResult passes the
 * output file to a SaveCropTask. That task copies or re-encodes the file into tempDir, inserts an
 * item at the requested position, and then advances currentIndex to start the next crop. The w
 * callback switches between the loader and the Done button, and it blocks back navigation while
 * loading.
 */
package app.gallery.ui;

import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import f.a_2;
import f.e_2;
import jc.b_2;
import jc.i_2;
import jc.o_2;
import model.CroppedImageItem;
import app.util.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All crop state lives on the activity instance and is shared with the inner SaveCropTask, so only
 * one save should run at a time: currentIndex is read in doInBackground and advanced only in
 * onPostExecute.
 */
public final class DataManager extends e_2 implements o_2 {
    public i_2 cropFragment;
    public String tempDir;
    /**
     * Set by handleCropResult just before a SaveCropTask starts; the task reads it on a background
     * thread as the source of the copy or re-encode.
     */
    public Uri croppedUri;
    /**
     * Parallel to CropImageArry: entry i holds, as text, the position in photoItems where the crop
     * of image i should be inserted.
     */
    public String[] ConcatPathArry;
    public Uri[] CropImageArry;
    public int currentIndex = 0;
    public Toolbar toolbar;
    public int UcropToolbarCancelDrawable;
    /**
     * Used by startCrop as both the aspect ratio and the maximum output size, so the defaults crop
     * to 1280:720 landscape unless the intent supplies both extras.
     */
    public int height = 720;
    public int width = 1280;
    public ImageButton btnDone;
    public RenriLinMyApplication app;
    public ImageView ivLoader;

    /**
     * A missing Throwable under the error key falls back to the generic unexpected-error message;
     * otherwise the throwable's own message is shown for longer.
     */
    public final void showCropError(Intent data) {
        Throwable cropError = (Throwable) data.getSerializableExtra("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.Error");

        (cropError != null ? Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG)
                : Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT)).show();
    }

    /**
     * Only file-scheme outputs are accepted, because SaveCropTask opens croppedUri.getPath() as a
     * plain File; any other scheme gets the generic error toast instead of a save.
     */
    public final void handleCropResult(Intent result) {
        final Uri resultUri = result.getParcelableExtra("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.OutputUri");
        if (resultUri != null) {
            Log.i("VB", "handleCropResult");
            String errorMessage = "";
            if (resultUri.getScheme().equals("file")) {
                try {
                    croppedUri = resultUri;
                    new SaveCropTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Returning here skips the error toast below; the toast is shown only when the
                    // save could not be started or the scheme was wrong.
                    return;
                } catch (Exception e) {
                    errorMessage = e.getMessage();
                }
            } else {
                errorMessage = String.valueOf(getString(R.string.toast_unexpected_error));
            }
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two passes over the image: the first only reads its bounds, and the second decodes at full
     * size with no sampling.
     */
    public final Bitmap decodeBitmap(Uri selectedImage) throws FileNotFoundException, IOException {

        InputStream is = getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        o.inDither = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, no pixels are allocated; outWidth and outHeight stay -1
        // when the stream cannot be decoded, which sends the method to the null branch.
        BitmapFactory.decodeStream(is, null, o);
        is.close();

        Bitmap cropPreviewBitmap;
        if (o.outWidth != -1 && o.outHeight != -1) {
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inDither = true;
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A fresh stream is needed because the bounds pass has already consumed and closed the
            // first one.
            InputStream is2 = getContentResolver().openInputStream(selectedImage);
            cropPreviewBitmap = BitmapFactory.decodeStream(is2, null, o2);
            is2.close();

            return cropPreviewBitmap;
        } else {
            return null;
        }
    }


    /**
     * One run per cropped image: it writes the crop into tempDir, records it in photoItems, and in
     * onPostExecute either starts the next crop or finishes the batch.
     */
    public final class SaveCropTask extends AsyncTask<Void, Void, Void> {
        public File cropfile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (currentIndex >= CropImageArry.length) {
                    return null;
                }
                // The destination name comes from the source image's extension, not from the
                // cropped file, which is always a JPEG in the cache.
                cropfile = new File(createOutputPath(CropImageArry[currentIndex], currentIndex));
                CroppedImageItem imageItem = new CroppedImageItem();
                imageItem.uri = CropImageArry[currentIndex];
                imageItem.path = cropfile.getAbsolutePath();
                // Insertion rule: a position from 0 to size inclusive inserts there and shifts
                // later items; anything else appends. For example, with two items, seq "1" inserts
                // at index 1 and seq "5" appends at index 2. When ConcatPathArry has fewer entries
                // than images, no item is added, but the file is still written below.
                if (currentIndex < ConcatPathArry.length) {
                    int seqIndex = Integer.parseInt(ConcatPathArry[currentIndex]);
                    if (seqIndex >= 0 && seqIndex <= app.photoItems.size()) {
                        Log.d("CropPath", currentIndex + " Image Crop Set : " + ConcatPathArry[currentIndex]);
                        app.photoItems.add(seqIndex, imageItem);
                        Log.d("CropPath", currentIndex + " Image Crop Set : " + ConcatPathArry[currentIndex]);
                    } else {
                        Log.d("CropPath", currentIndex + " Image Crop Add : " + ConcatPathArry[currentIndex]);
                        app.photoItems.add(imageItem);
                    }
                }

                // The source extension picks the write path: a PNG source is decoded and written
                // as JPEG at quality 100, matching the ".jpg" name from createOutputPath; any
                // other source is copied byte for byte.
                String s = UriUtils.getPath(DataManager.this, CropImageArry[currentIndex]);
                int i = s.lastIndexOf(".");
                String extension = s.substring(i);
                if (extension.equalsIgnoreCase(".png")) {
                    FileOutputStream fout = null;
                    if (croppedUri == null) {
                        Log.d("SampleCropSlideshowActivity", "Error creating media file, check storage permissions: ");
                        return null;
                    }
                    try {
                        Bitmap resultBitmap = decodeBitmap(croppedUri);
                        if (resultBitmap != null) {
                            fout = new FileOutputStream(cropfile);
                            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            resultBitmap.recycle();
                            fout.close();
                        }
                    } catch (FileNotFoundException e) {
                        Log.d("SampleCropSlideshowActivity", "File not found: " + e.getMessage());
                        return null;
                    } catch (IOException error) {
                        Log.d("SampleCropSlideshowActivity", "Error accessing file: " + error.getMessage());
                        return null;
                    }
                } else {
                    // Channel transfer copies the whole cached crop file into cropfile without
                    // decoding it.
                    FileInputStream inStream = new FileInputStream(new File(croppedUri.getPath()));
                    FileOutputStream outStream = new FileOutputStream(cropfile);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    inStream.close();
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Advancing here, after the write has finished, ensures the shared cache output is not
            // overwritten by the next crop while it is still being copied.
            currentIndex++;
            if (currentIndex < CropImageArry.length) {
                startCrop(CropImageArry[currentIndex]);
            } else {
                // Clamping keeps currentIndex a valid array index after the last image, for
                // example 2 for three images.
                currentIndex = CropImageArry.length - 1;
                if (RenriLinMyApplication.photoItems.size() != 0) {
                    String s = null;
                    // Non-null paths are joined with "?", so items with paths a and b give "a?b";
                    // the result is only logged.
                    for (int i = 0; i < RenriLinMyApplication.photoItems.size(); i++) {
                        if (RenriLinMyApplication.photoItems.get(i).path != null) {
                            if (s == null) {
                                s = RenriLinMyApplication.photoItems.get(i).path;
                            } else {
                                s = s + "?" + RenriLinMyApplication.photoItems.get(i).path;
                            }
                        }
                    }
                    Log.d("Theme", "Path : " + s);
                } else {
                    Toast.makeText(DataManager.this, DataManager.this.getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Every crop writes to the same cache file, SampleCropImage.jpg, so each new crop overwrites
     * the previous one; this is why SaveCropTask copies the output into tempDir before the next
     * crop is started.
     */
    public final void startCrop(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg"));
        Intent intent = new Intent();

        Bundle args = new Bundle();
        args.putParcelable("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.InputUri", uri);
        args.putParcelable("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.OutputUri", destinationUri);

        try {
            float aspectRatioXNotFormated = Float.valueOf(width);
            float aspectRatioYNotFormated = Float.valueOf(height);
            // Width and height set the fixed aspect ratio only when both are positive; otherwise
            // no ratio key is put.
            if (aspectRatioXNotFormated > 0 && aspectRatioYNotFormated > 0) {
                args.putFloat("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.AspectRatioX", aspectRatioXNotFormated);
                args.putFloat("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.AspectRatioY", aspectRatioYNotFormated);
            }
        } catch (NumberFormatException e) {
            Log.i("SampleCropSlideshowActivity", String.format("Number please: %s", e.getMessage()));
        }

        try {
            int maxSizeXNotFormated = Integer.valueOf(width);
            int maxSizeYNotFormated = Integer.valueOf(height);
            if (maxSizeXNotFormated > 10 && maxSizeYNotFormated > 10) {
                args.putInt("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.MaxSizeX", maxSizeXNotFormated < 10 ? 10 : maxSizeXNotFormated);
                args.putInt("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.MaxSizeY", maxSizeYNotFormated < 10 ? 10 : maxSizeYNotFormated);
            }
        } catch (NumberFormatException e) {
        }

        // These options ask for JPEG output at quality 100, with bottom controls hidden and
        // free-style cropping off, so the user can only move and zoom inside the fixed ratio.
        Bundle options = new Bundle();
        options.putString("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        options.putInt("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.CompressionQuality", 100);
        options.putBoolean("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.HideBottomControls", true);
        options.putBoolean("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.FreeStyleCrop", false);
        args.putAll(options);

        intent.setClass(DataManager.this, b_2.class);
        intent.putExtras(args);

        Bundle bundle = intent.getExtras();

        // A new fragment is created for each image and stored in cropFragment, so the Done button
        // always acts on the fragment for the current image.
        i_2 fragment = new i_2();
        fragment.B0(bundle);
        cropFragment = fragment;

        a0_2 supportFragmentManager = O();
        androidx.fragment.app.b_2 beginTransaction = new androidx.fragment.app.b_2(supportFragmentManager);
        beginTransaction.j(R.id.fragment_container, cropFragment, "UCropFragment", 1);
        beginTransaction.g();

        // The toolbar settings are read back from the same bundle given to the fragment; when no
        // cancel drawable key is present, the app's back icon is used.
        Intent intentCrop = new Intent();
        intentCrop.setClass(DataManager.this, b_2.class);
        intentCrop.putExtras(bundle);
        Bundle extras = intentCrop.getExtras();
        UcropToolbarCancelDrawable = extras.getInt("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarCancelDrawable", R.drawable.bl_ic_back);
        String toolbarTitle = extras.getString("com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.UcropToolbarTitleText");
        if (toolbarTitle == null) {
            toolbarTitle = getResources().getString(R.string.ucrop_label_edit_photo);
        }
        toolbar = findViewById(R.id.toolbar);
        Drawable toolbarCancelDrawable = b0.a_2.c_2.b(getBaseContext(), UcropToolbarCancelDrawable);
        // The drawable is mutated before the colour filter is applied, so the filter changes only
        // this instance and not the shared resource state.
        if (toolbarCancelDrawable != null) {
            toolbarCancelDrawable.mutate();
            toolbarCancelDrawable.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(toolbarCancelDrawable);
        }
        U(toolbar);
        a_2 actionBar = S();
        if (actionBar != null) {
            actionBar.m();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the folders and tempDir must exist, and the size extras must be read,
        // before the first startCrop, which uses width, height and the arrays.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.bl_activity_sample_crop_slideshow);
        btnDone = findViewById(R.id.btnDone);
        app = RenriLinMyApplication.instance;

        // tempDir ends with a separator, so createOutputPath can append a file name directly.
        String strDataPath = RenriLinMyApplication.appFolderFile.getAbsolutePath() + File.separator;

        if (!RenriLinMyApplication.appFolderFile.exists()) {
            RenriLinMyApplication.appFolderFile.mkdirs();
        }

        String strCropImagePath = strDataPath + "CropTempImg" + File.separator;
        File fileCropImage = new File(strCropImagePath);

        if (!fileCropImage.exists()) {
            fileCropImage.mkdirs();
        }
        tempDir = strCropImagePath;

        // The size is taken only when both height and width extras are present; with only one
        // present, the field defaults stay in place.
        if (getIntent() != null) {
            if (getIntent().hasExtra("height")) {
                if (getIntent().hasExtra("width")) {
                    height = getIntent().getIntExtra("height", 1280);
                    width = getIntent().getIntExtra("width", 720);
                }
            }
        }

        Log.e("GridHeight", height + ":::::" + width);
        String concatData = getIntent().getStringExtra("path");
        String strsequence = getIntent().getStringExtra("seq");
        Log.e("ConcatPathdata", concatData);


        // An empty path list finishes the activity and returns early, so startCrop is never
        // reached with a null CropImageArry.
        if (!concatData.equals("")) {
            // the separator is escaped so it is matched literally by the regex
            String tempSplit = "\\" + RenriLinMyApplication.pathSeparator;
            String[] image_path_array = concatData.split(tempSplit);
            CropImageArry = new Uri[image_path_array.length];
            for (int i = 0; i < image_path_array.length; i++) {
                Log.e("setImageBunch", "" + image_path_array[i]);
                CropImageArry[i] = Uri.parse(image_path_array[i]);
                Log.e("setImageBunch", "" + CropImageArry[i]);

            }
            tempSplit = "\\" + RenriLinMyApplication.pathSeparator;
            // The sequence uses the same separator, so its entries line up with the images by
            // index.
            ConcatPathArry = strsequence.split(tempSplit);
        } else {
            Toast.makeText(this, getString(R.string.no_image_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        startCrop(CropImageArry[currentIndex]);
        ivLoader = findViewById(R.id.ivLoader);

        AnimatedVectorDrawable drawableLoader = (AnimatedVectorDrawable) getDrawable(R.drawable.bl_ucrop_vector_loader_animated);
        ivLoader.setImageDrawable(drawableLoader);
        if (drawableLoader != null)
            drawableLoader.start();
        // The click is forwarded only while the fragment is attached; taps before it is added or
        // after it is removed do nothing.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = cropFragment;
                if (fragment != null && fragment.isAdded())
                    cropFragment.I0();
            }
        });
    }

    /**
     * The name is tempDir + timestamp + "_" + index + "_" + extension, so "photo.jpeg" at index 2
     * becomes "<timestamp>_2_.jpeg". PNG sources get ".jpg" instead, matching the JPEG bytes
     * SaveCropTask writes. The index keeps names distinct when several crops finish within the
     * same second.
     */
    public String createOutputPath(Uri imageUri, int currentIndex) {
        String strSelectImagePath = UriUtils.getPath(this, imageUri);
        File file2 = new File(strSelectImagePath);
        String imgName = file2.getName();
        String strDestinationFilePath = "";
        int i = strSelectImagePath.lastIndexOf(".");
        String extension = strSelectImagePath.substring(i);
        if (extension.equalsIgnoreCase(".png")) {
            // The extension is taken from the path returned by UriUtils, and lastIndexOf needs a
            // dot in that path.
            strDestinationFilePath = tempDir + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + currentIndex + "_" + ".jpg";
        } else {
            strDestinationFilePath = tempDir + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + currentIndex + "_" + imgName.substring(imgName.lastIndexOf("."));
        }
        return strDestinationFilePath;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The immersive flag is set again each time the activity returns to the foreground, not
        // only in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 69 with RESULT_OK is handled as a crop result; result code 96 is shown
        // as an error whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 69) {
                handleCropResult(data);
            }
        } else if (resultCode == 96) {
            showCropError(data);
        }
    }

    // result delivered by the crop fragment
    @Override
    public final void n(i_2.d_2 event) {
        // The same result-code mapping as onActivityResult: event.a carries the code and event.b
        // the intent with the output or error; any other code is ignored.
        switch (event.a) {
            case Activity.RESULT_OK:
                handleCropResult(event.b);
                break;
            case 96:
                showCropError(event.b);
                break;
        }
    }

    /**
     * Written only by w; while it is true, onBackPressed does nothing, so the user cannot leave
     * during a save.
     */
    public boolean loading;

    @Override
    public void w(boolean loadingVisible) {
        if (loadingVisible) {
            ivLoader.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.GONE);
        } else {
            ivLoader.setVisibility(View.GONE);
            btnDone.setVisibility(View.VISIBLE);
        }
        loading = loadingVisible;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading, including the toolbar home arrow, which goes through this
        // method.
        if (loading)
            return;

        // The shared photoItems list is cleared only when loadWholeData is set; otherwise the
        // items added so far stay in the list for the selection screen.
        if (RenriLinMyApplication.loadWholeData) {
            RenriLinMyApplication.photoItems.clear();
        }
        startActivity(new Intent(this, ImageSelectionActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is sent through onBackPressed so that the loading guard and the
        // photoItems cleanup also apply to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
