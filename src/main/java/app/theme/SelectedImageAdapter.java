/*
 * Shows the media slots chosen for a template in a RecyclerView. Each row loads its thumbnail with
 * Glide and marks the slot that matches the Unity player activity's selectedIndex. An empty slot
 * shows an add placeholder, and a filled slot shows the image with an edit icon. The corner button
 * and the row itself get separate click listeners, and the holder can launch the gallery for its
 * slot with extras that describe the theme speed.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.solvarex.ui.ActionClickListener;
import app.clicks.MediaItem;
import app.databinding.SelectedImageItemBinding;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class SelectedImageAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Activity activity;
    /**
     * Not set by the constructor; it must be assigned before the adapter is attached, because
     * getItemCount reads its size.
     */
    public List<MediaItem> items;
    public final RequestManager imageLoader;

    /**
     * The context is also cast to Activity, so the adapter must be built with an Activity.
     */
    public SelectedImageAdapter(Context context) {
        this.context = context;
        this.imageLoader = Glide.with(context);
        this.activity = (Activity) context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View adapterLayout = LayoutInflater.from(context)
                .inflate(R.layout.bl_row_selected_image_item, parentView, false);
        return new SelectedImageViewHolder(adapterLayout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedImageViewHolder selectedImageViewHolder = (SelectedImageViewHolder) holder;
        // The item is looked up by the holder's adapter position, while the selection check below
        // uses the bound position.
        MediaItem mediaItem = items.get(selectedImageViewHolder.getAdapterPosition());

        selectedImageViewHolder.binding.removeButton.setVisibility(View.VISIBLE);
        // A non-empty label wins over title as the image source. Both loads use a center crop and
        // skip Glide's disk cache.
        if (!mediaItem.label.isEmpty()) {
            imageLoader.load(mediaItem.label).apply(RequestOptions.centerCropTransform()).apply(RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.NONE)).
                    into(selectedImageViewHolder.binding.thumbnail);
        } else {
            imageLoader.load(mediaItem.title).apply(RequestOptions.centerCropTransform()).apply(RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.NONE)).
                    into(selectedImageViewHolder.binding.thumbnail);
        }

        // At most one slot is framed: the one whose position equals selectedIndex. A value outside
        // the list frames none.
        if (RenriLinMyApplication.unityPlayerActivity.selectedIndex == position) {
            selectedImageViewHolder.binding.selectionFrame.setSelected(true);
        } else {
            selectedImageViewHolder.binding.selectionFrame.setSelected(false);
        }

        if (mediaItem.title.isEmpty()) { //open gallery
            selectedImageViewHolder.binding.placeholder.setVisibility(View.VISIBLE);
            selectedImageViewHolder.binding.thumbnail.setVisibility(View.GONE);
            selectedImageViewHolder.binding.removeButton.setImageResource(R.drawable.bl_ic_add_image_icon);
        } else { //open editor
            selectedImageViewHolder.binding.placeholder.setVisibility(View.GONE);
            selectedImageViewHolder.binding.thumbnail.setVisibility(View.VISIBLE);
            selectedImageViewHolder.binding.removeButton.setImageResource(R.drawable.bl_ic_edit_image_icon);
        }

        // The corner button goes to ThemeItemClickListener and the whole row to
        // ActionClickListener; only the row listener also receives the position.
        selectedImageViewHolder.binding.removeButton.setOnClickListener(new ThemeItemClickListener(SelectedImageAdapter.this, mediaItem, selectedImageViewHolder));//editing icon click

        selectedImageViewHolder.itemView.setOnClickListener(new ActionClickListener(SelectedImageAdapter.this,mediaItem,selectedImageViewHolder,position));//actual image click
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public final SelectedImageItemBinding binding;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            binding = SelectedImageItemBinding.bind(itemView);
        }

        /**
         * BUTTON_NO is this holder's current adapter position. The video tab flag is true only
         * when themeSpeed equals n ignoring case, and the raw speed is sent as well.
         */
        public final void openGallery() {
            Intent intent = new Intent(context, RenriLinGalleryMainActivity.class);
            intent.putExtra("BUTTON_NO", getAdapterPosition());
            if (RenriLinMyApplication.themeSpeed.equalsIgnoreCase("n")) {
                intent.putExtra("GALLERY_VIDEO_TAB_SHOW", true);
            } else  {
                intent.putExtra("GALLERY_VIDEO_TAB_SHOW", false);
            }
            intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
            intent.putExtra("gallery_theme_speed",RenriLinMyApplication.themeSpeed);
            context.startActivity(intent);
        }
    }
}
