/*
 * Reacts to a tab selection by showing the matching panel of UnityTextFragment through
 * showOnlyPanel and preparing the list inside it, with positions 0 to 6 each mapped to one panel.
 * Most adapters live in host fields, so they are built on the first visit only. Later visits reset
 * the adapter's selectedOption to TEXT or refresh it. The data comes from lists on host.apiClient.
 * Tabs 3 and 6 also set host.colorTarget, and tabs 3 to 5 each reset a selection index to -1.
 */
package app.explore;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.caption.textedit.ThemeLoader;
import app.theme.TextAnimationAdapter;
import app.theme.TextStyleAdapter;
import app.theme.UnityColorAdapter;
import app.theme.UnityColorAdapter2;
import app.theme.ColorAdapter;
import app.ui.decor.CategoryGridDecoration;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.model.UnityTextEditOption;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shows the editing panel of UnityTextFragment that belongs to the selected tab
 * and sets up its list the first time it is shown.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final UnityTextFragment host;

    public TabSelectListener(UnityTextFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The text tab calls setupTextList on every selection, not just the first.
        if (position == 0) {
            host.showOnlyPanel(host.binding.rvUnityEditText);
            host.setupTextList();
        } else if (position == 1) {
            host.showOnlyPanel(host.binding.llFontStylePanel);

            if (host.animationAdapter == null) {
                int spacingInPixels = (int) host.getResources().getDimension(R.dimen._2sdp);
                // The style list is a placeholder bean whose highlight style name is
                // "SET_DEFAULT", followed by every sticker. For example, 4 stickers give 5 items,
                // and the decoration gets that count.
                host.dataList = new ArrayList<>();

                RenriLinThemesInfoDataBean jsonDataModel = new RenriLinThemesInfoDataBean();
                jsonDataModel.setHighlightTextStyleName("SET_DEFAULT");
                host.dataList.add(jsonDataModel);
                host.dataList.addAll(host.apiClient.stickerList);

                host.binding.styleRecycler.setLayoutManager(new LinearLayoutManager(host.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                host.animationAdapter = new TextStyleAdapter(host.requireActivity(), host.dataList, host, UnityTextEditOption.TEXT);
                host.binding.styleRecycler.setAdapter(host.animationAdapter);
                host.binding.styleRecycler.addItemDecoration(new CategoryGridDecoration(spacingInPixels, host.dataList.size(), ""));
            } else {
                host.animationAdapter.selectedOption = UnityTextEditOption.TEXT;
            }
        } else if (position == 2) {
            host.showOnlyPanel(host.binding.llTextAnimationPanel);

            // Animation items are rebuilt on every visit: a "SET_DEFAULT" bean first, then each
            // non-empty group of textStyleGroupMap in key-set order.
            ArrayList<String> animationCategories = new ArrayList<>(host.apiClient.textStyleGroupMap.keySet());
            host.items = new ArrayList<>();

            RenriLinThemesInfoDataBean jsonDataModel = new RenriLinThemesInfoDataBean();
            jsonDataModel.setThemeName("SET_DEFAULT");
            jsonDataModel.setThemeTextAnimationName("SET_DEFAULT");
            host.items.add(0, jsonDataModel);

            for (String category : animationCategories) {
                List list = (List) host.apiClient.textStyleGroupMap.get(category);
                if (list != null && list.size() > 0) {
                    host.items.addAll(list);
                }
            }

            // The default bean is always added first, so items is non-empty here and the adapter
            // is created on the first visit. Later visits only notify it.
            if (host.fallbackAdapter == null) {
                if (host.items != null && host.items.size() > 0) {
                    int spacingInPixels = (int) host.getResources().getDimension(R.dimen._2sdp);
                    host.binding.animationRecycler.setLayoutManager(new LinearLayoutManager(host.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                    host.fallbackAdapter = new TextAnimationAdapter(host.requireActivity(), host.items);
                    host.binding.animationRecycler.setAdapter(host.fallbackAdapter);
                    host.binding.animationRecycler.addItemDecoration(new CategoryGridDecoration(spacingInPixels, host.items.size(), ""));
                }
            } else {
                host.fallbackAdapter.notifyDataSetChanged();
            }
        } else if (position == 3) {
            // colorTarget is "0" for this background color panel and "1" for the shadow panel.
            host.colorTarget = "0";
            host.showOnlyPanel(host.binding.rvUnityBgColor);

            host.selectedStyleIndex = -1;
            if (host.styleAdapter == null) {
                // A "COLOR_PICKER" entry is put at index 0 ahead of the color codes, so n codes
                // give n+1 items.
                host.optionItems = new ArrayList<>(host.apiClient.colorCodes);
                host.optionItems.add(0, "COLOR_PICKER");

                int spacingInPixels = (int) host.getResources().getDimension(R.dimen._2sdp);
                host.binding.rvUnityBgColor.setLayoutManager(new LinearLayoutManager(host.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                host.styleAdapter = new UnityColorAdapter(host.requireActivity(), host.optionItems, host, UnityTextEditOption.TEXT);
                host.binding.rvUnityBgColor.setAdapter(host.styleAdapter);
                host.binding.rvUnityBgColor.addItemDecoration(new CategoryGridDecoration(spacingInPixels, host.optionItems.size(), ""));
            } else {
                host.styleAdapter.selectedOption = UnityTextEditOption.TEXT;
            }
        } else if (position == 4) {
            host.showOnlyPanel(host.binding.rvUnityBgGradientColor);

            host.selectedColorIndex = -1;
            // Only a non-null but empty editTextList runs setupEditOptions directly. A null or
            // non-empty list goes to ThemeLoader on a new single-thread executor with a
            // main-looper Handler.
            if (host.editTextList != null && host.editTextList.size() <= 0) {
                host.setupEditOptions();
            } else {
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(new ThemeLoader(host, handler, 3));
            }
        } else if (position == 5) {
            host.showOnlyPanel(host.binding.rvUnityTexture);

            host.selectedGradientIndex = -1;
            if (host.textureAdapter == null) {
                int spacingInPixels = (int) host.getResources().getDimension(R.dimen._2sdp);
                host.binding.rvUnityTexture.setLayoutManager(new LinearLayoutManager(host.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                // The texture adapter gets frameList itself with no leading picker entry, and the
                // decoration is sized from it.
                host.textureAdapter = new UnityColorAdapter2(host.requireActivity(), host.apiClient.frameList, host, UnityTextEditOption.TEXT);
                host.binding.rvUnityTexture.setAdapter(host.textureAdapter);
                host.binding.rvUnityTexture.addItemDecoration(new CategoryGridDecoration(spacingInPixels, host.apiClient.frameList.size(), ""));
            } else {
                host.textureAdapter.selectedOption = UnityTextEditOption.TEXT;
            }
        } else if (position == 6) {
            host.colorTarget = "1";
            host.showOnlyPanel(host.binding.llShadowPanel);

            // Shadow colors get the same picker-first list as tab 3, built once. Unlike the other
            // tabs, no branch resets this adapter on later visits.
            if (host.textStyleAdapter == null) {
                host.styleItems = new ArrayList<>(host.apiClient.colorCodes);
                host.styleItems.add(0, "COLOR_PICKER");

                int spacingInPixels = (int) host.getResources().getDimension(R.dimen._2sdp);
                host.binding.rvShadowColor.setLayoutManager(new LinearLayoutManager(host.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                host.textStyleAdapter = new ColorAdapter(host.requireActivity(), host.styleItems, host);
                host.binding.rvShadowColor.setAdapter(host.textStyleAdapter);
                host.binding.rvShadowColor.addItemDecoration(new CategoryGridDecoration(spacingInPixels, host.styleItems.size(), ""));
            }
        }
    }

    /**
     * Reselecting the active tab does nothing, so its setup code does not run again.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
