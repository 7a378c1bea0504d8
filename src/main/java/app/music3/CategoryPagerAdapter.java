/*
 * Supplies a ViewPager2 with one MusicCategoryFragment per category string, passing the category
 * name to the fragment under the "CAT_NAME" argument key and recording each created fragment by
 * its page position.
 */
package app.music3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.LinkedHashMap;
import java.util.List;

import app.musiclist.MusicCategoryFragment;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final LinkedHashMap fragmentsByPosition;
    public final List<String> categories;

    public CategoryPagerAdapter(FragmentActivity fragmentActivity, List<String> list) {
        super(fragmentActivity);

        this.categories = list;
        this.fragmentsByPosition = new LinkedHashMap();
    }

    @Override
    public final int getItemCount() {
        // The page count follows the list passed in, so the list is not copied and later changes
        // to it change the count.
        return this.categories.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        String cat = this.categories.get(position);
        Fragment myFragment = new MusicCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAT_NAME", cat);
        myFragment.setArguments(bundle);
        // When a page is created again, its entry is overwritten, so the map holds the most
        // recently created fragment for each position.
        this.fragmentsByPosition.put(position, myFragment);
        return myFragment;
    }
}
