/*
 * Switches the frame edit panel between its four option lists when a tab is chosen: frame, color,
 * gradient and texture, at positions 0 to 3. Each selection first clears that option's selection
 * index in the static activity object on RenriLinMyApplication. It then shows that tab's list
 * through the fragment, building the adapter on the first visit and afterwards only setting the
 * adapter's option back to FRAME. Tabs 1 to 3 are accepted only while their custom tab view is
 * visible. Otherwise the fragment reselects its last accepted tab, which it keeps in its
 * selectedTab field.
 */
package app.highlight.background;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.caption.textedit.BackgroundTask;
import app.highlight.listener.HighlightEditListener;
import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the fragment it was built with for its whole life, and reads and writes that fragment's
 * public fields directly.
 */
public final class FrameTabListener implements TabLayout.OnTabSelectedListener {
    public final HighlightEditFragment fragment;

    public FrameTabListener(HighlightEditFragment highlightEditFragment) {
        this.fragment = highlightEditFragment;
    }

    /**
     * Only a new selection needs work; reselecting the current tab or leaving a tab does nothing.
     */
    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the order in which HighlightEditFragment.onViewCreated adds the tabs:
        // frame, color, gradient, texture.
        int i = tab.getPosition();
        // The frame tab has no visibility check because setTabsVisible never hides index 0. Its
        // list is built in onViewCreated, so no lazy setup is needed here.
        if (i == 0) {
            RenriLinMyApplication.highlightEditActivity.selectedFrameIndex = -1;
            HighlightEditFragment highlightEditFragment = this.fragment;
            highlightEditFragment.selectedTab = i;
            HighlightEditFragment.showRecyclerView(highlightEditFragment, (RecyclerView) highlightEditFragment.binding.secondRecyclerView);
            return;
        }
        if (i == 1) {
            // The index is cleared before the visibility check, so a rejected tap on a hidden tab
            // still leaves selectedColorPosition at -1.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            View view = tab.getCustomView();
            // A tab without a custom view returns at once, without recording the tab or falling
            // back to the previous one.
            if (view == null) {
                return;
            }
            // The visibility of tabCustomRootView, set by setTabsVisible, decides whether the tab
            // is usable. A GONE root skips this block and reaches the fallback at the end of the
            // method.
            if (((LinearLayout) view.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightEditFragment highlightEditFragment2 = this.fragment;
                // selectedTab is written only for accepted tabs, so it names the last tab whose
                // list was actually shown.
                highlightEditFragment2.selectedTab = tab.getPosition();
                HighlightEditFragment.showRecyclerView(highlightEditFragment2, (RecyclerView) highlightEditFragment2.binding.firstRecyclerView);
                HighlightEditFragment highlightEditFragment3 = this.fragment;
                HighlightOptionAdapter highlightColorAdapter = highlightEditFragment3.colorAdapter;
                // The adapter is created once and kept on the fragment, where resetOtherAdapters
                // can also reach it.
                if (highlightColorAdapter == null) {
                    // The color list starts with the "set default" and "color picker" entries.
                    ArrayList list = new ArrayList<>(highlightEditFragment3.dataStore.colorCodes);
                    // After the two inserts, colorCodes element k sits at adapter position k + 2.
                    // For example, 10 codes give a 12-entry list.
                    list.add(0, "SET_DEFAULT");
                    list.add(1, "COLOR_PICKER");
                    // The _2sdp dimension, truncated to whole pixels, is the item spacing handed
                    // to CategoryGridDecoration.
                    int dimension = (int) highlightEditFragment3.getResources().getDimension(R.dimen._2sdp);
                    RecyclerView recyclerView = (RecyclerView) highlightEditFragment3.binding.firstRecyclerView;
                    highlightEditFragment3.requireActivity();
                    recyclerView.setLayoutManager(new LinearLayoutManager(highlightEditFragment3.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    highlightEditFragment3.colorAdapter = new HighlightOptionAdapter(highlightEditFragment3.requireActivity(), list, highlightEditFragment3.listener, RenriLinHighlightEditOption.FRAME);
                    ((RecyclerView) highlightEditFragment3.binding.firstRecyclerView).setAdapter(highlightEditFragment3.colorAdapter);
                    ((RecyclerView) highlightEditFragment3.binding.firstRecyclerView).addItemDecoration(new CategoryGridDecoration(dimension, highlightEditFragment3.dataStore.colorCodes.size(), ""));
                    return;
                }
                highlightColorAdapter.option = RenriLinHighlightEditOption.FRAME;
                return;
            }
        } else if (i == 2) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            View view2 = tab.getCustomView();
            if (view2 == null) {
                return;
            }
            // Example: with tabsVisible false and tab 0 current, tapping tab 2 clears
            // selectedGradientIndex and finds the root GONE. deselectTab(fragment, 2) then selects
            // tab 0 again, which runs this method for position 0.
            if (((LinearLayout) view2.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightEditFragment highlightEditFragment4 = this.fragment;
                highlightEditFragment4.selectedTab = tab.getPosition();
                HighlightEditFragment.showRecyclerView(highlightEditFragment4, (RecyclerView) highlightEditFragment4.binding.thirdRecyclerView);
                HighlightEditFragment highlightEditFragment5 = this.fragment;
                ArrayList gradientList = highlightEditFragment5.gradientList;
                // A null or empty gradientList counts as not loaded. A filled one goes to
                // setupGradientList, which builds or reuses the adapter.
                if (gradientList != null && gradientList.size() != 0) {
                    highlightEditFragment5.setupGradientList();
                    return;
                }
                // The gradients are not loaded yet: load them in the background.
                Executor executor = Executors.newSingleThreadExecutor();
                // A Handler on the main looper runs whatever is posted to it on the UI thread. It
                // is handed to the task together with the fragment.
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new BackgroundTask(highlightEditFragment5, handler, 1));
                return;
            }
        } else if (i == 3) {
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            View view3 = tab.getCustomView();
            if (view3 == null) {
                return;
            }
            if (((LinearLayout) view3.findViewById(R.id.tabCustomRootView)).getVisibility() == View.VISIBLE) {
                HighlightEditFragment highlightEditFragment7 = this.fragment;
                highlightEditFragment7.selectedTab = tab.getPosition();
                HighlightEditFragment.showRecyclerView(highlightEditFragment7, (RecyclerView) highlightEditFragment7.binding.fourthRecyclerView);
                HighlightEditFragment highlightEditFragment8 = this.fragment;
                HighlightTextureAdapter highlightTextureAdapter = highlightEditFragment8.textureAdapter;
                // The texture list is filled from dataStore.frameList. Like the color list, it is
                // built only on the first visit and reused afterwards.
                if (highlightTextureAdapter == null) {
                    int dimension2 = (int) highlightEditFragment8.getResources().getDimension(R.dimen._2sdp);
                    RecyclerView recyclerView2 = (RecyclerView) highlightEditFragment8.binding.fourthRecyclerView;
                    highlightEditFragment8.requireActivity();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(highlightEditFragment8.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    FragmentActivity activity2 = highlightEditFragment8.requireActivity();
                    ArrayList arrayList2 = highlightEditFragment8.dataStore.frameList;
                    HighlightEditListener highlightEditListener2 = highlightEditFragment8.listener;
                    RenriLinHighlightEditOption renriLinHighlightEditOption2 = RenriLinHighlightEditOption.FRAME;
                    highlightEditFragment8.textureAdapter = new HighlightTextureAdapter(activity2, arrayList2, highlightEditListener2, renriLinHighlightEditOption2);
                    ((RecyclerView) highlightEditFragment8.binding.fourthRecyclerView).setAdapter(highlightEditFragment8.textureAdapter);
                    ((RecyclerView) highlightEditFragment8.binding.fourthRecyclerView).addItemDecoration(new CategoryGridDecoration(dimension2, highlightEditFragment8.dataStore.frameList.size(), ""));
                    return;
                }
                highlightTextureAdapter.option = RenriLinHighlightEditOption.FRAME;
                return;
            }
        } else {
            // Positions past 3 return without touching any state, since onViewCreated adds only
            // four tabs.
            return;
        }
        // The chosen tab is hidden: go back to the previous one.
        HighlightEditFragment.deselectTab(this.fragment, tab.getPosition());
    }
}
