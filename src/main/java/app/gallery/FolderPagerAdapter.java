/*
 * Pager adapter that builds one FolderImagesFragment per folder id, passes the id as the FOLDER_ID
 * string argument and remembers each created fragment by its position.
 */
package app.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.folder.FolderImagesFragment;

import java.util.LinkedHashMap;
import java.util.List;

public final class FolderPagerAdapter extends FragmentStateAdapter {
    public final List<String> folderIds;

    /**
     * Keyed by the boxed Integer position; a page created again replaces the earlier entry.
     */
    public final LinkedHashMap fragments;

    public FolderPagerAdapter(FragmentActivity fragmentActivity, List<String> folderIds) {
        super(fragmentActivity);

        this.folderIds = folderIds;
        this.fragments = new LinkedHashMap();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so pages are identified by index rather than by folder id.
        return (long)position;
    }

    @Override
    public final int getItemCount() {
        return this.folderIds.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        String folderId = this.folderIds.get(position);
        Fragment fragment = new FolderImagesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("FOLDER_ID", folderId);
                fragment.setArguments(bundle);

        this.fragments.put(position, fragment);
        return fragment;
    }






}
