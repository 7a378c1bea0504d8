/*
 * Handles the reset tile of the color grid. It clears the selected color index, then does one of
 * two things depending on which option the owning adapter is editing: it restores the caption's
 * stored background image, or it strips any gradient shader from the current text sticker.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;

import java.io.File;

import sticker.TextSticker;

public final class ClearBackgroundClickListener implements View.OnClickListener {
   public final ColorPickerAdapter adapter;

   public ClearBackgroundClickListener(ColorPickerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View v) {
      // -1 matches no adapter position, so no color tile is drawn as selected after the next bind.
      RenriLinMyApplication.solvaRexEditActivity.bgColor = -1;
      SolvaRexEditOption option = this.adapter.option;
      RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) this.adapter.listener;
      if (option == SolvaRexEditOption.BG_COLOR) {
         String backgroundPath = activity.captionData.getCaptionBgPath() + activity.captionData.getBgFileName();
         // With no background image recorded, an empty path is passed on. If an image is recorded
         // but its file is missing on disk, the method returns and the background is left
         // untouched.
         if (activity.captionData.getBgImage().isEmpty()) {
            backgroundPath = "";
         } else if (!new File(backgroundPath).exists()) {
            return;
         }
         activity.setBackgroundImage(backgroundPath);
      } else if (option == SolvaRexEditOption.TEXT) {
         TextSticker currentSticker = (TextSticker) activity.stickerView.getCurrentSticker();
         if (currentSticker != null) {
            // Removing the shader lets plain color show again. The sticker's stored textColor is
            // then reapplied and the view redrawn.
            if (currentSticker.textPaint.getShader() != null) {
               currentSticker.textPaint.setShader(null);
            }
            currentSticker.setTextColor(currentSticker.textColor);
            activity.stickerView.invalidate();
         }
      }
   }
}
