/*
 * Applies a tapped gradient to whichever layer the adapter's selectedOption names, then refreshes
 * the other pickers. It records the choice on the shared edit activity (savedTitle and
 * selectedGradientIndex) before drawing anything, so the adapter's rebind marks the tapped row.
 * Frame and sticker layers get a new sticker built from the old sticker's bitmap, text gets a
 * vertical shader, and the background view takes the swatch drawable directly. Afterwards each
 * sibling fragment held on the application class is told to clear or refresh its lists, but only
 * if it exists.
 */
package app.highlight.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

import java.util.Objects;

import app.highlight.background.HighlightBgEditFragment;
import app.highlight.background.HighlightEditFragment;
import app.highlight.background.HighlightStickerEditFragment;
import app.highlight.background.HighlightTextEditFragment;
import events.ColorEvent;
import app.highlight.listener.HighlightEditListener;
import sticker.DrawableSticker;
import sticker.StickerItem;
import sticker.TextSticker;

public final class GradientOptionClickListener implements View.OnClickListener {
    private final BackgroundOptionAdapter adapter;
    /**
     * Captured at bind time; it matches the row's current index only until the list changes and
     * the row is rebound.
     */
    private final int position;
    private final ColorEvent option;

    public GradientOptionClickListener(BackgroundOptionAdapter adapter, int position, ColorEvent option) {
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        RenriLinMyApplication.highlightEditActivity.savedTitle = "gradient";
        RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = position;
        BackgroundOptionAdapter optionAdapter = adapter;

        HighlightEditListener host = optionAdapter.host;
        ColorEvent colorEventObject = option;
        RenriLinHighlightEditOption editMode = optionAdapter.selectedOption;

        // The host must be the highlight edit activity; any other host type throws
        // ClassCastException here.
        RenriLinHighlightEditActivity activityInstance = (RenriLinHighlightEditActivity) host;
        Objects.requireNonNull(activityInstance);
        if(editMode == RenriLinHighlightEditOption.BG_COLOR){
            // Zoom is reset and the image cleared so the gradient set as background is not hidden
            // behind a previous picture.
            activityInstance.binding.backgroundView.resetZoom();
            activityInstance.binding.backgroundView.setImageDrawable(null);
            activityInstance.binding.backgroundView.setBackground(colorEventObject.drawable);
        }else if(editMode == RenriLinHighlightEditOption.FRAME){
            // Assumes the frame view's current sticker is a DrawableSticker. When it is null, no
            // frame is recoloured and only the selection refresh below runs.
            DrawableSticker currentSticker = (DrawableSticker) activityInstance.frameView.getCurrentSticker();
            if (currentSticker != null) {
                Drawable oldDrawable = currentSticker.drawable;
                // Only bitmap-backed stickers are recoloured, because applyGradientToBitmap works
                // on the existing pixels; any other drawable leaves the frame as it is.
                if (oldDrawable instanceof BitmapDrawable) {
                    DrawableSticker oldSticker = currentSticker;
                    oldSticker.release();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) oldDrawable;
                    Bitmap originalBitmap = bitmapDrawable.getBitmap();
                    Bitmap gradientBitmap = activityInstance.applyGradientToBitmap(originalBitmap, colorEventObject);
                    BitmapDrawable gradientDrawable = new BitmapDrawable(activityInstance.getResources(), gradientBitmap);
                    DrawableSticker newSticker = new DrawableSticker(gradientDrawable);
                    // Copying the old matrix keeps position, scale and rotation, so the recoloured
                    // frame lands exactly where the old one was.
                    newSticker.setMatrix(oldSticker.matrix);
                    // Uses the same "HIGHLIGHT_FRAME" tag that ThemeItemClickListener gives the
                    // frame when it first adds it.
                    activityInstance.frameView.replaceSticker(newSticker, "HIGHLIGHT_FRAME");
                    activityInstance.binding.canvasView.invalidate();
                }
            }
        }else if(editMode == RenriLinHighlightEditOption.STICKER){
            // Same steps as the frame branch, but on the sticker view and under the
            // "HIGHLIGHT_ICON" tag.
            DrawableSticker currentSticker = (DrawableSticker) activityInstance.stickerView.getCurrentSticker();
            if (currentSticker != null) {
                Drawable oldDrawable = currentSticker.drawable;
                if (oldDrawable instanceof BitmapDrawable) {
                    DrawableSticker oldSticker = currentSticker;
                    oldSticker.release();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) oldDrawable;
                    Bitmap originalBitmap = bitmapDrawable.getBitmap();
                    Bitmap gradientBitmap = activityInstance.applyGradientToBitmap(originalBitmap, colorEventObject);
                    BitmapDrawable gradientDrawable = new BitmapDrawable(activityInstance.getResources(), gradientBitmap);
                    DrawableSticker newSticker = new DrawableSticker(gradientDrawable);
                    newSticker.setMatrix(oldSticker.matrix);
                    activityInstance.stickerView.replaceSticker(newSticker, "HIGHLIGHT_ICON");
                    activityInstance.binding.canvasView.invalidate();
                }
            }
        }else if(editMode == RenriLinHighlightEditOption.TEXT){
            StickerItem currentText = activityInstance.textStickerView.getCurrentSticker();
            if(currentText instanceof TextSticker){
                Shader gradient = null;
                TextSticker textSticker = (TextSticker) currentText;
                // The gradient runs down the sticker from y 0 to its height. With a height of 120,
                // the start colour sits at the top edge and the end colour at 120, with REPEAT
                // tiling beyond.
                int height = textSticker.getHeight();
                // A null or empty middleColor gives two stops; otherwise three. Positions are
                // null, so the colours are spaced evenly: 0 and 1, or 0, 0.5 and 1.
                if (colorEventObject.middleColor == null || colorEventObject.middleColor.isEmpty()) {
                    gradient = new LinearGradient(
                            0, 0, 0, height,
                            new int[]{Color.parseColor(colorEventObject.startColor), Color.parseColor(colorEventObject.endColor)},
                            null, Shader.TileMode.REPEAT
                    );
                } else {
                    gradient = new LinearGradient(
                            0, 0, 0, height,
                            new int[]{Color.parseColor(colorEventObject.startColor), Color.parseColor(colorEventObject.middleColor), Color.parseColor(colorEventObject.endColor)},
                            null, Shader.TileMode.REPEAT
                    );
                }
                // Fill and stroke share one shader so the outline matches the body.
                textSticker.textPaint.setShader(gradient);
                textSticker.strokePaint.setShader(gradient);
                activityInstance.textStickerView.invalidate();
            }
        }
        // Rebinding the whole list moves the selected mark to the tapped row.
        optionAdapter.notifyDataSetChanged();
        // Each fragment reference on the application class may be null when that screen has not
        // been created, hence each check.
        HighlightBgEditFragment fragment = RenriLinMyApplication.highlightBgEditFragment;
        if (fragment != null) {
            fragment.notifyTabAdapter();
        }
        HighlightEditFragment editFragment = RenriLinMyApplication.highlightEditFragment;
        if (editFragment != null) {
            editFragment.resetOtherAdapters();
        }
        HighlightStickerEditFragment changeColorAdapter = RenriLinMyApplication.highlightStickerEditFragment;
        if (changeColorAdapter != null) {
            changeColorAdapter.clearOtherAdapterSelections();
        }
        HighlightTextEditFragment changeTextIconAdapter = RenriLinMyApplication.highlightTextEditFragment;
        if (changeTextIconAdapter != null) {
            changeTextIconAdapter.refreshAdapters();
        }
    }
}
