/*
 * Shows a grid of media thumbnails in a RecyclerView. Each cell is inflated from one row layout.
 * GridImageViewHolder checks the cell's two required child views and wraps them in a binding.
 * onBindViewHolder hides the number label, loads the item's path with Glide and attaches a click
 * listener that receives the adapter and the bound position.
 */
package app.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import databinding.BlRowGridMakerImagesItemBinding;
import media.MediaItem;

import java.util.List;

/**
 * Adapter for displaying images in a grid layout
 */
    public final class GridImageAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<MediaItem> items;
        public com.bumptech.glide.RequestManager glide;

        public GridImageAdapter(Context context, List<MediaItem> items) {
            this.context = context;

            this.items = items;
            // One Glide request manager, tied to the given context, serves every cell.
            glide = com.bumptech.glide.Glide.with(context);

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_grid_maker_images_item, parent, false);
            GridImageViewHolder holder = new GridImageViewHolder(view);
            return holder;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holderQ, final int position) {
            GridImageViewHolder holder = (GridImageViewHolder) holderQ;
            // The number label is hidden for every cell in this grid.
            holder.binding.tvImageNo.setVisibility(View.GONE);

            glide.load(items.get(position).path).into(holder.binding.ivGridImage);

            // The position is captured at bind time, so the listener sees the index this holder
            // had when it was last bound.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
       public static final class GridImageViewHolder extends RecyclerView.ViewHolder {
            public BlRowGridMakerImagesItemBinding binding;

            /**
             * id is moved to each view just before that view is checked, so the exception names
             * the first one that fails, e.g. tvImageNo when ivGridImage passes but tvImageNo is
             * null.
             */
            public GridImageViewHolder(View view) {
                super(view);
                int id = R.id.ivGridImage;
                ImageView ivGridImage = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivGridImage);
                if (ivGridImage != null) {
                    id = R.id.tvImageNo;
                    TextView tvImageNo = (TextView) androidx.core.view.h0_2.r(view, R.id.tvImageNo);
                    if (tvImageNo != null) {
                        binding = new BlRowGridMakerImagesItemBinding((ConstraintLayout) view, ivGridImage, tvImageNo);
                        return;
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
