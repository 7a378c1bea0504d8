/*
 * Shows one strip cell per entry in the host fragment's selectedUris, each thumbnail loaded from
 * that slot's uri. The cell at host.lastPosition is highlighted. Thumbnail taps go to
 * PositionClickListener and remove taps go to RemoveClickListener. Those listeners and
 * PhotoClickListener all change host.selectedUris and host.lastPosition, then rebind.
 */
package photo.picker;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.gallery.ui.ImageSelectFragment;
import model.ImageItem;

public final class SelectedAdapter
  extends RecyclerView.Adapter
{
  public SelectionListener<Object> listener;
  public ImageSelectFragment host;
  public RenriLinMyApplication app;
  public LayoutInflater inflater;
  public RequestManager glide;
  
  public SelectedAdapter(ImageSelectFragment fragment)
  {
    fragment.getContext();
    this.host = fragment;
    this.app = RenriLinMyApplication.instance;
    this.inflater = LayoutInflater.from(fragment.getActivity());
    this.glide = Glide.with(fragment);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    SelectedHolder holder = (SelectedHolder)viewHolder;
    holder.rootView.setVisibility(View.VISIBLE);
    // pendingItems may be shorter than the slot list; past its end an empty ImageItem is passed to
    // the remove listener.
    ArrayList<ImageItem> pending = RenriLinMyApplication.pendingItems;
    ImageItem item;
    if (pending.size() <= position)
    {
      item = new ImageItem();
    }
    else
    {
      item = pending.get(position);
    }
    
    Log.e("Postchk", new StringBuilder("::").append(host.lastPosition).append("==").append(position).toString());
    // The remove-button visibility set in this branch is overridden below by whether the slot
    // holds a uri.
    if (host.lastPosition == position)
    {
      holder.selectedOverlay.setSelected(true);
      holder.removeButton.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.selectedOverlay.setSelected(false);
      holder.removeButton.setVisibility(View.GONE);
    }
    // Hidden at slot 0 or when maxItemCount is 50; otherwise the label keeps the visibility it was
    // inflated with.
    if (position == 0) {
      holder.optionalLabel.setVisibility(View.GONE);
    }
    if (RenriLinMyApplication.maxItemCount == 50) {
      holder.optionalLabel.setVisibility(View.GONE);
    }
    // An empty slot passes null to Glide, and the cell shows the bl_photo_mask placeholder.
    glide.load(host.selectedUris.get(position)).apply(new RequestOptions().placeholder(R.drawable.bl_photo_mask)).into(holder.thumb);
    if (host.selectedUris.get(position) == null) {
      holder.removeButton.setVisibility(View.GONE);
    } else {
      holder.removeButton.setVisibility(View.VISIBLE);
    }
    holder.thumb.setOnClickListener(new PositionClickListener(this, position));
    holder.removeButton.setOnClickListener(new RemoveClickListener(this, position, item));
  }
  
  @Override
  public final int getItemCount()
  {
    return host.selectedUris.size();
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    // Each position is its own view type, so a holder is never reused for another position, and
    // label states set for one slot never carry over.
    return position;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = this.inflater.inflate(R.layout.bl_recycler_selected_item_view, parent, false);
    return new SelectedHolder(view);
  }
  
  public final class SelectedHolder
    extends RecyclerView.ViewHolder
  {
    public View rootView;
    public ImageView thumb;
    public ImageView selectedOverlay;
    public ImageView removeButton;
    public TextView optionalLabel;
    
    public SelectedHolder(View view)
    {
      super(view);
      this.rootView = view;
      this.thumb = ((ImageView)view.findViewById(R.id.ivThumb));
      this.selectedOverlay = ((ImageView)view.findViewById(R.id.imageView));
      this.removeButton = ((ImageView)view.findViewById(R.id.ivRemove));
      // Hidden until binding shows it for a slot that holds a uri.
      this.removeButton.setVisibility(View.GONE);
      this.optionalLabel = ((TextView)view.findViewById(R.id.tvOptional));
    }
  }
}
