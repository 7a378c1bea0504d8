/*
 * Holds two AppCompatButton references and one ImageView, passed in by the caller and kept as
 * final fields that cannot be reassigned after construction.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonsBinding {
  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final ImageView imageView;

  public ButtonsBinding(
      AppCompatButton firstButton,
      AppCompatButton secondButton,
      ImageView imageView) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
  }
}
