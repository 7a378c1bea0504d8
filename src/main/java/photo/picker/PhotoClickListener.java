/*
 * Puts the tapped image's uri into the host's current slot (lastPosition), then moves lastPosition
 * to an empty slot. It then refreshes the grid's check marks and notifies the listener. A photo
 * whose view has no drawable yet is refused with a toast, so only images that loaded can be
 * picked.
 */
package photo.picker;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import model.ImageItem;

public final class PhotoClickListener
  implements View.OnClickListener
{
  public final PhotoAdapter owner;
  public final PhotoAdapter.PhotoHolder holder;
  public final ImageItem item;
  
  public PhotoClickListener(PhotoAdapter owner, PhotoAdapter.PhotoHolder holder, ImageItem item)
  {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view)
  {
    Log.e("RemoveSizechk", new StringBuilder("add : ").append(owner.host.selectedUris.size()).toString());
    if (holder.photo.getDrawable() == null) {
    	Toast.makeText(owner.app, owner.app.getString(R.string.img_not_support), Toast.LENGTH_LONG).show();
    } else {
        Log.e("Checkuu", new StringBuilder("Click : ").append(owner.host.lastPosition).toString());
        Log.e("RemoveSizechk", "click pos : " + owner.host.lastPosition);
        // This overwrites any uri already in the current slot, so picking onto a filled slot
        // replaces it.
        owner.host.selectedUris.set(owner.host.lastPosition, item.uri);
        // Move to the next empty slot after the current one, else to the first empty slot before it
        int i;
        // Example: slots [a, null, b, null] with lastPosition 1 become [a, x, b, null], the
        // forward search finds slot 3, and lastPosition becomes 3.
        if (owner.host.lastPosition <= owner.host.selectedUris.size() - 1)
        {
          i = owner.host.lastPosition;
          for (int j = owner.host.lastPosition; j < owner.host.selectedUris.size(); j++) {
            if (owner.host.selectedUris.get(j) == null)
            {
              owner.host.lastPosition = j;
              break;
            }
          }
          // lastPosition unchanged means nothing was empty from the current slot onward, so slots
          // 0 to i-1 are searched; if all are full it stays put and the next pick overwrites the
          // same slot.
          if (i == owner.host.lastPosition) {
            for (int j = 0; j < i; j++) {
              if (owner.host.selectedUris.get(j) == null)
              {
                owner.host.lastPosition = j;
                break;
              }
            }
          }
        }
        else
        {
          // With lastPosition past the end, the search starts at slot 0.
          for (int j = 0; j < owner.host.selectedUris.size(); j++) {
            if (owner.host.selectedUris.get(j) == null)
            {
              owner.host.lastPosition = j;
              break;
            }
          }
        }
        owner.notifyDataSetChanged();
        if (owner.listener != null) {
          owner.listener.onSelectionChanged();
        }
    }
  }
}
