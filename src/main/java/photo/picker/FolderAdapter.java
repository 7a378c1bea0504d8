/*
 * Shows the folder keys of the application's folder map as a list of titled rows and highlights
 * the row equal to the application's selected folder. The constructor copies the keys, sorts them
 * case-insensitively, pins the special folder ids to the top and then makes the first entry the
 * selected folder. Each bound row gets a FolderClickListener that holds the row's key and the
 * folder's first image. A tap changes the shared selected folder, notifies the listener and
 * rebinds, so the highlight moves. PhotoAdapter reads the same selected folder to decide which
 * images to show.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Collections;

import model.ImageItem;

public final class FolderAdapter
  extends RecyclerView.Adapter
{
  /**
   * Called by FolderClickListener after a folder is chosen; it may stay null, in which case only
   * the rebind happens.
   */
  public SelectionListener<Object> listener;
  public RenriLinMyApplication app  = RenriLinMyApplication.instance;
  public ArrayList<String> folders;
  public Context context;
  public LayoutInflater inflater;
  
  public FolderAdapter(Context context)
  {
    // The key list is built once here, so folders added to the map later do not appear in this
    // adapter.
    this.folders = new ArrayList(app.getFolderMap().keySet());
    this.context = context;
    Collections.sort(this.folders, new FolderNameComparator());
    moveFavoritesToTop();
    // Runs after the pinning, so the first pinned folder, if any, starts selected; an empty folder
    // map makes get(0) throw IndexOutOfBoundsException.
    app.setSelectedFolder(this.folders.get(0));
    this.inflater = LayoutInflater.from(context);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    FolderHolder holder = (FolderHolder)viewHolder;
    String str = this.folders.get(position);
    ImageItem firstImage;
    // The title shows the first image's folderName rather than the key; an empty folder shows
    // "Unknown" and passes a null image, so tapping it only shows a toast.
    if (app.getFolderImages(str).size() > 0) {
      firstImage = app.getFolderImages(str).get(0);
    } else {
      firstImage = null;
    }
    holder.title.setSelected(true);
    holder.title.setText(firstImage != null ? firstImage.folderName : "Unknown");
    if (str != null) {
      // Comparison is by equals against the shared selected key, so only rows whose key matches it
      // exactly are highlighted.
      if (str.equals(app.getSelectedFolder()))
      {
        holder.title.setSelected(true);
        holder.mainLayout.setSelected(true);
      }
      else
      {
        holder.title.setSelected(false);
        holder.mainLayout.setSelected(false);
      }
    }
    holder.itemView.setOnClickListener(new FolderClickListener(this, firstImage, str));
  }
  
  @Override
  public final int getItemCount()
  {
    return this.folders.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new FolderHolder(this.inflater.inflate(R.layout.bl_cat_items_dark_theme, parent, false));
  }
  
  // Pins the special folders to the top in a fixed order, followed by the "-1" entry
  public final void moveFavoritesToTop()
  {
    // i counts the ids already pinned, so each next id goes right after them; for example, with
    // only the recent and screenshot ids set, they land at 0 and 1 and "-1" at 2.
    int i = 0;
    if (RenriLinMyApplication.recentFolderId != null)
    {
      // remove(Object) returning false does not stop the add, so a non-null id is listed even when
      // the folder map has no such key.
      this.folders.remove(RenriLinMyApplication.recentFolderId);
      this.folders.add(0, RenriLinMyApplication.recentFolderId);
      i++;
    }
    if (RenriLinMyApplication.whatsAppFolderId != null)
    {
      this.folders.remove(RenriLinMyApplication.whatsAppFolderId);
      this.folders.add(i, RenriLinMyApplication.whatsAppFolderId);
      i++;
    }
    if (RenriLinMyApplication.xenderFolderId != null)
    {
      this.folders.remove(RenriLinMyApplication.xenderFolderId);
      this.folders.add(i, RenriLinMyApplication.xenderFolderId);
      i++;
    }
    if (RenriLinMyApplication.screenshotFolderId != null)
    {
      this.folders.remove(RenriLinMyApplication.screenshotFolderId);
      this.folders.add(i, RenriLinMyApplication.screenshotFolderId);
      i++;
    }
    if (RenriLinMyApplication.statusSaverFolderId != null)
    {
      this.folders.remove(RenriLinMyApplication.statusSaverFolderId);
      this.folders.add(i, RenriLinMyApplication.statusSaverFolderId);
      i++;
    }
    if (RenriLinMyApplication.instaSaverFolderId != null)
    {
      this.folders.remove(RenriLinMyApplication.instaSaverFolderId);
      this.folders.add(i, RenriLinMyApplication.instaSaverFolderId);
      i++;
    }
    // Unlike the ids above, "-1" is moved only when it is already in the list.
    if (this.folders.contains("-1"))
    {
      this.folders.remove("-1");
      this.folders.add(i, "-1");
    }
  }
  /**
   * Caches the row's title and main layout, whose selected state onBindViewHolder toggles.
   */
  public final class FolderHolder
    extends RecyclerView.ViewHolder
  {
    public View rootView;
    public TextView title;
    public LinearLayout mainLayout;
    
    public FolderHolder(View view)
    {
      super(view);
      this.rootView = view;
      this.title = ((TextView)view.findViewById(R.id.textView1));
      this.mainLayout = ((LinearLayout)view.findViewById(R.id.llMain));
      LinearLayout indicator = (LinearLayout)view.findViewById(R.id.indictor);
    }
  }
}
