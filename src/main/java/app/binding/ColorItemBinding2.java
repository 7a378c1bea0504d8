/*
 * Holds eight values in Object fields filled by one of two constructors. One builds a chain of
 * providers from com.google.android.gms.internal.ads classes out of a component, a Context and a
 * name. The other stores the views of a color item, which bind finds under an inflated root,
 * throwing when any is absent. Callers must know which constructor built an instance before
 * casting a field.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;

import com.google.android.gms.internal.ads.e90;
import com.google.android.gms.internal.ads.hf0;
import com.google.android.gms.internal.ads.ic1;
import com.google.android.gms.internal.ads.j92;
import com.google.android.gms.internal.ads.l92;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.t92;
import com.google.android.gms.internal.ads.yu0;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class ColorItemBinding2 {
  public final Object codeProvider;

  public final Object adhtmlProvider;

  public final Object requestFactory;

  public final Object adFormat;

  public final Object adLoader;

  public final Object mediaUri;

  public final Object adConfig;

  public final Object htmlProvider;

  /**
   * Assignment order matters: adFormat and adLoader come first because codeProvider, adConfig and
   * htmlProvider cast and pass them, codeProvider and requestFactory must exist before adConfig,
   * and adConfig before htmlProvider. Reading a final field through this before it is assigned
   * yields null, so reordering would hand null to the providers. component must be non-null
   * because its H0, I0, p, V, i and a0 fields are read.
   */
  public ColorItemBinding2(e90 component, Context context, String name) {
    this.adhtmlProvider = this;
      this.mediaUri = component;
      this.adFormat = l92.a(context);
      this.adLoader = l92.a(name);
      this.codeProvider = new ic1((t92) this.adFormat, component.H0, component.I0);
      this.requestFactory = j92.c(new hf0(component.H0, 11));
      this.adConfig = j92.c(new lq0((t92) this.adFormat, component.p, component.V, (t92) this.codeProvider, (t92) this.requestFactory, com.google.android.gms.internal.ads.f1_2.F, component.i, 1));
      this.htmlProvider = j92.c(new yu0(component.V, (t92) this.adFormat, (t92) this.adLoader, (t92) this.adConfig, (t92) this.requestFactory, component.i, component.a0, 1));
  }

  /**
   * Stores each view by position: rootView in mediaUri, colorImage in adhtmlProvider,
   * colorPickerImage in adFormat, setDefaultImage in adLoader, downloadProgress in requestFactory,
   * colorBackground in codeProvider, downloadLayout in adConfig and downloadProgressText in
   * htmlProvider.
   */
  public ColorItemBinding2(
    ConstraintLayout rootView, ShapeableImageView colorImage, ShapeableImageView colorPickerImage, ShapeableImageView setDefaultImage, ProgressBar downloadProgress, ShapeableImageView colorBackground, RelativeLayout downloadLayout, TextView downloadProgressText) {
    this.mediaUri = rootView;
    this.adhtmlProvider = colorImage;
    this.adFormat = colorPickerImage;
    this.adLoader = setDefaultImage;
    this.requestFactory = downloadProgress;
    this.codeProvider = colorBackground;
    this.adConfig = downloadLayout;
    this.htmlProvider = downloadProgressText;
  }

  public static ColorItemBinding2 bind(View rootView) {
    // id is updated before every lookup, so a break leaves it holding the absent view's id; for
    // example a missing ivSetDefault skips the remaining four lookups and the message reports that
    // id's resource name.
    int id;
    missingId: {
      id = R.id.ivColor;
      ShapeableImageView ivColor = (ShapeableImageView) h0_2.r(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      ShapeableImageView ivColorPicker = (ShapeableImageView) h0_2.r(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivSetDefault;
      ShapeableImageView ivSetDefault = (ShapeableImageView) h0_2.r(rootView, id);
      if (ivSetDefault == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = (ProgressBar) h0_2.r(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rlColorBg;
      ShapeableImageView rlColorBg = (ShapeableImageView) h0_2.r(rootView, id);
      if (rlColorBg == null) {
        break missingId;
      }

      id = R.id.rlDownloadTheme;
      RelativeLayout rlDownloadTheme = (RelativeLayout) h0_2.r(rootView, id);
      if (rlDownloadTheme == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView tvDownloadProgress = (TextView) h0_2.r(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root throws ClassCastException here, after
      // all seven views were found.
      return new ColorItemBinding2((ConstraintLayout) rootView, ivColor,
          ivColorPicker, ivSetDefault,
          pbDownload, rlColorBg,
          rlDownloadTheme, tvDownloadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
