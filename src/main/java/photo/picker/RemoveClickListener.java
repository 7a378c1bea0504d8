/*
 * Empties one selection slot and makes it the current slot, so the next photo picked fills it
 * again. It then notifies the listener and rebinds the strip.
 */
package photo.picker;

import android.util.Log;
import android.view.View;

import com.renrilin.RenriLinMyApplication;

import app.gallery.ui.ImageSelectFragment;
import model.ImageItem;

public final class RemoveClickListener
  implements View.OnClickListener
{
  public final SelectedAdapter holder;
  public final int position;
  public final ImageItem item;
  
  public RemoveClickListener(SelectedAdapter holder, int position, ImageItem item)
  {
    this.holder = holder;
    this.position = position;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    Log.e("RemoveSizechk", new StringBuilder("remove : ").append(holder.host.selectedUris.size()).toString());
    int i = ImageSelectFragment.MAX_SELECTION_FLAG;
    // Setting null instead of removing keeps the list length, which is the strip's item count, and
    // leaves the other slots at their positions.
    holder.host.selectedUris.set(position, null);
    holder.host.lastPosition = position;
    if (holder.listener != null) {
      holder.listener.onSelectionChanged();
    }
    if (RenriLinMyApplication.pendingItems.size() <= 3) {}
    holder.notifyDataSetChanged();
  }
}
