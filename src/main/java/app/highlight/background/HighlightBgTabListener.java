/*
 * Reacts to tab selections in the background panel of HighlightBgEditFragment, reading and writing
 * that fragment's fields directly. Tabs 0 to 2 each clear one selection index on the shared edit
 * activity, record the tab, show one recycler and make sure its adapter exists. Tab 3 does not
 * stay selected: it restores the previous tab and starts the gallery, whose result comes back to
 * the fragment's pickImageLauncher.
 */
package app.highlight.background;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.caption.textedit.ThemeLoader;
import app.highlight.ui.HighlightOptionAdapter;
import app.ui.decor.CategoryGridDecoration;

public final class HighlightBgTabListener implements TabLayout.OnTabSelectedListener {
    public final HighlightBgEditFragment owner;
    public HighlightBgTabListener(HighlightBgEditFragment editFragment) { this.owner = editFragment; }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        // The adapter for imageRecycler was already built in onViewCreated, so this branch only
        // switches visibility.
        if (tab.getPosition() == 0) {

            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            owner.selectedTab = tab.getPosition();
            HighlightBgEditFragment.showOnlyList(owner, owner.binding.imageRecycler);

        } else if (tab.getPosition() == 1) {


            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            owner.selectedTab = tab.getPosition();
            HighlightBgEditFragment.showOnlyList(owner, owner.binding.colorRecycler);

            if (this.owner.gradientAdapter == null) {
                // Works on a copy, so the two sentinel entries never reach bgResources.colorCodes;
                // for example, 10 codes give 12 adapter items, with "SET_DEFAULT" at 0 and
                // "COLOR_PICKER" at 1.
                ArrayList scColorCodes = new ArrayList(this.owner.bgResources.colorCodes);
                scColorCodes.add(0, "SET_DEFAULT");
                scColorCodes.add(1, "COLOR_PICKER");
                int space = (int) this.owner.getResources().getDimension(R.dimen._2sdp);
                this.owner.requireActivity();
                this.owner.binding.colorRecycler.setLayoutManager(new LinearLayoutManager(this.owner.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.owner.gradientAdapter = new HighlightOptionAdapter(this.owner.requireActivity(), scColorCodes, this.owner.editor, RenriLinHighlightEditOption.BG_COLOR);
                this.owner.binding.colorRecycler.setAdapter(this.owner.gradientAdapter);
                // The decoration count uses the original list size, two less than the adapter's
                // item count.
                this.owner.binding.colorRecycler.addItemDecoration(new CategoryGridDecoration(space, this.owner.bgResources.colorCodes.size(), ""));
            } else {
                this.owner.gradientAdapter.option = RenriLinHighlightEditOption.BG_COLOR;
            }


        } else if (tab.getPosition() == 2) {

            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            owner.selectedTab = tab.getPosition();
            HighlightBgEditFragment.showOnlyList(owner, owner.binding.gradientRecycler);

            // setupTextureAdapter runs directly only when the list exists and is empty; a null or
            // non-empty list goes to ThemeLoader with a handler on the main looper.
            if (this.owner.textureList != null && this.owner.textureList.size() <= 0) {
                this.owner.setupTextureAdapter();
            } else {
                // A new single-thread executor is created on every selection that takes this
                // branch.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(new ThemeLoader(this.owner, handler, 2));
            }


        } else if (tab.getPosition() == 3) {

            // Keep the previously selected tab highlighted while the gallery is open
            if (owner.selectedTab != tab.getPosition()) {
                // select() fires onTabSelected for the earlier position, so that tab's branch runs
                // again and clears its selection index once more.
                TabLayout.Tab previousTab = this.owner.binding.tabLayout.getTabAt(owner.selectedTab);
                if (previousTab != null) {
                    previousTab.select();
                }
            }
            // The gallery tab's title loses its selected look, because the gallery tab is only a
            // launcher and never stays active.
            if (tab.getCustomView() != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.tvTabTitle)).setSelected(false);
            }


            // The shared screen counter goes up before the gallery activity starts.
            RenriLinMyApplication.currentScreenIndex++;

            Intent intent = new Intent(owner.requireActivity(), RenriLinGalleryMainActivity.class);
            intent.putExtra("GALLERY_VIDEO_TAB_SHOW", false);
            intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", false);
            // Both extras are false; the picked image comes back through the fragment's
            // pickImageLauncher callback.
            owner.pickImageLauncher.launch(intent);


        }

    }

    /**
     * Left empty. Because tab 3 always hands selection back to another tab, every tap on it
     * reaches onTabSelected and opens the gallery again.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
