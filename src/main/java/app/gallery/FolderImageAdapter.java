/*
 * Supplies the cells of a RecyclerView that shows one folder's images. Each bind loads the item's
 * uri through the request manager with a white placeholder and attaches an OnClickDispatcher
 * carrying the model. It then looks the image path up in the shared ItemCache to draw the
 * selection state and a one-based order number. When the gallery main activity's isUnityBg flag is
 * set, the selection view is hidden instead. refreshSelection copies the cache's current paths
 * into selectedItems.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ItemCache;
import app.clicks.MediaItem;
import app.caption.textedit.OnClickDispatcher;
import app.binding.RowImageByFolderBinding;
import app.image.ImageData;

import com.renrilin.RenriLinMyApplication;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.b_2;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public final class FolderImageAdapter extends RecyclerView.Adapter {


    public final ArrayList<ImageData> items;
    public final Context context;
    public final RequestManager requestManager;
    /**
     * Singleton cache, so selections made elsewhere show up here on the next bind.
     */
    public final ItemCache folderStore;
    /**
     * Snapshot of the cache's paths, rebuilt only by refreshSelection.
     */
    public final ArrayList selectedItems;

    public FolderImageAdapter(Context context, ArrayList<ImageData> items) {
        this.context = context;
        this.items = items;
        this.requestManager = b_2.d(context).b(context);
        this.folderStore = ItemCache.getInstance();
        this.selectedItems = new ArrayList();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        final ImageData model = items.get(position);
        // Recycled holders keep their old view state, so each bind resets the indicator to hidden.
        viewHolder.binding.indicatorView.setVisibility(View.GONE);
        ((RequestBuilder) requestManager.load(model.uri.toString()).placeholder(R.color.white)).into(viewHolder.binding.imageView);
        viewHolder.itemView.setOnClickListener(new OnClickDispatcher(model,1));
        // Null means the image is not selected.
        MediaItem selectedItem = folderStore.findByPath(model.imagePath);

        if (RenriLinMyApplication.galleryMainActivity.isUnityBg){
            viewHolder.binding.selectionView.setVisibility(View.GONE);
        }else{
            if (selectedItem != null) {
                viewHolder.binding.selectionView.setSelected(true);
                viewHolder.binding.selectionNumber.setVisibility(View.VISIBLE);
                // index is zero-based: an item at index 0 shows 1, and index 2 shows 3.
                viewHolder.binding.selectionNumber.setText(String.valueOf(selectedItem.index+1));
                // Returning here keeps the number visible; every other path falls through and
                // hides it below.
                return;
            }
            viewHolder.binding.selectionView.setSelected(false);
        }
        viewHolder.binding.selectionNumber.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_image_by_folder, parent, false);
        return new ImageViewHolder(view);
    }





    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final RowImageByFolderBinding binding;


        public ImageViewHolder(View itemView) {
            super(itemView);

            this.binding = RowImageByFolderBinding.bind(itemView);

        }



    }



    public void refreshSelection() {
        this.selectedItems.clear();
        this.selectedItems.addAll(this.folderStore.getPaths());
    }





}
