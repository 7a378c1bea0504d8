/*
 * Shows a grid of the images in the folder currently selected in the application state and marks
 * those already placed in the host activity's selection slots. The item count and each bind both
 * read the selected folder afresh, so switching folders only needs notifyDataSetChanged. Tapping a
 * thumbnail goes through FolderImageClickListener, which writes the image into the host's current
 * slot.
 */
package ui.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.gallery.ui.ImageSelectionActivity;
import model.ImageItem;

public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public RenriLinMyApplication appState;
    public LayoutInflater inflater;
    public RequestManager glideManager;
    /**
     * Called by FolderImageClickListener after each placement; may be null.
     */
    public OnChangeListener<Object> listener;
    public ImageSelectionActivity host;

    public FolderAdapter(ImageSelectionActivity activity) {
        this.appState = RenriLinMyApplication.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glideManager = Glide.with(activity);
        this.host = activity;
    }

    @Override
    public final FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.bl_items_by_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(FolderViewHolder holder, int pos) {
        // The position indexes the selected folder's image list, so it must stay in step with
        // getItemCount below.
        ImageItem item = this.appState.getFolderImages(this.appState.getSelectedFolder()).get(pos);
        this.glideManager.load(item.uri).into(holder.thumbnail);
        ImageView imageView = holder.checkIcon;
        // The check mark is on when the image's uri fills any selection slot, not only the current
        // one.
        imageView.setSelected(host.selectedUris.contains(item.uri));

        // The listener keeps the holder so that the click can check whether this thumbnail
        // actually loaded.
        holder.thumbnail.setOnClickListener((View.OnClickListener) (new FolderImageClickListener
                (this, holder, item)));
    }

    @Override
    public int getItemCount() {
        return this.appState.getFolderImages(this.appState.getSelectedFolder()).size();
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public View rootView;

        public FolderViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            ImageView _imageView = (ImageView) this.rootView.findViewById(R.id.imageView1);
            this.thumbnail = _imageView;
            ImageView _checkIcon = (ImageView) this.rootView.findViewById(R.id.imageView);
            this.checkIcon = _checkIcon;
        }
    }
}
