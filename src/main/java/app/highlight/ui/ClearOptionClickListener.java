/*
 * Undoes color edits for whichever target the adapter's option names when the "set default" cell
 * is tapped. It clears the activity's selected color position first. For the background it
 * reapplies the theme's own color code, or the theme's background image when that code is null or
 * empty. For frame and sticker items it drops the tint or restores the sticker's original
 * drawable. For text it removes any shader and reapplies the stored text color, and the adapter is
 * refreshed last so no swatch stays highlighted.
 */
package app.highlight.ui;

import android.graphics.Color;
import android.view.View;

import app.highlight.listener.HighlightEditListener;
import sticker.DrawableSticker;
import sticker.TextSticker;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;

import java.util.Objects;

public final class ClearOptionClickListener implements View.OnClickListener {
    public final HighlightOptionAdapter adapter;

    @Override
    public void onClick(View v) {

        // -1 matches no adapter position, so the refresh at the end marks no color cell as
        // selected in onBindViewHolder.
        RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
        HighlightOptionAdapter optionAdapter = this.adapter;
        HighlightEditListener listener = optionAdapter.listener;
        RenriLinHighlightEditOption option = optionAdapter.option;
        // The listener must be the edit activity itself; any other HighlightEditListener
        // implementation makes this cast throw ClassCastException.
        RenriLinHighlightEditActivity editActivity = (RenriLinHighlightEditActivity) listener;
        Objects.requireNonNull(editActivity);
        if (option == RenriLinHighlightEditOption.BG_COLOR) {
            // A non-empty color code takes priority over the background image; both null and ""
            // fall through to the texture branch.
            if (editActivity.themeInfo.getThemeInfoData().getBg_color_code() != null && !editActivity.themeInfo.getThemeInfoData().getBg_color_code().isEmpty()) {

                String colorCode = editActivity.themeInfo.getThemeInfoData().getBg_color_code();
                // Color.parseColor needs a leading '#', so a stored code such as "FF0000" is
                // turned into "#FF0000" before parsing.
                if (!colorCode.contains("#")) {
                    StringBuilder builder = new StringBuilder("#");
                    colorCode = editActivity.themeInfo.getThemeInfoData().getBg_color_code();
                    colorCode = builder.append(colorCode).toString();
                }

                // A malformed code makes parseColor throw IllegalArgumentException, which this
                // method does not catch.
                int color = Color.parseColor(colorCode);
                editActivity.setBackgroundColor(color);
            } else {
                // The storage path and file name are joined directly with no separator inserted,
                // and the result is applied as a texture on the background target.
                String backgroundPath = editActivity.themeInfo.getHighlightBgStoragePath() + editActivity.themeInfo.getHighlightBgName();
                editActivity.applyTexture(backgroundPath, "", RenriLinHighlightEditOption.BG_COLOR, false);
            }
        } else {
            DrawableSticker drawableSticker;
            if (option == RenriLinHighlightEditOption.FRAME) {
                // The frame view's current sticker is assumed to be a DrawableSticker; with no
                // current sticker nothing changes.
                drawableSticker = (DrawableSticker) editActivity.frameView.getCurrentSticker();
                if (drawableSticker != null) {
                    // A tinted drawable only loses its color filter; otherwise the drawable field
                    // is pointed back at originalDrawable.
                    if (drawableSticker.drawable.getColorFilter() != null) {
                        drawableSticker.clearColorFilter();
                    } else {
                        drawableSticker.drawable = drawableSticker.originalDrawable;
                    }

                    // Redraw is needed because changing the drawable does not repaint the view by
                    // itself.
                    editActivity.frameView.invalidate();
                }
            } else if (option == RenriLinHighlightEditOption.STICKER) {
                // Same reset as the frame branch, applied to the sticker view's current sticker.
                drawableSticker = (DrawableSticker) editActivity.stickerView.getCurrentSticker();
                if (drawableSticker != null) {
                    if (drawableSticker.drawable.getColorFilter() != null) {
                        drawableSticker.clearColorFilter();
                    } else {
                        drawableSticker.drawable = drawableSticker.originalDrawable;
                    }

                    editActivity.stickerView.invalidate();
                }
            } else if (option == RenriLinHighlightEditOption.TEXT) {
                TextSticker textSticker = (TextSticker) editActivity.textStickerView.getCurrentSticker();
                if (textSticker != null) {
                    boolean hasShader;
                    // On an Android Paint a shader overrides the plain color when drawing, so it
                    // must be removed for the stored color to show.
                    if (textSticker.textPaint.getShader() != null) {
                        hasShader = true;
                    } else {
                        hasShader = false;
                    }

                    if (hasShader) {
                        textSticker.textPaint.setShader(null);
                    }

                    // Re-sets the paint color from the sticker's own textColor field, which
                    // restores plain color after the shader is gone.
                    textSticker.setTextColor(textSticker.textColor);
                    editActivity.textStickerView.invalidate();
                }
            }
        }

        // Runs for every option, including the case where no current sticker exists.
        adapter.notifyDataSetChanged();
    }

    public ClearOptionClickListener(HighlightOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
