/*
 * Supplies a fixed four pages. Each page is a new fragment that carries only its position in its
 * arguments. When its view is made, it shows the help-steps string at that index as centred text.
 */
package shared.story.core.facebook.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** The facebook help screen's pages: one step of R.array.facebook_help_steps each. */
public class HelpPagerAdapter extends FragmentPagerAdapter {

    public HelpPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page is resumed; the others stay at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // The count is fixed, so the steps array needs at least four entries, or building a page's
        // view throws an index error.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        HelpPageFragment page = new HelpPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    public static class HelpPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView step = new TextView(inflater.getContext());
            step.setGravity(Gravity.CENTER);
            step.setText(getResources().getStringArray(R.array.facebook_help_steps)[requireArguments().getInt("position")]);
            return step;
        }
    }
}
