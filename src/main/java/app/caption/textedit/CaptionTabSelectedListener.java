/*
 * Switches the caption edit panel when a tab is chosen. Each of positions 0 to 4 resets one
 * default color field on the shared edit activity to -1, shows a single panel through
 * showOnlyView, and fills that panel's list. The color, texture and shadow adapters are built once
 * and stored on the fragment, so later selections reuse them. The gradient tab loads its data off
 * the main thread with BackgroundTask type 0 when the fragment has none yet. Reselect and unselect
 * events are ignored.
 */
package app.caption.textedit;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvarex.ui.ColorAdapter;
import app.solvarex.ui.ColorPickerAdapter;
import app.solvarex.ui.ThemeAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import listeners.CaptionStyleSelectListener;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class CaptionTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CaptionTextEditFragment fragment;

    public CaptionTabSelectedListener(CaptionTextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 4 change nothing.
        final int tabIndex = tab.getPosition();
        CaptionTextEditFragment fragment = this.fragment;
        if (tabIndex == 0) {
            // The activity is reached through a static field on the application class, so it must
            // have been stored there before any tab is chosen.
            RenriLinMyApplication.solvaRexEditActivity.defaultColorC = -1;
            fragment.showOnlyView(fragment.binding.rvCaptionTextStyle);
            this.fragment.setupStyleList();
        } else if (tabIndex == 1) {
            RenriLinMyApplication.solvaRexEditActivity.bgColor = -1;
            fragment.showOnlyView(fragment.binding.rvCaptionBgColor);
            final CaptionTextEditFragment fragment2 = this.fragment;
            // Built only on the first selection; the item decoration below is added only in this
            // branch, so it is not stacked again on later visits.
            if (fragment2.colorPickerAdapter == null) {
                ArrayList colorCodes = fragment.themesRepository.colorCodes;
                ArrayList options = new ArrayList(colorCodes);
                // Two fixed entries lead the list, so colorCodes [c1, c2] gives the adapter
                // [SET_DEFAULT, COLOR_PICKER, c1, c2]; adding them to a copy leaves the repository
                // list unchanged.
                options.add(0, "SET_DEFAULT");
                options.add(1, "COLOR_PICKER");
                int spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                RecyclerView recyclerView = fragment.binding.rvCaptionBgColor;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a detached fragment fails here before any view setup.
                fragment.requireActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                FragmentActivity host = fragment.requireActivity();
                CaptionStyleSelectListener selectionListener = fragment.selectionListener;
                SolvaRexEditOption option = SolvaRexEditOption.TEXT;
                ColorPickerAdapter newAdapter = fragment.colorPickerAdapter = new ColorPickerAdapter(host, options, selectionListener, option);
                fragment.binding.rvCaptionBgColor.setAdapter(newAdapter);
                RecyclerView recyclerView2 = fragment.binding.rvCaptionBgColor;
                int size = fragment.themesRepository.colorCodes.size();
                // The count given to the decoration is the size of colorCodes, without the two
                // leading entries.
                recyclerView2.addItemDecoration(new CategoryGridDecoration(spacing, size, ""));
            } else {
                // A reused adapter has its option set back to TEXT.
                fragment2.colorPickerAdapter.option = SolvaRexEditOption.TEXT;
            }
        } else if (tabIndex == 2) {
            RenriLinMyApplication.solvaRexEditActivity.defaultColorA = -1;
            fragment.showOnlyView(fragment.binding.rvCaptionBgGradientColor);
            CaptionTextEditFragment fragment3 = this.fragment;
            ArrayList arrayList = fragment3.hashtagList;
            // With no data yet, a fresh single-thread executor runs the load, and a main-looper
            // Handler brings the follow-up back to the UI thread; otherwise the list is shown
            // directly.
            if (arrayList == null || arrayList.size() == 0) {
                final CaptionTextEditFragment fragment4 = this.fragment;
                Executors.newSingleThreadExecutor().execute(new BackgroundTask(fragment4, new Handler(Looper.getMainLooper()), 0));
            } else {
              this.fragment.setupCaptionList();
            }
        } else if (tabIndex == 3) {
            RenriLinMyApplication.solvaRexEditActivity.defaultColorB = -1;
            fragment.showOnlyView(fragment.binding.rvCaptionTexture);
            final CaptionTextEditFragment fragment2 = this.fragment;
            if (fragment2.themeAdapter == null) {
                int spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                RecyclerView recyclerView = fragment.binding.rvCaptionTexture;
                fragment.requireActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                FragmentActivity host = fragment.requireActivity();
                ArrayList frames = fragment.themesRepository.frameList;
                CaptionStyleSelectListener selectionListener = fragment.selectionListener;
                SolvaRexEditOption option = SolvaRexEditOption.TEXT;
                ThemeAdapter adapter2 = fragment.themeAdapter = new ThemeAdapter(host, frames, selectionListener, option);
                fragment.binding.rvCaptionTexture.setAdapter(adapter2);
                RecyclerView recyclerView2 = fragment.binding.rvCaptionTexture;
                // Here the count is the size of frameList, which is the adapter's own item list.
                int size = fragment.themesRepository.frameList.size();
                recyclerView2.addItemDecoration(new CategoryGridDecoration(spacing, size, ""));
            } else {
                fragment2.themeAdapter.option = SolvaRexEditOption.TEXT;
            }
        } else if (tabIndex == 4) {
            RenriLinMyApplication.solvaRexEditActivity.defaultColorD = -1;
            fragment.showOnlyView(fragment.binding.rlShadow);
            final CaptionTextEditFragment fragment2 = this.fragment;
            if (fragment2.colorAdapter == null) {
                ArrayList colorCodes = fragment.themesRepository.colorCodes;
                ArrayList options = new ArrayList(colorCodes);
                // The shadow list has one leading entry: colorCodes [c1, c2] gives [COLOR_PICKER,
                // c1, c2], and the decoration count below is 3 because it uses this list's size.
                options.add(0, "COLOR_PICKER");
                int spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                RecyclerView recyclerView = fragment.binding.shadowColorList;
                fragment.requireActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                FragmentActivity host = fragment.requireActivity();
                CaptionStyleSelectListener selectionListener = fragment.selectionListener;
                // ColorAdapter takes no option, and this tab has no else branch, so a reused
                // shadow adapter is left as it is.
                ColorAdapter newAdapter = fragment.colorAdapter = new ColorAdapter(host, options, selectionListener);
                fragment.binding.shadowColorList.setAdapter(newAdapter);
                RecyclerView recyclerView2 = fragment.binding.shadowColorList;
                int size = options.size();
                recyclerView2.addItemDecoration(new CategoryGridDecoration(spacing, size, ""));
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
