/*
 * Shows the images of the application's currently selected folder in a grid, loading each path
 * through Glide. An image's check mark is on when its uri is anywhere in the host fragment's
 * selectedUris. Both the count and the binding look up the selected folder again on each call, so
 * after the folder changes, notifyDataSetChanged is enough to show the new one. Taps go to
 * PhotoClickListener, which writes into the host's slot list.
 */
package photo.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.gallery.ui.ImageSelectFragment;
import model.ImageItem;

public final class PhotoAdapter
  extends RecyclerView.Adapter
{
  /**
   * Passed on to PhotoClickListener, which calls it after a photo fills a slot.
   */
  public SelectionListener<Object> listener;
  public RenriLinMyApplication app  = RenriLinMyApplication.instance;
  public LayoutInflater inflater;
  public RequestManager glide;
  public ImageSelectFragment host;
  
  public PhotoAdapter(ImageSelectFragment fragment)
  {
    this.inflater = LayoutInflater.from(fragment.getActivity());
    this.glide = Glide.with(fragment);
    this.host = fragment;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    PhotoHolder holder = (PhotoHolder)viewHolder;
    ImageItem item;
    try
    {
      // Any failure, such as no list for the folder or a position past its end, gives an empty
      // ImageItem so the row still binds.
      item = app.getFolderImages(app.getSelectedFolder()).get(position);
    }
    catch (Exception e)
    {
      item = new ImageItem();
    }
    glide.load(item.path).into(holder.photo);
    // The mark tracks membership only, so an image placed in two slots shows a single check mark.
    if (!host.selectedUris.contains(item.uri)) {
      holder.checkMark.setSelected(false);
    } else {
      holder.checkMark.setSelected(true);
    }
    holder.photo.setOnClickListener(new PhotoClickListener(this, holder, item));
  }
  
  @Override
  public final int getItemCount()
  {
    try
    {
      // A failed folder lookup shows an empty grid instead of throwing.
      return app.getFolderImages(app.getSelectedFolder()).size();
    }
    catch (Exception e)
    {
      return 0;
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new PhotoHolder(this.inflater.inflate(R.layout.bl_items_by_folder, parent, false));
  }
  
  public final class PhotoHolder
    extends RecyclerView.ViewHolder
  {
    public View rootView;
    public ImageView photo;
    public ImageView checkMark;
    
    public PhotoHolder(View view)
    {
      super(view);
      this.rootView = view;
      this.photo = ((ImageView)view.findViewById(R.id.imageView1));
      this.checkMark = ((ImageView)view.findViewById(R.id.imageView));
    }
  }
}
