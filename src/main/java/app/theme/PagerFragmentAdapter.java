/*
 * Feeds a ViewPager2 from a fixed list of fragments, returning the stored instance for each page.
 */
package app.theme;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class PagerFragmentAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids equal positions, which fits FragmentStateAdapter's default containsItem range check;
        // the list must keep its order for saved page state to stay with the right fragment.
        return (long) i;
    }

    @Override
    public final Fragment createFragment(int i) {
        return fragments.get(i);
    }

    public PagerFragmentAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }
}
