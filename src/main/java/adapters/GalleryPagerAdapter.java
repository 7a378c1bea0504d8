package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.LinkedHashMap;
import java.util.List;

import gallery.VideoByFolderFragment;

/** The video gallery's pages: one list of videos per device folder (folder ids as in the gallery scan). */
public final class GalleryPagerAdapter extends FragmentStateAdapter {
    public final List<?> folderIds;
    /** The pages made so far, by position. */
    public final LinkedHashMap<Integer, Fragment> fragments = new LinkedHashMap<>();

    public GalleryPagerAdapter(Fragment fragment, List<?> folderIds) {
        super(fragment);
        this.folderIds = folderIds;
    }

    @Override
    public int getItemCount() {
        return folderIds.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new VideoByFolderFragment();
        Bundle args = new Bundle();
        args.putString("FOLDER_ID", String.valueOf(folderIds.get(position)));
        fragment.setArguments(args);
        fragments.put(position, fragment);
        return fragment;
    }
}
