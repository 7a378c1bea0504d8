package app.music;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.music2.LocalMusicListFragment;
import app.storage.StorageHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter for managing fragments for different music folders in a ViewPager.
 * It creates fragments based on folder IDs defined in StorageHelper.
 */
public final class FolderPagerAdapter extends FragmentStateAdapter {

    /**
     * The page count comes from this map, but folder ids come from StorageHelper.sizeOptions by
     * position. The map must not hold more entries than sizeOptions, or createFragment indexes
     * past its end.
     */
    public Map<Integer, StorageHelper.PathHolder> folderMap;

    // Store created fragments so that they can be referenced later
    public final LinkedHashMap fragmentsByPosition;

    public FolderPagerAdapter(r_2 fragmentManager, Map<Integer, StorageHelper.PathHolder> paths) {
        super(fragmentManager);

        this.folderMap = paths;
        // Each put replaces the fragment for a position that is created again. Entries are never
        // removed here, so the map keeps the latest fragment per position.
        this.fragmentsByPosition = new LinkedHashMap<Integer, LocalMusicListFragment>();
    }

    /**
     * Returns the number of fragments to display.
     * Maps directly to the size of the folder map.
     */
    @Override
    public final int getItemCount() {
        return folderMap.size();
    }

    /**
     * Creates and returns a new fragment based on the position in the ViewPager.
     * The folder ID corresponding to the current position is passed to the fragment
     * as an argument to be used for displaying relevant music content.
     * The fragment is also stored in a map for later access.
     *
     * @param position The position of the current fragment in the ViewPager.
     * @return A newly created fragment for the specified folder.
     */
    @Override
    public final Fragment createFragment(int position) {
        // Get the folder ID for the current position from the sizeOptions array.
        int folderId = StorageHelper.sizeOptions[position];

        // Create an instance of LocalMusicListFragment, which is responsible
        // for displaying a list of music files within a specific folder.
        Fragment fragment = new LocalMusicListFragment();

        // Pass the folder ID as an argument so that the fragment knows which
        // music folder to display when it is created.
        Bundle args = new Bundle();
        args.putInt("FOLDER_ID", folderId);
        // Passing the folder id as an argument rather than a constructor parameter lets it survive
        // fragment recreation by the system.
        fragment.setArguments(args);

        // Store the created fragment to easily access it later using its position.
        fragmentsByPosition.put(position, fragment);

        return fragment;
    }
}
