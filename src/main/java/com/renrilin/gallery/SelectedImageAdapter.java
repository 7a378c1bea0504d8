/*
 * Binds each chosen media item to a row that loads its image with Glide, marks the row at the
 * shared selectedPosition as selected, and shows a placeholder instead for untitled items. The
 * list passed in is read directly for both the count and binding, and each bind attaches fresh
 * click handlers built from the adapter and the holder.
 */
package com.renrilin.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import app.clicks.GalleryItemClickListener;
import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.databinding.SelectedImageItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class SelectedImageAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter instance shares it and each constructor overwrites it; binding
     * compares each row's adapter position against it.
     */
    public static int selectedPosition;
    public final Context context;
    /**
     * Kept by reference, so the caller's later edits to the list show up only after the adapter is
     * notified of them.
     */
    public final List<MediaItem> items;
    public SelectionListener listener;
    public final RequestManager requestManager;
    public final ItemCache dataStore;


    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final SelectedImageItemBinding binding;


        public ImageViewHolder(View itemView) {
            super(itemView);
            this.binding = SelectedImageItemBinding.bind(itemView);

        }
    }


    public SelectedImageAdapter(Context context, List<MediaItem> items, int selectedPosition, SelectionListener listener) {
        this.context = context;
        this.items = items;
        SelectedImageAdapter.selectedPosition = selectedPosition;
        this.listener = listener;
        requestManager = Glide.with(context);
        dataStore = ItemCache.getInstance();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder holder1 = (ImageViewHolder) holder;
        // The item lookup and the selection check both use the holder's adapter position instead
        // of the position argument.
        final MediaItem item = items.get(holder1.getAdapterPosition());

        requestManager.load(item.path).into(holder1.binding.thumbnail);

        // Both branches set the state because a recycled holder would otherwise keep the frame
        // state of the row it showed before.
        if (holder1.getAdapterPosition() == selectedPosition) {
            holder1.binding.selectionFrame.setSelected(true);
        } else {
            holder1.binding.selectionFrame.setSelected(false);
        }

        // New listeners are made on every bind so that they capture the current holder; the remove
        // listener also gets the item and the value 0.
        holder1.itemView.setOnClickListener(new GalleryItemClickListener(this, holder1));
        holder1.binding.removeButton.setOnClickListener(new ActionClickListener(this, holder1, item, 0));

        // Items without a title show the empty placeholder instead of the image.
        if (item.title.isEmpty()) {
            // INVISIBLE keeps the remove button's space in the row, while GONE takes the thumbnail
            // out of the layout entirely.
            holder1.binding.removeButton.setVisibility(View.INVISIBLE);
            holder1.binding.placeholder.setVisibility(View.VISIBLE);
            holder1.binding.thumbnail.setVisibility(View.GONE);
        } else {
            holder1.binding.removeButton.setVisibility(View.VISIBLE);
            holder1.binding.placeholder.setVisibility(View.GONE);
            holder1.binding.thumbnail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_selected_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    public interface SelectionListener {
    }
}
