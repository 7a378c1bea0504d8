package app.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.gallery.SelectedImageAdapter;

import java.util.Objects;

public final class GalleryItemClickListener implements View.OnClickListener {

    public final SelectedImageAdapter gallery;
    public final SelectedImageAdapter.ImageViewHolder viewHolder;

    // Constructor to initialize fields
    public GalleryItemClickListener(SelectedImageAdapter adapter, SelectedImageAdapter.ImageViewHolder holder) {
        this.gallery = adapter;  // Assign gallery adapter reference
        this.viewHolder = holder;  // Assign ViewHolder reference
    }

    @Override
    public final void onClick(View view) {
        // Update the selected position in the gallery to the position of the clicked item
        SelectedImageAdapter wrapper = gallery;
        RecyclerView.ViewHolder contentView = viewHolder;

        Objects.requireNonNull(wrapper);
        // selectedPosition is static, so it is shared by all SelectedImageAdapter instances. The
        // full rebind below redraws both the old and the new selected rows.
        SelectedImageAdapter.selectedPosition = contentView.getAdapterPosition();  // Update the selected position

        // Redraw all items
        wrapper.notifyDataSetChanged();
    }
}
