/*
 * Holds eight Object fields filled in one of three ways. The first reads day-state drawables and a
 * paint color from the theme's Material calendar style. The second takes the views of a screen
 * with ad card, banner, rating and share sections. The third takes the views of a color item,
 * which bind finds under an inflated root. Field names follow the calendar use, so with either
 * view constructor each field holds whichever view was passed to it, and readers must cast
 * accordingly.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.CustomMediumBanner;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import resources.AttributeResolver;
import resources.ColorResources;

public final class ColorPickerBinding {
  public final Object todayBackground;

  public final Object rangeEndBackground;

  public final Object selectedDayBackground;

  public final Object dayBackground;

  public final Object invalidDayBackground;

  public final Object rangeStartBackground;

  public final Object rangeMiddleBackground;

  public final Object selectedDayPaint;

  public ColorPickerBinding(Context context) {
    // Loads the item styles from the theme's calendar style.
    TypedArray array = context.obtainStyledAttributes(AttributeResolver.resolveStyle(context,
        R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
        com.google.android.gms.internal.ads.f1_2.K0);
    // Each getResourceId falls back to 0 when the attribute at that index is unset; the index
    // order differs from the field order, so keep each index paired with its field when editing.
    todayBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(3, 0));
    rangeEndBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(1, 0));
    selectedDayBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(2, 0));
    dayBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(4, 0));
    // The color list at index 6 is read here but used only at the end, where its default color
    // becomes the selectedDayPaint color.
    ColorStateList list = ColorResources.getColorStateList(context, array, 6);
    invalidDayBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(8, 0));
    rangeStartBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(7, 0));
    rangeMiddleBackground = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(9, 0));
    selectedDayPaint = new Paint();
    ((Paint) selectedDayPaint).setColor(list.getDefaultColor());
    // recycle must come after every read from array, since a TypedArray must not be used once it
    // has been returned.
    array.recycle();
  }

  /**
   * Positional mapping: rootView to todayBackground, scrollView to selectedDayBackground, adCard
   * to dayBackground, banner to invalidDayBackground, cardView to rangeStartBackground,
   * recyclerView to rangeMiddleBackground, ratingView to rangeEndBackground and shareApp to
   * selectedDayPaint.
   */
  public ColorPickerBinding(
      RelativeLayout rootView,
      AdCardBinding adCard,
      CustomMediumBanner banner,
      MaterialCardView cardView,
      RatingViewBinding ratingView,
      RecyclerView recyclerView,
      NestedScrollView scrollView,
      ShareAppBinding shareApp) {
    this.todayBackground = rootView;
    this.selectedDayBackground = scrollView;
    this.dayBackground = adCard;
    this.invalidDayBackground = banner;
    this.rangeStartBackground = cardView;
    this.rangeMiddleBackground = recyclerView;
    this.rangeEndBackground = ratingView;
    this.selectedDayPaint = shareApp;
  }

  /**
   * colorImage goes into both selectedDayBackground and dayBackground. colorPickerImage,
   * setDefaultImage, downloadProgress and colorBackground go to invalidDayBackground,
   * rangeStartBackground, rangeMiddleBackground and rangeEndBackground. downloadLayout goes to
   * todayBackground and downloadProgressText to selectedDayPaint.
   */
  public ColorPickerBinding(
      ConstraintLayout rootView,
      ShapeableImageView colorImage,
      ShapeableImageView colorPickerImage,
      ShapeableImageView setDefaultImage,
      ProgressBar downloadProgress,
      ShapeableImageView colorBackground,
      RelativeLayout downloadLayout,
      TextView downloadProgressText) {
    this.selectedDayBackground = colorImage;
    this.dayBackground = colorImage;
    this.invalidDayBackground = colorPickerImage;
    this.rangeStartBackground = setDefaultImage;
    this.rangeMiddleBackground = downloadProgress;
    this.rangeEndBackground = colorBackground;
    this.todayBackground = downloadLayout;
    this.selectedDayPaint = downloadProgressText;
  }

  public static ColorPickerBinding bind(View rootView) {
    
    // Lookups run in the order listed and stop at the first null. id is assigned just before each
    // one so the exception names exactly that view; for example a missing pbDownload is reported
    // and rlColorBg is never checked.
    int id;
    missingId: {
      id = R.id.ivColor;
      ShapeableImageView colorImage = (ShapeableImageView) h0_2.r(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      ShapeableImageView colorPickerImage = (ShapeableImageView) h0_2.r(rootView, id);
      if (colorPickerImage == null) {
        break missingId;
      }

      id = R.id.ivSetDefault;
      ShapeableImageView setDefaultImage = (ShapeableImageView) h0_2.r(rootView, id);
      if (setDefaultImage == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar downloadProgress = (ProgressBar) h0_2.r(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.rlColorBg;
      ShapeableImageView colorBackground = (ShapeableImageView) h0_2.r(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.rlDownloadTheme;
      RelativeLayout downloadLayout = (RelativeLayout) h0_2.r(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView downloadProgressText = (TextView) h0_2.r(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // once all seven views are found.
      return new ColorPickerBinding((ConstraintLayout) rootView, colorImage,
          colorPickerImage, setDefaultImage,
          downloadProgress, colorBackground,
          downloadLayout, downloadProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
