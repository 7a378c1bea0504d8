/*
 * Chooses its work by kind and casts target to the matching screen, so a target of another type
 * throws ClassCastException. A kind other than 1 or 2 does nothing.
 */
package workers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renrilin.gallery.RenriLinGalleryMainActivity;

import adapters.GalleryPagerAdapter;
import app.binding.ItemTabBinding;
import app.storage.StorageHelper;
import gallery.GalleryCallback;
import gallery.VideoGalleryFragment;

/**
 * Main-thread follow-up of the gallery's background work, by kind: 1 the selected photos are prepared, so the gallery
 * confirms its selection; 2 the device videos are grouped by folder, so the video page shows one tab per folder.
 */
public final class TextSizeInitRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TextSizeInitRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            RenriLinGalleryMainActivity gallery = (RenriLinGalleryMainActivity) target;
            // navigator may be null, so the progress is dismissed only when it is present;
            // confirmSelection runs either way.
            if (gallery.navigator != null) {
                gallery.navigator.dismissProgress();
            }
            gallery.confirmSelection();
        } else if (kind == 2) {
            VideoGalleryFragment fragment = (VideoGalleryFragment) target;
            // Skips everything once the fragment has left its host, as its pager and tabs are no
            // longer shown.
            if (!fragment.isAdded()) {
                return;
            }
            ((View) ((ItemTabBinding) fragment.binding.preferred).rootView).setVisibility(View.GONE);
            // Cleared first so that a second run does not append duplicate folders; a null textMap
            // leaves the list empty, giving a pager with no folders.
            fragment.folders.clear();
            if (StorageHelper.textMap != null) {
                fragment.folders.addAll(StorageHelper.textMap.keySet());
            }
            ViewPager2 pager = (ViewPager2) fragment.binding.secondary;
            TabLayout tabs = (TabLayout) fragment.binding.primary;
            fragment.pagerAdapter = new GalleryPagerAdapter(fragment, fragment.folders);
            pager.setAdapter(fragment.pagerAdapter);
            // attach() makes the mediator create one tab per page of the new adapter and keep tab
            // and page selection in step.
            new TabLayoutMediator(tabs, pager, new GalleryCallback(fragment, 0)).attach();
        }
    }
}
