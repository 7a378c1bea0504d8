/*
 * Serves two roles. As a builder, its no-arg constructor presets request, loader, list and format
 * values, and build assembles them with title and mediaUri into a bw. As a view holder, the
 * eight-argument constructor and bind store the views of a text sticker item. The Object fields
 * carry builder values or views depending on the constructor, and build casts them back to the
 * builder types.
 */
package app.binding;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;

import com.google.android.gms.internal.ads.bw;
import com.google.android.gms.internal.ads.i22;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.m00;
import com.google.android.gms.internal.ads.qo;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.zzfwu;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Collections;
import java.util.List;

public final class TextStickerBinding {
  /**
   * title and mediaUri are not final and are not set by the no-arg constructor, so a caller
   * assigns them before build.
   */
  public Object title;

  public Object mediaUri;

  public final Object adFormat;

  public final Object adLoader;

  public final Object adConfig;

  public final Object htmlProvider;

  public final Object requestFactory;

  public final Object themeListProvider;

  /**
   * requestFactory and adConfig each get their own i22 instance; htmlProvider starts as an empty
   * list and themeListProvider as zzfwu.zzl().
   */
  public TextStickerBinding() {
    this.requestFactory = new i22();
      this.adLoader = new jk();
      this.htmlProvider = Collections.emptyList();
      this.themeListProvider = zzfwu.zzl();
      this.adConfig = new i22();
      this.adFormat = ws.a;
  }

  /**
   * build casts these same fields to non-view types, so call build only on instances from the
   * no-arg constructor.
   */
  public TextStickerBinding(
    ConstraintLayout rootView, ShapeableImageView colorPickerImage, ShapeableImageView setDefaultImage, ShapeableImageView thumbImage, ProgressBar downloadProgress, ShapeableImageView backgroundImage, RelativeLayout downloadLayout, TextView downloadProgressText) {
    this.title = rootView;
    this.mediaUri = colorPickerImage;
    this.requestFactory = setDefaultImage;
    this.adLoader = thumbImage;
    this.themeListProvider = downloadProgress;
    this.htmlProvider = backgroundImage;
    this.adConfig = downloadLayout;
    this.adFormat = downloadProgressText;
  }

  public final bw build() {
    // Metadata exists only when mediaUri is set, combining the Uri with htmlProvider as a List and
    // with themeListProvider; with mediaUri null, bw gets null metadata and those two fields are
    // not read.
    yq mediaMetadata = mediaUri != null
                                                     ? new yq((Uri) mediaUri, (List) htmlProvider, (zzfwu) themeListProvider)
                                                     : null;
    String str = (String) this.title;
    // A missing title is replaced so that bw never receives null for it.
    if (str == null) {
      str = "";
    }
    // Each call wraps requestFactory in a new li and passes a new qo, while requestFactory,
    // adFormat and m00.y are the same objects on every call.
    return new bw(str, new li((i22) this.requestFactory, null), mediaMetadata, new qo(), m00.y, (ws) this.adFormat);
  }

  public static TextStickerBinding bind(View rootView) {
      // Seven lookups run in order, and id is updated before each, so the first null breaks out
      // with that id and the exception names it; for example a missing rlBg stops before
      // rlDownloadTheme is checked.
      int id;
      missingId: {
          id = R.id.ivColorPicker;
          ShapeableImageView colorPicker = (ShapeableImageView) h0_2.r(rootView, id);
          if (colorPicker == null) {
              break missingId;
          }

          id = R.id.ivSetDefault;
          ShapeableImageView setDefaul = (ShapeableImageView) h0_2.r(rootView, id);
          if (setDefaul == null) {
              break missingId;
          }

          id = R.id.ivTextStickerThumb;
          ShapeableImageView textStickerThumb = (ShapeableImageView) h0_2.r(rootView, id);
          if (textStickerThumb == null) {
              break missingId;
          }

          id = R.id.pbDownload;
          ProgressBar pbDownload = (ProgressBar) h0_2.r(rootView, id);
          if (pbDownload == null) {
              break missingId;
          }

          id = R.id.rlBg;
          ShapeableImageView rlBg = (ShapeableImageView) h0_2.r(rootView, id);
          if (rlBg == null) {
              break missingId;
          }

          id = R.id.rlDownloadTheme;
          RelativeLayout downloadTheme = (RelativeLayout) h0_2.r(rootView, id);
          if (downloadTheme == null) {
              break missingId;
          }

          id = R.id.tvDownloadProgress;
          TextView downloadProgress = (TextView) h0_2.r(rootView, id);
          if (downloadProgress == null) {
              break missingId;
          }

          // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
          // seven views were found.
          return new TextStickerBinding((ConstraintLayout) rootView, colorPicker,
                  setDefaul, textStickerThumb,
                  pbDownload, rlBg,
                  downloadTheme, downloadProgress);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
