/*
 * Applies a tapped gradient and records it as selected through defaultColorA on the shared edit
 * activity. For the background option, it clears the caption image and overlay and sets the
 * gradient drawable as the view's background. For the text option, it builds a vertical
 * LinearGradient from the item's color strings and puts it on both the fill and stroke paints of
 * the current text sticker. Either way, it then rebinds its own grid and any registered caption
 * fragments.
 */
package app.solvarex.ui;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;

import textedit.CaptionStyleFragment;
import app.caption.textedit.CaptionTextEditFragment;
import events.ColorEvent;
import sticker.StickerItem;
import sticker.TextSticker;

public final class GradientClickListener implements View.OnClickListener {
   public final GradientAdapter adapter;
   public final int position;
   public final ColorEvent gradientItem;

   public GradientClickListener(GradientAdapter adapter, int position, ColorEvent gradientItem) {
      this.adapter = adapter;
      this.position = position;
      this.gradientItem = gradientItem;
   }

   @Override
   public final void onClick(View v) {
      RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
      activity.selectedFontPath = "gradient";
      activity.defaultColorA = this.position;
      SolvaRexEditOption option = this.adapter.option;
      RenriLinSolvaRexEditActivity editActivity = (RenriLinSolvaRexEditActivity) this.adapter.listener;
      if (option == SolvaRexEditOption.BG_COLOR) {
         // Resetting zoom and clearing both image drawables leave nothing painted over the view's
         // background, which is where the gradient goes.
         editActivity.binding.captionBg.resetZoom();
         editActivity.binding.captionBg.setImageDrawable(null);
         editActivity.binding.bgOverlay.setImageDrawable(null);
         editActivity.binding.captionBg.setBackground(this.gradientItem.drawable);
      } else if (option == SolvaRexEditOption.TEXT) {
         StickerItem currentSticker = editActivity.stickerView.getCurrentSticker();
         // A null or non-text current sticker is left unchanged, but the selection and rebinds
         // below still happen.
         if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            // The gradient runs from y 0 to y height at x 0, so colors change top to bottom. For
            // example, with height 120 and three evenly spaced colors, the middle color sits at y
            // 60, and REPEAT tiles the pattern beyond that range.
            int height = textSticker.getHeight();
            String centerColor = this.gradientItem.middleColor;
            LinearGradient gradient;
            // A missing or empty middle color falls back to a two-stop gradient. Every color
            // string goes through Color.parseColor, which throws on text it cannot parse.
            if (centerColor != null && !centerColor.isEmpty()) {
               gradient = new LinearGradient(0.0F, 0.0F, 0.0F, height,
                     new int[]{Color.parseColor(this.gradientItem.startColor), Color.parseColor(this.gradientItem.middleColor), Color.parseColor(this.gradientItem.endColor)}, null,
                     Shader.TileMode.REPEAT);
            } else {
               gradient = new LinearGradient(0.0F, 0.0F, 0.0F, height,
                     new int[]{Color.parseColor(this.gradientItem.startColor), Color.parseColor(this.gradientItem.endColor)}, null, Shader.TileMode.REPEAT);
            }
            // The same shader goes on the stroke so the outline follows the fill's colors.
            textSticker.textPaint.setShader(gradient);
            textSticker.strokePaint.setShader(gradient);
            editActivity.stickerView.invalidate();
         }
      }
      // Rebinding moves the selected mark to the new defaultColorA, and each fragment is refreshed
      // only when registered.
      this.adapter.notifyDataSetChanged();
      CaptionStyleFragment captionStyleEditor = RenriLinMyApplication.captionStyleFragment;
      if (captionStyleEditor != null) {
         captionStyleEditor.refreshAdapters();
      }

      CaptionTextEditFragment captionFrgEdit = RenriLinMyApplication.captionTextEditFragment;
      if (captionFrgEdit != null) {
         captionFrgEdit.refreshAdapters();
      }

   }
}
