/*
 * Shows a strip of selection slots, one for each entry of the host activity's selectedUris, with
 * empty slots held as null. The slot at the host's cropIndex is highlighted, and filled slots show
 * a remove icon. Tapping a thumbnail makes that slot current through SelectPositionClickListener,
 * and tapping the remove icon clears it through RemoveImageClickListener. The slot count comes
 * from the host, while image details come from the application state's pendingItems, which can be
 * shorter.
 */
package ui.picker;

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

import app.gallery.ui.ImageSelectionActivity;
import model.ImageItem;

import java.util.ArrayList;

public final class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder> {
    public RenriLinMyApplication appState;
    public LayoutInflater inflater;
    public RequestManager glideManager;
    public OnChangeListener<Object> listener;
    public ImageSelectionActivity host;

    public SelectedAdapter(ImageSelectionActivity activity) {
        this.host = activity;
        this.appState = RenriLinMyApplication.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glideManager = Glide.with(activity);
    }

    @Override
    public final int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only reused for the same
        // position, so state set for one slot never shows on another.
        return position;
    }

    @Override
    public final SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.bl_recycler_selected_item_view, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(SelectedViewHolder holder, int position) {
        holder.rootView.setVisibility(View.VISIBLE);
        ArrayList<ImageItem> imageItems = this.appState.pendingItems;

        // Positions beyond pendingItems get a fresh empty ImageItem, so the remove listener always
        // receives a non-null item.
        ImageItem ImageItem = imageItems.size() <= position ? new ImageItem() : imageItems.get(position);

        Log.e("Postchk", "::"+host.cropIndex+"=="+position);
        if (host.cropIndex == position) {
            holder.photo.setSelected(true);
            holder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.photo.setSelected(false);
            holder.removeIcon.setVisibility(View.GONE);
        }

        // optionalText is only ever hidden here, never made visible, so it keeps its layout
        // default unless the position is 0 or maxItemCount is 50.
        if(position == 0){
            holder.optionalText.setVisibility(View.GONE);
        }

        if(RenriLinMyApplication.maxItemCount == 50){
            holder.optionalText.setVisibility(View.GONE);
        }


        // A null slot gives Glide nothing to load, so the placeholder mask shows there.
        this.glideManager.load(host.selectedUris.get(position)).apply(new RequestOptions().placeholder(R.drawable.bl_photo_mask)).into(holder.thumbnail);

        // This overrides the remove icon visibility set above from cropIndex; the icon depends
        // only on whether the slot is filled.
        if(host.selectedUris.get(position) == null){
            holder.removeIcon.setVisibility(View.GONE);
        } else {
            holder.removeIcon.setVisibility(View.VISIBLE);
        }

        // Both listeners capture the position at bind time, and the per-position view type keeps
        // that value tied to the same slot.
        holder.thumbnail.setOnClickListener((View.OnClickListener) (new SelectPositionClickListener(this, position)));
        holder.removeIcon.setOnClickListener((View.OnClickListener) (new RemoveImageClickListener(this, position, ImageItem)));


    }

    @Override
    public int getItemCount() {
        return host.selectedUris.size();
    }

    public final class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnail;
        public ImageView photo;
        public ImageView removeIcon;
        public TextView optionalText;

        public SelectedViewHolder(View itemView) {

            super(itemView);
            this.rootView = itemView;
            ImageView _imageView = (ImageView) this.rootView.findViewById(R.id.ivThumb);
            this.thumbnail = _imageView;
            ImageView _photo = (ImageView) this.rootView.findViewById(R.id.imageView);
            this.photo = _photo;
            ImageView _removeIcon = (ImageView) itemView.findViewById(R.id.ivRemove);
            this.removeIcon = _removeIcon;
            // Stays hidden until onBindViewHolder decides from the slot's contents.
            this.removeIcon.setVisibility(View.GONE);
            TextView _optionalText = (TextView) this.rootView.findViewById(R.id.tvOptional);
            this.optionalText = _optionalText;
        }
    }
}
