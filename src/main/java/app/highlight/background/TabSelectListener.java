/*
 * Switches the panels of a HighlightTextEditFragment when one of its tabs at positions 0 to 4 is
 * selected. Each position clears its own selection index on the shared edit activity, shows its
 * view through showOnlyTab, and builds that tab's adapter on first use. Later visits reuse the
 * adapter and, for tabs 1 and 3, set its option back to TEXT. Tab 0 rebuilds the style list every
 * time, and tab 2 either sets up its adapter at once or loads items on a worker thread;
 * reselection and unselection do nothing.
 */
package app.highlight.background;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.highlight.ui.HighlightColorAdapter;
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

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final HighlightTextEditFragment editController;

    public TabSelectListener(HighlightTextEditFragment fragment) {
        editController = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /* =========================================================
     * TAB SELECTED
     * =======================================================*/

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Item spacing in pixels from the _2sdp dimension, computed only when an adapter is first
        // built.
        int spacing;

        int position = tab.getPosition();

        /* ================= DEFAULT TAB ================= */
          if (position == 0) {
            RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;

            HighlightTextEditFragment fragment = editController;
            fragment.showOnlyTab(fragment.binding.rvHighlightTextStyle);

            // Runs on every selection of tab 0, unlike the tabs below, which keep the adapter they
            // built the first time.
            fragment.setupTextStyleList();

        }
        else

          if (position==1)
              {
                  RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;

                  HighlightTextEditFragment fragment = editController;
                  fragment.showOnlyTab(fragment.binding.rvHighlightBgColor);

                  if (fragment.gradientAdapter == null) {
                      // A copy is extended so themeManager.colorCodes itself stays unchanged. Two
                      // markers go in front: codes ["#FFFFFF", "#000000"] become ["SET_DEFAULT",
                      // "COLOR_PICKER", "#FFFFFF", "#000000"].
                      ArrayList<String> colorCodes = fragment. themeManager.colorCodes;
                      ArrayList<String> stringList = new ArrayList<>(colorCodes);
                      stringList.add(0,"SET_DEFAULT");
                      stringList.add(1, "COLOR_PICKER");
                      spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                      fragment.requireActivity();
                      fragment.binding.rvHighlightBgColor.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                      // The color tab's option adapter is stored in the gradientAdapter field and
                      // marked with the TEXT option.
                      fragment.gradientAdapter = new HighlightOptionAdapter(fragment.requireActivity(), stringList, fragment.listener, RenriLinHighlightEditOption.TEXT);
                      fragment.binding.rvHighlightBgColor.setAdapter(fragment.gradientAdapter);
                      fragment.binding.rvHighlightBgColor.addItemDecoration(new CategoryGridDecoration(spacing, fragment.themeManager.colorCodes.size(), ""));
                  }
                  else {
                      // On reuse, only the option is set back to TEXT.
                      fragment.gradientAdapter.option = RenriLinHighlightEditOption.TEXT;
                  }

              }

            else if (position == 2)
             {
                RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;

                HighlightTextEditFragment fragment = editController;
                fragment.showOnlyTab(fragment.binding.rvHighlightBgGradientColor);

                 // An empty list is set up directly; otherwise the items are loaded in the background
                 if (fragment.highlightItems != null && fragment.highlightItems.size() <= 0) {
                     fragment.setupColorAdapter();
                 } else {
                     // A new single-thread executor is created on each selection of this tab, and
                     // ThemeLoadTask receives the fragment, a Handler bound to the main looper,
                     // and the value 1.
                     Executor executor = Executors.newSingleThreadExecutor();
                     Handler handler = new Handler(Looper.getMainLooper());

                     executor.execute(new ThemeLoadTask(fragment, handler, 1));

                 }
            }
          else if (position==3)
            {
                RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;

                HighlightTextEditFragment fragment = editController;
                fragment.showOnlyTab(fragment.binding.rvHighlightTexture);

            // Built once from themeManager.frameList; later selections only set its option back to
            // TEXT.
            if (fragment.textureAdapter == null) {
                spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                fragment.requireActivity();
                fragment.binding.rvHighlightTexture.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                fragment.textureAdapter = new HighlightTextureAdapter(fragment.requireActivity(), fragment.themeManager.frameList, fragment.listener, RenriLinHighlightEditOption.TEXT);
                fragment.binding.rvHighlightTexture.setAdapter(fragment.textureAdapter);
                fragment.binding.rvHighlightTexture.addItemDecoration(new CategoryGridDecoration(spacing, fragment.themeManager.frameList.size(), ""));

            }
            else {
                fragment.textureAdapter.option = RenriLinHighlightEditOption.TEXT;
            }

            }
          else if (position==4)
            {
                // Resets selectedColorIndex, a different field from the selectedColorPosition
                // cleared by tab 1.
                RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;

                HighlightTextEditFragment fragment = editController;
                // The visible panel is rlShadow, while the adapter goes into colorPickerRecycler.
                fragment.showOnlyTab(fragment.binding.rlShadow);

                if (fragment. shadowAdapter == null) {
                    ArrayList<String> colorCodes = fragment. themeManager.colorCodes;
                    ArrayList<String> stringList = new ArrayList<>(colorCodes);

                    // Only the picker marker is prepended here, so codes ["#FFFFFF"] become
                    // ["COLOR_PICKER", "#FFFFFF"]. An existing shadowAdapter is left as it is.
                    stringList.add(0, "COLOR_PICKER");
                    spacing = (int) fragment.getResources().getDimension(R.dimen._2sdp);
                    fragment.requireActivity();
                    fragment. binding.colorPickerRecycler.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    fragment. shadowAdapter = new HighlightColorAdapter(fragment.requireActivity(), stringList, fragment.listener);
                    fragment. binding.colorPickerRecycler.setAdapter(fragment.shadowAdapter);
                    fragment. binding.colorPickerRecycler.addItemDecoration(new CategoryGridDecoration(spacing, stringList.size(), ""));
                }

            }



    }
}
