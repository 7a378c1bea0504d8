/*
 * Click handler for MyCreationFragment that calls emphasizeSecondTab, shows videoLayout alone
 * while hiding the image and grid layouts, then passes the video item count to setupEmptyState.
 */
package app.explore;

import android.view.View;

public final class FirstTabClickListener implements View.OnClickListener {
    public final MyCreationFragment fragment;

    public FirstTabClickListener(MyCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.emphasizeSecondTab();
        fragment.binding.videoLayout.setVisibility(View.VISIBLE);
        fragment.binding.imageLayout.setVisibility(View.GONE);
        fragment.binding.gridLayout.setVisibility(View.GONE);
        fragment.setupEmptyState(fragment.videoItems.size());
    }
}
