/*
 * Handles a tap on a folder row. A row without a first image only shows a short toast. Otherwise
 * the row's key becomes the application's selected folder, the listener is told and every row is
 * rebound.
 */
package photo.picker;

import android.view.View;
import android.widget.Toast;

import model.ImageItem;

public final class FolderClickListener
  implements View.OnClickListener
{
  public final FolderAdapter adapter;
  public final ImageItem folder;
  public final String path;
  
  public FolderClickListener(FolderAdapter adapter, ImageItem folder, String path)
  {
    this.adapter = adapter;
    this.folder = folder;
    this.path = path;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (folder == null)
    {
      Toast.makeText(adapter.context, "Data not found !", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The key is stored before the listener runs, so the listener already sees the new folder.
      adapter.app.setSelectedFolder(path);
      SelectionListener<Object> listener = adapter.listener;
      if (listener != null) {
        listener.onSelectionChanged();
      }
      adapter.notifyDataSetChanged();
    }
  }
}
