/*
 * Gathers a folder's saved media off the main thread, then posts the display step to the handler
 * so all fragment and view work happens on the handler's thread. The background step asks the
 * fragment's file helper for the folder's files and sorts each one into one of three lists. The
 * display step stores those lists on the fragment and gives each RecyclerView a three-column
 * adapter. It then picks which list and adapter the fragment treats as current.
 */
package loader;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.explore.MyCreationFragment;
import app.theme.MyCreationAdapter;
import app.ui.decor.GridPatternDecoration;
import gallery.GalleryItem;
import media.MediaItem;

/**
 * Lists a My Creations page in the background: the saved files of the page's folder (DCIM/Story Maker/&lt;folder&gt;),
 * split into videos, grid pieces and images; then, on the handler's thread, fills the page's three lists and shows
 * the grid list on the Grid page, the image list elsewhere.
 */
public final class ContentLoader implements Runnable {
    private static final int COLUMNS = 3;

    public final MyCreationFragment fragment;
    public final Handler handler;

    public ContentLoader(MyCreationFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<GalleryItem> found = fragment.fileHelper.findMedia(fragment.activity, fragment.folderName);
        final ArrayList<MediaItem> images = new ArrayList<>();
        final ArrayList<MediaItem> videos = new ArrayList<>();
        final ArrayList<MediaItem> grids = new ArrayList<>();
        for (GalleryItem file : found) {
            MediaItem item = new MediaItem();
            item.title = file.title;
            item.path = file.path;
            item.uri = file.uri;
            item.isVideo = file.isVideo;
            // Videos are tested first, so a video under a /Grid/ path still goes to the video
            // list; only non-video files whose path contains "/Grid/" count as grid pieces.
            if (file.isVideo) {
                videos.add(item);
            } else if (file.path.contains("/Grid/")) {
                grids.add(item);
            } else {
                images.add(item);
            }
        }
        // All fragment and view updates wait for the handler's thread; the three lists are handed
        // over whole and not touched here again.
        handler.post(() -> show(images, videos, grids));
    }

    private void show(ArrayList<MediaItem> images, ArrayList<MediaItem> videos, ArrayList<MediaItem> grids) {
        // By the time the post runs, the fragment may be detached or its views destroyed; then the
        // results are dropped rather than written to a dead binding.
        if (!fragment.isAdded() || fragment.binding == null) {
            return;
        }
        fragment.imageItems = images;
        fragment.videoItems = videos;
        fragment.gridItems = grids;
        setUpList(fragment.binding.imageLayout, images);
        setUpList(fragment.binding.videoLayout, videos);
        MyCreationAdapter gridAdapter = setUpList(fragment.binding.gridLayout, grids);
        int spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
        // Only the grid list gets the pattern decoration. It is given the same grids list its
        // adapter shows, with spacing from the _2sdp dimension.
        fragment.binding.gridLayout.addItemDecoration(new GridPatternDecoration(COLUMNS, spacing, grids));
        ((View) fragment.binding.layoutProgress.d).setVisibility(View.GONE);

        // The Grid page is chosen only when the folder name is exactly "Grid"; the video list is
        // hidden either way, so a folder such as "Video" still shows the image list.
        boolean gridPage = "Grid".equals(fragment.folderName);
        fragment.binding.imageLayout.setVisibility(gridPage ? View.GONE : View.VISIBLE);
        fragment.binding.videoLayout.setVisibility(View.GONE);
        fragment.binding.gridLayout.setVisibility(gridPage ? View.VISIBLE : View.GONE);
        if (gridPage) {
            fragment.mediaItems = grids;
            fragment.adapter = gridAdapter;
            fragment.emphasizeThirdTab();
        } else {
            fragment.mediaItems = images;
            // The image adapter is read back from its list because setUpList's return value wasn't
            // kept for it; it is the adapter created above.
            fragment.adapter = (MyCreationAdapter) fragment.binding.imageLayout.getAdapter();
            fragment.emphasizeFirstTab();
        }
        // The empty state follows the size of whichever list became current: zero grid pieces on
        // the Grid page shows it even when images exist.
        fragment.setupEmptyState(fragment.mediaItems.size());
    }

    /**
     * Each call makes a fresh adapter and grid manager, so a repeated load replaces the list's
     * previous adapter.
     */
    private MyCreationAdapter setUpList(RecyclerView list, ArrayList<MediaItem> items) {
        MyCreationAdapter adapter = new MyCreationAdapter(fragment.activity, items, fragment);
        list.setLayoutManager(new GridLayoutManager(fragment.activity, COLUMNS));
        list.setAdapter(adapter);
        return adapter;
    }
}
