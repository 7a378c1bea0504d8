/*
 * Shows the image folders from the application state's folder map as selectable rows and tracks
 * which folder is selected. The constructor copies the map's keys, sorts them case-insensitively,
 * moves a fixed set of preferred folders to the front and selects the first entry. Each row shows
 * the folder name taken from its first image and is highlighted when it matches the selected
 * folder. Tapping a row goes through AlbumClickListener, which updates the selection and notifies
 * listener.
 */
package ui.picker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public RenriLinMyApplication appState;
    public ArrayList<String> albumNames;
    /**
     * Fired by AlbumClickListener after the selected folder changes. It may be null, in which case
     * only this list refreshes.
     */
    public OnChangeListener<Object> listener;
    public Context context;
    public LayoutInflater inflater;

    public AlbumAdapter(Context bl_activity) {
        this.appState = RenriLinMyApplication.instance;
        // The keys are copied into a new list, so later changes to the folder map are not
        // reflected until a new adapter is built.
        this.albumNames = new ArrayList(this.appState.getFolderMap().keySet());
        this.context = bl_activity;
        // Sorting must run before pinning, or the pinned folders would be put back into
        // alphabetical order.
        Collections.sort(this.albumNames, new AlbumNameComparator());
        this.pinPreferredAlbums();
        // Requires a non-empty folder map, because get(0) on an empty list throws
        // IndexOutOfBoundsException. The first entry after pinning becomes the initial selection,
        // for example the recent folder when its id is set.
        this.appState.setSelectedFolder(this.albumNames.get(0));
        this.inflater = LayoutInflater.from(bl_activity);
    }

    @Override
    public final AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.bl_cat_items_dark_theme, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(AlbumViewHolder albumViewHolder, int position) {
        String folder = this.albumNames.get(position);
        ImageItem ImageItem = null;
        // A folder with no images leaves ImageItem null. The row then shows "Unknown", and a tap
        // shows a toast instead of selecting the folder.
        if(this.appState.getFolderImages(folder).size() > 0){
            ImageItem =  this.appState.getFolderImages(folder).get(0);
        }
        Log.d("AlbumAdpter", "Size : "+this.appState.getFolderImages(folder).size());
        albumViewHolder.titleText.setSelected(true);
        // The title comes from the first image's folderName, not from the key used for selection.
        albumViewHolder.titleText.setText(ImageItem != null ? ImageItem.folderName : "Unknown");

        // Both branches set all three views, so a recycled row never keeps the highlight of the
        // folder it showed before.
        if (folder != null) {
            if (folder.equals(this.appState.getSelectedFolder())) {
                albumViewHolder.titleText.setSelected(true);
                albumViewHolder.mainLayout.setSelected(true);
                albumViewHolder.indicatorLayout.setSelected(true);
            } else {
                albumViewHolder.titleText.setSelected(false);
                albumViewHolder.mainLayout.setSelected(false);
                albumViewHolder.indicatorLayout.setSelected(false);
            }
        }
        // A new listener is bound on every bind and captures this row's folder and first image.
        albumViewHolder.itemView.setOnClickListener((View.OnClickListener) (new AlbumClickListener(this, ImageItem, folder)));
    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }

    /**
     * Moves up to six known folder ids to the front in this fixed order, followed by the "-1"
     * entry. Each step removes the id if present and reinserts it at insetIndex, which grows only
     * for ids that are set. Example: sorted [a, b, r, w], with the recent id r and the second id w
     * set and the rest null, gives [r, w, a, b]. An id that is set but absent from the list is
     * still inserted and adds a row. "-1" is moved only if it is already present.
     */
    public final void pinPreferredAlbums() {
        int insetIndex = 0;
        if (RenriLinMyApplication.recentFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.recentFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.recentFolderId);
            ++insetIndex;
        }
        if (RenriLinMyApplication.whatsAppFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.whatsAppFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.whatsAppFolderId);
            ++insetIndex;
        }
        if (RenriLinMyApplication.xenderFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.xenderFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.xenderFolderId);
            ++insetIndex;
        }
        if (RenriLinMyApplication.screenshotFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.screenshotFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.screenshotFolderId);
            ++insetIndex;
        }
        if (RenriLinMyApplication.statusSaverFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.statusSaverFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.statusSaverFolderId);
            ++insetIndex;
        }
        if (RenriLinMyApplication.instaSaverFolderId != null) {
            this.albumNames.remove(RenriLinMyApplication.instaSaverFolderId);
            this.albumNames.add(insetIndex, RenriLinMyApplication.instaSaverFolderId);
            ++insetIndex;
        }
        if (this.albumNames.contains("-1")) {
            this.albumNames.remove("-1");
            this.albumNames.add(insetIndex, "-1");
        }
    }

    /**
     * Caches the row's title, background and selection-indicator views so that binding does not
     * repeat findViewById.
     */
    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText;
        public LinearLayout mainLayout;
        public LinearLayout indicatorLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            TextView _titleText = (TextView)this.rootView.findViewById(R.id.textView1);
            this.titleText = _titleText;
            LinearLayout _mainLayout = (LinearLayout)this.rootView.findViewById(R.id.llMain);
            this.mainLayout = _mainLayout;
            LinearLayout _indicatorLayout = (LinearLayout)this.rootView.findViewById(R.id.indictor);
            this.indicatorLayout = _indicatorLayout;
        }
    }
}
