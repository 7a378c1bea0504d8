/*
 * Click handler for MyCreationFragment that calls emphasizeThirdTab, shows gridLayout alone while
 * hiding the video and image layouts, then passes the grid item count to setupEmptyState.
 */
package app.explore;

import android.view.View;

public final class ThirdTabClickListener implements View.OnClickListener {
    public final MyCreationFragment fragment;

    public ThirdTabClickListener(MyCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.emphasizeThirdTab();
        fragment.binding.videoLayout.setVisibility(View.GONE);
        fragment.binding.imageLayout.setVisibility(View.GONE);
        fragment.binding.gridLayout.setVisibility(View.VISIBLE);
        fragment.setupEmptyState(fragment.gridItems.size());
    }
}
