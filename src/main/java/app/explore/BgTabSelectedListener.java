/*
 * Handles taps on the three background tabs. Position 0 shows the color swatch list. Positions 1
 * and 2 do not stay selected: they move the strip back to the previous tab, clear the tapped tab's
 * title highlight, raise the global screen index and open the gallery for a background image or
 * video. Reselecting or leaving a tab does nothing.
 */
package app.explore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.utils.AppCurrentImageSelectionType;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class BgTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final UnityBgFragment fragment;

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public BgTabSelectedListener(UnityBgFragment unityBgFragment) {
        this.fragment = unityBgFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order in which onViewCreated adds the tabs: 0 color, 1 image, 2
        // video. Any other position is ignored.
        int position = tab.getPosition();
        UnityBgFragment unityBgFragment = this.fragment;
        if (position == 0) {
            RenriLinMyApplication.unityPlayerActivity.pendingIndex = -1;
            // This is the only place here that updates selectedTab, which the image and video
            // branches read to move the selection back.
            unityBgFragment.selectedTab = position;
            unityBgFragment.binding.rvBgColor.setVisibility(View.GONE);
            unityBgFragment.binding.linColorPallet.setVisibility(View.GONE);
            unityBgFragment.binding.rvBgColor.setVisibility(View.VISIBLE);
            unityBgFragment.setupBgList();
            return;
        }
        if (position != 1) {
            if (position != 2) {
                return;
            }
            // Selecting the previous tab runs this listener again for that position, so a previous
            // color tab re-runs the color branch.
            int previous = unityBgFragment.selectedTab;
            if (previous != position) {
                TabLayout.Tab previousTab = unityBgFragment.binding.tabBackground.getTabAt(previous);
                if (previousTab != null) {
                    previousTab.select();
                }
            }
            View view = tab.getCustomView();
            if (view != null) {
                ((TextView) view.findViewById(R.id.tvTabTitle)).setSelected(false);
            }
            RenriLinMyApplication.currentScreenIndex++;
            AppCurrentImageSelectionType type = AppCurrentImageSelectionType.BG_TEXTURE_VIDEO;
            Intent intent = new Intent(unityBgFragment.requireActivity(), RenriLinGalleryMainActivity.class);
            // Both gallery flags are false and the result is marked for Unity as a background. The
            // image branch below sends the same extras except is_image_tab_show.
            intent.putExtra("GALLERY_VIDEO_TAB_SHOW", false);
            intent.putExtra("is_image_tab_show", false);
            intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
            intent.putExtra("is_unity_bg", true);
            unityBgFragment.startActivity(intent);
            return;
        }
        int previous = unityBgFragment.selectedTab;
        if (previous != position) {
            TabLayout.Tab previousTab = unityBgFragment.binding.tabBackground.getTabAt(previous);
            if (previousTab != null) {
                previousTab.select();
            }
        }
        View view2 = tab.getCustomView();
        if (view2 != null) {
            ((TextView) view2.findViewById(R.id.tvTabTitle)).setSelected(false);
        }
        RenriLinMyApplication.currentScreenIndex++;
        // Same flow as the video branch, with BG_TEXTURE_IMAGE and without the is_image_tab_show
        // extra.
        AppCurrentImageSelectionType type = AppCurrentImageSelectionType.BG_TEXTURE_IMAGE;
        Intent intent2 = new Intent(unityBgFragment.requireActivity(), RenriLinGalleryMainActivity.class);
        intent2.putExtra("GALLERY_VIDEO_TAB_SHOW", false);
        intent2.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
        intent2.putExtra("is_unity_bg", true);
        unityBgFragment.startActivity(intent2);
    }
}
