/*
 * Rebuilds the photo-effect preview when an effect thumbnail is tapped. The click records the
 * selection on the adapter and the activity, then stacks up to three filters into one FilterGroup:
 * an intensity filter, a temperature filter, and an effect blend whose overlay bitmap is decoded
 * from the app's assets. If any filter was added, the activity's GPUImage renders the preview with
 * the group; otherwise the untouched original bitmap is shown.
 */
package app.theme;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.filter.EffectBlendFilter;
import app.filter.FilterGroup;
import app.filter.IntensityFilter;
import app.filter.TemperatureFilter;
import app.filter.TwoInputFilter;

import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class PhotoEffectClickListener implements View.OnClickListener {
    public final EffectThumbAdapter.EffectViewHolder holder;
    public final int position;
    public final EffectThumbAdapter adapter;

    public PhotoEffectClickListener(EffectThumbAdapter adapter,
                                    int position,
                                    EffectThumbAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.currentPosition = position;
        EffectThumbAdapter.EffectSelectListener listener = adapter.onAdapterItemClickListener;
        // The effect name comes from the holder's current adapter position, not the bound position
        // field. The listener is cast to the activity, so it must be a
        // RenriLinPhotoEffectActivity.
        int effectPosition = holder.getAdapterPosition();
        RenriLinPhotoEffectActivity renriLinPhotoEffectActivity = (RenriLinPhotoEffectActivity) listener;
        renriLinPhotoEffectActivity.selectedEffect = (String) renriLinPhotoEffectActivity.effectList.get(effectPosition);
        FilterGroup filterGroup = new FilterGroup();
        boolean applyFilter = false;

        // Level 6 adds no intensity filter. Level 8 gives fValue 1.2 and paramValue 0.8, and level
        // 4 gives 0.8 and 1.2, so paramValue moves opposite to the level.
        if (renriLinPhotoEffectActivity.intensityLevel != 6) {
            applyFilter = true;
            float fValue = 1 + ((renriLinPhotoEffectActivity.intensityLevel - 6) * 0.1f);
            IntensityFilter intensityFilter = new IntensityFilter();
            intensityFilter.paramValue = 2.0f - fValue;
            intensityFilter.setFloat(intensityFilter.paramLocation, intensityFilter.paramValue);
            filterGroup.addFilter(intensityFilter);
        }
        if (renriLinPhotoEffectActivity.temperatureLevel != 6) {
            applyFilter = true;
            // Steps are 200 below level 6 and 400 above it, around a base of 5000: level 4 gives
            // 4600 and level 8 gives 5800.
            int jj = renriLinPhotoEffectActivity.temperatureLevel < 6 ? 50 * 4 : 100 * 4;
            TemperatureFilter temperatureFilter = new TemperatureFilter();
            temperatureFilter.setTemperature(5000f + (renriLinPhotoEffectActivity.temperatureLevel - 6) * jj);
            filterGroup.addFilter(temperatureFilter);
        }
        // The blend is skipped for a name containing thumb_effect_00001, and when the selection
        // equals originalEffect ignoring case.
        if (!renriLinPhotoEffectActivity.selectedEffect.contains("thumb_effect_00001") && !renriLinPhotoEffectActivity.originalEffect.equalsIgnoreCase(renriLinPhotoEffectActivity.selectedEffect)) {
            applyFilter = true;
            TwoInputFilter effectFilter = new EffectBlendFilter();
            int[] maxSize = {512, 512};
            String assetPath = new StringBuilder("effects").append(File.separator).append(renriLinPhotoEffectActivity.selectedEffect).toString();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            AssetManager assets = renriLinPhotoEffectActivity.getAssets();
            int maxWidth = maxSize[0];
            int maxHeight = maxSize[1];
            Bitmap bitmap = null;
            // first pass only reads the image bounds
            try {
                InputStream stream = assets.open(assetPath);
                BitmapFactory.decodeStream(stream, null, options);
                stream.close();
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            }
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int sampleSize;
            // The sample size doubles while both halved dimensions stay above 512. A 2048x2048
            // asset halves to 1024, passes at 1 and fails at 2, so it decodes at 1024x1024. A
            // 1200x600 asset stays at 1 because 300 is not above 512.
            if (outHeight <= maxHeight && outWidth <= maxWidth) {
                sampleSize = 1;
            } else {
                int halfWidth = outWidth / 2;
                int halfHeight = outHeight / 2;
                for (sampleSize = 1; halfHeight / sampleSize > maxHeight && halfWidth / sampleSize > maxWidth; sampleSize *= 2) {}
            }
            options.inSampleSize = sampleSize;
            // The second pass reopens the asset because the first stream was closed, and this time
            // it decodes pixels at the computed sample size.
            options.inJustDecodeBounds = false;
            try {
                InputStream stream = assets.open(assetPath);
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                stream.close();
            } catch (IOException | OutOfMemoryError e) {}
            effectFilter.setBitmap(bitmap);
            filterGroup.addFilter(effectFilter);
        }
        if (applyFilter) {
            GPUImage gPUImage = renriLinPhotoEffectActivity.gpuImage;
            gPUImage.setFilter(filterGroup);
            renriLinPhotoEffectActivity.binding.previewImage.setImageBitmap(renriLinPhotoEffectActivity.gpuImage.getBitmapWithFilterApplied());
        } else {
            renriLinPhotoEffectActivity.binding.previewImage.setImageBitmap(renriLinPhotoEffectActivity.originalBitmap);
        }
        // Rebinds every row after currentPosition has changed.
        adapter.notifyDataSetChanged();
    }
}
