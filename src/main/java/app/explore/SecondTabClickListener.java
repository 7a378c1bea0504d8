/*
 * Click handler for MyCreationFragment that calls emphasizeFirstTab, shows imageLayout alone while
 * hiding the video and grid layouts, then passes the image item count to setupEmptyState.
 */
package app.explore;

import android.view.View;

public final class SecondTabClickListener implements View.OnClickListener {
    public final MyCreationFragment fragment;

    public SecondTabClickListener(MyCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.emphasizeFirstTab();
        fragment.binding.videoLayout.setVisibility(View.GONE);
        fragment.binding.imageLayout.setVisibility(View.VISIBLE);
        fragment.binding.gridLayout.setVisibility(View.GONE);
        fragment.setupEmptyState(fragment.imageItems.size());
    }
}
