/*
 * Keeps a header binding, a footer binding and a RecyclerView as final fields; the constructor
 * also takes a root RelativeLayout but does not keep it.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeListBinding {
  public final EmptyViewBinding headerBinding;

  public final ItemTabBinding footerBinding;

  public final RecyclerView thumbList;

  public ThemeListBinding(
      RelativeLayout rootView,
      EmptyViewBinding headerBinding,
      ItemTabBinding footerBinding,
      RecyclerView thumbList) {
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.thumbList = thumbList;
  }
}
