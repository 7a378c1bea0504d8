/*
 * Holds seven fields, six typed Object and container typed ViewGroup. They are filled by one of
 * three constructors that store different kinds of values: com.google.android.gms.internal.ads
 * objects with fresh collections, the views of a download item, or the views of an input card.
 * Which constructor ran decides the runtime type of each Object field.
 */
package app.binding;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.cl1;
import com.google.android.gms.internal.ads.zzfli;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MixedViewBinding {
  public final Object rootLayout;

  public final ViewGroup container;

  public final Object cardView;

  public final Object titleText;

  public final Object editText;

  public final Object subtitleText;

  public final Object iconOrLabel;

  /**
   * Only cardView and editText get new mutable collections, an ArrayList and a HashMap; the
   * WebView fits container because WebView is a ViewGroup.
   */
  public MixedViewBinding(
      cl1 rootView,
      WebView container,
      String cardView,
      zzfli titleText
      ) {
    this.cardView = new ArrayList<>();
    this.editText = new HashMap<>();
    this.rootLayout = rootView;
    this.container = container;
    this.subtitleText = titleText;
    this.titleText = cardView;
    this.iconOrLabel = "";
  }

  /**
   * rootView goes into container, which accepts it because a ConstraintLayout is a ViewGroup;
   * every other view lands in an Object field by position.
   */
  public MixedViewBinding(
      ConstraintLayout rootView,
      ShapeableImageView container,
      ImageView adFormat,
      ImageView adLoader,
      ProgressBar adConfig,
      RelativeLayout htmlProvider,
      TextView themeListProvider) {
    this.container = rootView;
    this.cardView = container;
    this.iconOrLabel = adFormat;
    this.editText = adLoader;
    this.subtitleText = adConfig;
    this.rootLayout = htmlProvider;
    this.titleText = themeListProvider;
  }

  public MixedViewBinding(
      RelativeLayout rootView,
      MaterialCardView cardView,
      EditText editText,
      ImageView iconView,
      TextView titleText,
      RelativeLayout container,
      TextView subtitleText) {
    this.rootLayout = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.iconOrLabel = iconView;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
  }

}
