/*
 * Keeps two ShapeableImageView references and a title TextView as final fields, set once by the
 * constructor from whatever the caller passes, including null.
 */
package app.binding;

import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePairBinding {
  public final ShapeableImageView firstImage;
  public final ShapeableImageView secondImage;
  public final TextView titleText;

  public ImagePairBinding(
      ShapeableImageView firstImage,
      ShapeableImageView secondImage,
      TextView titleText) {
    
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }
}
