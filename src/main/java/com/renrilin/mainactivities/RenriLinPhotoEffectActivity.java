/*
 * Loads a photo on a background thread while a progress dialog shows, and lists effect thumbs from
 * the "effects_thumbs" assets in a horizontal strip. On Done it writes the photo, filtered or not,
 * as a JPEG, and then TaskRunnable takes over on the main thread. Both background jobs share one
 * single-thread executor, so a save always queues behind the loading job. The handler brings each
 * result back to the main thread.
 */
package com.renrilin.mainactivities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.highlight.background.ThemeTask;
import app.theme.EffectThumbAdapter;
import app.ui.decor.ProgressDialogHelper;
import app.ui.events.TaskRunnable;
import base.BaseActivity;
import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Puts a colour effect on one photo of the template ("IMAGE_PATH", slot "BUTTON_NO") or on the Unity
 * background ("is_unity_bg"); the saved photo goes to Unity and the result carries "BUTTON_NO".
 */
public class RenriLinPhotoEffectActivity extends BaseActivity implements EffectThumbAdapter.EffectSelectListener {
    public static final int NO_ACTION_CODE = 0;
    public Binding binding;
    /**
     * Runs jobs one at a time in submission order; shutdown in onDestroy refuses new jobs but lets
     * queued ones finish.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialogHelper progressDialogHelper;
    public GPUImage gpuImage;
    /** The photo as opened (decoded, rotated, scaled to targetWidth x targetHeight). */
    public Bitmap sourceBitmap;
    /**
     * Set on the main thread once loading returns, to whatever sourceBitmap holds at that moment.
     */
    public Bitmap originalBitmap;
    public int targetWidth;
    public int targetHeight;
    public String imagePath;
    public int buttonIndex = -1;
    public boolean isBackgroundMode;
    /** Effect thumbs (asset names); the chosen one and the one the photo had. */
    public List effectList = new ArrayList<String>();
    public String selectedEffect = "";
    public String originalEffect = "";
    /** 6 = neutral. */
    public int intensityLevel = 6;
    public int temperatureLevel = 6;

    public static final class Binding {
        public final ShapeableImageView previewImage;
        public final RecyclerView rvEffects;

        Binding(RenriLinPhotoEffectActivity activity) {
            previewImage = activity.findViewById(R.id.previewImage);
            rvEffects = activity.findViewById(R.id.rvEffects);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_photo_effect);
        binding = new Binding(this);
        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        buttonIndex = getIntent().getIntExtra("BUTTON_NO", -1);
        isBackgroundMode = getIntent().getBooleanExtra("is_unity_bg", false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        targetWidth = metrics.widthPixels;
        // A 9:16 portrait target taken from the screen width: 1080 px wide gives 1080 * 16 / 9 =
        // 1920.
        targetHeight = metrics.widthPixels * 16 / 9;
        gpuImage = new GPUImage(this);
        try {
            String[] thumbs = getAssets().list("effects_thumbs");
            if (thumbs != null) {
                effectList.addAll(Arrays.asList(thumbs));
                // Sorting fixes the strip order by name, and the first name becomes the starting
                // effect.
                Collections.sort(effectList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no assets, or a failed listing, both effect names stay "", and they still compare
        // equal in save.
        if (!effectList.isEmpty()) {
            originalEffect = (String) effectList.get(0);
            selectedEffect = originalEffect;
        }
        binding.rvEffects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEffects.setAdapter(new EffectThumbAdapter(this, effectList, this));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvDone).setOnClickListener(v -> save());

        progressDialogHelper = new ProgressDialogHelper(this);
        progressDialogHelper.showProgress();
        executor.execute(() -> {
            // Posted after run returns, so the copy is made on the main thread after the loading
            // work ends.
            new ThemeTask(this, handler, 1).run();
            handler.post(() -> originalBitmap = sourceBitmap);
        });
    }

    /** Saves the photo with its effect, then TaskRunnable hands it on (PhotoEffectFinishRunnable). */
    public void save() {
        // Nothing is saved before a bitmap exists; the tap is ignored.
        if (sourceBitmap == null) {
            return;
        }
        progressDialogHelper.showProgress();
        // The filtered bitmap is taken on the main thread before the job is queued. When the
        // effect is unchanged, the opened photo is written as it is.
        final Bitmap result = selectedEffect.equals(originalEffect) ? sourceBitmap : gpuImage.getBitmapWithFilterApplied();
        executor.execute(() -> {
            File folder = new File(RenriLinMyApplication.appFolderFile, "CropTempImg");
            folder.mkdirs();
            // The timestamp gives each save its own file unless two saves land in the same
            // millisecond.
            File file = new File(folder, "effect_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 95, out);
                // Updated only after compress succeeds. On an IOException imagePath keeps its
                // previous value, yet the hand-off below still runs.
                imagePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.post(new TaskRunnable(this, 0));
        });
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
