/*
 * Switches the sticker edit panel between four option lists when a tab is chosen: sticker, color,
 * gradient and texture, at positions 0 to 3. Each selection clears that option's index in the
 * static activity object on RenriLinMyApplication. An accepted selection records the tab in the
 * fragment's currentTab and shows the matching list. Tabs 1 to 3 are accepted only while their
 * custom tab view is visible; a hidden one makes the fragment fall back to its previous tab. Color
 * and texture adapters are built on the first visit with the STICKER option, while the gradient
 * tab hands loading to a background task.
 */
package app.highlight.background;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import workers.StickerLoadTask;

/**
 * Keeps the fragment it was built with and writes that fragment's public fields directly.
 */
public final class StickerTabListener implements TabLayout.OnTabSelectedListener {
    public final HighlightStickerEditFragment fragment;

    public StickerTabListener(HighlightStickerEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a new selection needs work; reselecting or leaving a tab does nothing.
     */
    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        // The sticker tab has no visibility check and no lazy setup. It only clears
        // selectedStickerIndex, records the tab and shows rvHighlightSticker.
        if (i == 0) {
            RenriLinMyApplication.highlightEditActivity.selectedStickerIndex = -1;
            HighlightStickerEditFragment highlightStickerEditFragment = this.fragment;
            highlightStickerEditFragment.currentTab = i;
            HighlightStickerEditFragment.showOnlyView(highlightStickerEditFragment, highlightStickerEditFragment.binding.rvHighlightSticker);
            return;
        }
        if (i == 1) {
            // Cleared before the visibility check, so a rejected tap still leaves
            // selectedColorPosition at -1.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            View view = tab.getCustomView();
            // Without a custom view there is no visibility to test, so the method returns without
            // recording the tab or falling back.
            if (view == null) {
                return;
            }
            // A GONE root skips this block and reaches resetPreviousTab at the end of the method,
            // called with the rejected position.
            if (((LinearLayout) view.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightStickerEditFragment highlightStickerEditFragment2 = this.fragment;
                highlightStickerEditFragment2.currentTab = tab.getPosition();
                HighlightStickerEditFragment.showOnlyView(highlightStickerEditFragment2, highlightStickerEditFragment2.binding.rvStickerColor);
                HighlightStickerEditFragment highlightStickerEditFragment3 = this.fragment;
                HighlightOptionAdapter highlightOptionAdapter = highlightStickerEditFragment3.stickerAdapter;
                // Built on the first visit only; later visits keep the adapter and just set its
                // option to STICKER.
                if (highlightOptionAdapter == null) {
                    // The color list starts with the "set default" and "color picker" entries.
                    ArrayList list = new ArrayList<>(highlightStickerEditFragment3.themeRepository.colorCodes);
                    // After both inserts, color code k sits at adapter position k + 2. For
                    // example, 10 codes give 12 entries.
                    list.add(0, "SET_DEFAULT");
                    list.add(1, "COLOR_PICKER");
                    // The _2sdp dimension, truncated to whole pixels, is the item spacing handed
                    // to CategoryGridDecoration.
                    int dimension = (int) highlightStickerEditFragment3.getResources().getDimension(R.dimen._2sdp);
                    RecyclerView recyclerView = highlightStickerEditFragment3.binding.rvStickerColor;
                    highlightStickerEditFragment3.requireActivity();
                    recyclerView.setLayoutManager(new LinearLayoutManager(highlightStickerEditFragment3.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    highlightStickerEditFragment3.stickerAdapter = new HighlightOptionAdapter(highlightStickerEditFragment3.requireActivity(), list, highlightStickerEditFragment3.clickListener, RenriLinHighlightEditOption.STICKER);
                    highlightStickerEditFragment3.binding.rvStickerColor.setAdapter(highlightStickerEditFragment3.stickerAdapter);
                    highlightStickerEditFragment3.binding.rvStickerColor.addItemDecoration(new CategoryGridDecoration(dimension, highlightStickerEditFragment3.themeRepository.colorCodes.size(), ""));
                    return;
                }
                highlightOptionAdapter.option = RenriLinHighlightEditOption.STICKER;
                return;
            }
        } else if (i == 2) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            View view2 = tab.getCustomView();
            if (view2 == null) {
                return;
            }
            if (((LinearLayout) view2.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightStickerEditFragment highlightStickerEditFragment4 = this.fragment;
                highlightStickerEditFragment4.currentTab = tab.getPosition();
                HighlightStickerEditFragment.showOnlyView(highlightStickerEditFragment4, highlightStickerEditFragment4.binding.rvStickerGradient);
                HighlightStickerEditFragment highlightStickerEditFragment5 = this.fragment;
                // Throws NullPointerException if the fragment reference is null, before any
                // background work is submitted.
                Objects.requireNonNull(highlightStickerEditFragment5);
                // No cached gradient list is checked here, unlike in the frame panel. Each
                // accepted visit submits a new StickerLoadTask on its own single-thread executor.
                // The task receives a Handler on the main looper, whose posted work runs on the UI
                // thread.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new StickerLoadTask(highlightStickerEditFragment5, handler, 2));
                return;
            }
        } else if (i == 3) {
            // Cleared before the visibility check, like the other indices, so even a rejected tap
            // resets selectedTexturePosition.
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            View view3 = tab.getCustomView();
            if (view3 == null) {
                return;
            }
            if (((LinearLayout) view3.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightStickerEditFragment highlightStickerEditFragment6 = this.fragment;
                highlightStickerEditFragment6.currentTab = tab.getPosition();
                HighlightStickerEditFragment.showOnlyView(highlightStickerEditFragment6, highlightStickerEditFragment6.binding.rvStickerTexture);
                HighlightStickerEditFragment highlightStickerEditFragment7 = this.fragment;
                HighlightTextureAdapter highlightTextureAdapter = highlightStickerEditFragment7.textureAdapter;
                // Texture entries come from themeRepository.frameList. The adapter and its
                // decoration are set up once, the same way as the color list.
                if (highlightTextureAdapter == null) {
                    int dimension = (int) highlightStickerEditFragment7.getResources().getDimension(R.dimen._2sdp);
                    RecyclerView recyclerView = highlightStickerEditFragment7.binding.rvStickerTexture;
                    highlightStickerEditFragment7.requireActivity();
                    recyclerView.setLayoutManager(new LinearLayoutManager(highlightStickerEditFragment7.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    highlightStickerEditFragment7.textureAdapter = new HighlightTextureAdapter(highlightStickerEditFragment7.requireActivity(), highlightStickerEditFragment7.themeRepository.frameList, highlightStickerEditFragment7.clickListener, RenriLinHighlightEditOption.STICKER);
                    highlightStickerEditFragment7.binding.rvStickerTexture.setAdapter(highlightStickerEditFragment7.textureAdapter);
                    highlightStickerEditFragment7.binding.rvStickerTexture.addItemDecoration(new CategoryGridDecoration(dimension, highlightStickerEditFragment7.themeRepository.frameList.size(), ""));
                    return;
                }
                highlightTextureAdapter.option = RenriLinHighlightEditOption.STICKER;
                return;
            }
        } else {
            // Positions past 3 return without changing any state.
            return;
        }
        // The chosen tab is hidden: go back to the previous one.
        HighlightStickerEditFragment.resetPreviousTab(this.fragment, tab.getPosition());
    }
}
