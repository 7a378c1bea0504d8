/*
 * Reads its folder key from the arguments in onCreate, then in onCreateView builds a three-column
 * grid in code. It fills the grid from the parent VideoFolderFragment's videosByFolder and
 * folders, both looked up by that key. Each VideoItem becomes a VideoEntry of path, uri text,
 * folder name and duration as an int. The entries are copied once when the view is created, so
 * later changes to the parent's map show only after the view is rebuilt.
 */
package x4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

import adapters.VideoFolderAdapter;
import app.ui.decor.ThreeColumnSpacingDecoration;
import app.videogallery.VideoFolderFragment;
import model.VideoEntry;
import y4.VideoItem;

/**
 * One folder page of the video gallery (app.videogallery.VideoFolderFragment): the folder's videos ("dirid" argument,
 * the key of the parent's videosByFolder) as a grid; a tap opens the video in the trimmer.
 */
public class VideoListFragment extends Fragment {
    public int folderId;
    public int tabIndex;
    public VideoFolderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments folderId stays 0 and is still used as the lookup key.
        if (args != null) {
            folderId = args.getInt("dirid");
            tabIndex = args.getInt("TabIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        ArrayList<VideoEntry> entries = new ArrayList<>();
        VideoFolderFragment parent = (VideoFolderFragment) getParentFragment();
        // If there is no parent yet, or its map has not been filled, the grid is shown empty
        // instead of failing.
        if (parent != null && parent.videosByFolder != null) {
            List<VideoItem> videos = parent.videosByFolder.get(folderId);
            // A key missing from folders gives an empty folder name rather than an error.
            VideoFolderFragment.FolderInfo folder = parent.folders.get(folderId);
            if (videos != null) {
                for (VideoItem video : videos) {
                    // duration is held in milliseconds as a long; the int cast keeps it exact only
                    // up to 2,147,483,647 ms, about 24.8 days.
                    entries.add(new VideoEntry(video.path, video.uri.toString(), folder == null ? "" : folder.folderName, (int) video.duration));
                }
            }
        }
        adapter = new VideoFolderAdapter(requireActivity(), entries);
        list.setAdapter(adapter);
        list.addItemDecoration(new ThreeColumnSpacingDecoration((int) getResources().getDimension(R.dimen.gallery_item_spacing)));
        return list;
    }
}
