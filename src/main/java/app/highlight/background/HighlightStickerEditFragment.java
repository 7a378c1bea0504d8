/*
 * Builds a tabbed panel for picking a highlight's sticker, color, gradient or texture.
 * onCreateView binds the layout by hand. onViewCreated then adds four custom tabs, publishes the
 * fragment in a static field of RenriLinMyApplication, and fills a horizontal sticker list from
 * HomeThemeRepository, filtered by the category argument and scrolled to the theme named in the
 * arguments. Selection state lives on RenriLinMyApplication.highlightEditActivity, and
 * clearOtherAdapterSelections resets it so only one kind of choice stays marked. onCreateView must
 * run before any method that touches binding.
 */
package app.highlight.background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StickerEditBinding;
import app.binding.TabItemBinding;
import app.highlight.listener.HighlightEditListener;
import app.highlight.ui.BackgroundOptionAdapter;
import app.highlight.ui.HighlightFrameAdapter2;
import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Iterator;

public class HighlightStickerEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only in onCreateView; every other method dereferences it, so they all assume the view
     * already exists.
     */
    public StickerEditBinding binding;
    public String themeName;
    public HighlightTextureAdapter textureAdapter;
    public HighlightOptionAdapter stickerAdapter;
    public BackgroundOptionAdapter gradientAdapter;
    public HighlightFrameAdapter2 themeAdapter;
    /**
     * Themes shown in rvHighlightSticker, rebuilt in onViewCreated; it is a raw list whose
     * elements are RenriLinThemesInfoDataBean instances.
     */
    public ArrayList filteredThemes;
    /**
     * Position in filteredThemes of the theme named by THEME_NAME; stays 0 when no name matches.
     */
    public int selectedThemeIndex;
    public ArrayList colorList;
    public HomeThemeRepository themeRepository;
    /**
     * Passed to the theme adapter when it is built; nothing in this class assigns it, so it has to
     * be set before onViewCreated to reach that adapter.
     */
    public HighlightEditListener clickListener;
    public String categoryName;
    /**
     * Index of the tab treated as current; resetPreviousTab selects it again when a different
     * position comes in.
     */
    public int currentTab=0;

    /**
     * Read once in onViewCreated to decide whether tabs 1 to 3 start hidden.
     */
    public boolean tabsHidden = false;

    /**
     * Hides or shows the tabCustomRootView inside each tab's custom view, except tab 0, which is
     * never touched; the tabs stay in the TabLayout and only their content collapses. Tabs without
     * a custom view are skipped.
     */
    public final void updateTabVisibility(boolean hide) {
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            if (i == 0) continue; // Default tab ko skip
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                LinearLayout rootLayout = tab.getCustomView().findViewById(R.id.tabCustomRootView);
                if (hide) {
                    rootLayout.setVisibility(View.GONE);
                } else {
                    rootLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates the custom tab layout with rootView only as the source of layout parameters (attach
     * is false, setCustomView adds it later) and puts the label into the binding's loader view,
     * cast to TextView.
     */
    public final View createTabView(String text) {
        // LayoutInflater ka use karke custom layout ko inflate karein
        View view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.bl_tab_custom_item, (ViewGroup) binding.rootView, false);

        // ViewBinding ka use karke TextView ko access karein
        TabItemBinding tabItemBinding = TabItemBinding.bind(view);

        ((TextView) tabItemBinding.loader).setText(text); // Text set karein
        return view;
    }

    @Override
    public final void onCreate(Bundle Db) {
        super.onCreate(Db);
        // Without arguments both names stay null; a null category later means all themes, and a
        // null theme name matches nothing, so the selection stays at 0.
        if (getArguments() != null) {
            this.categoryName = getArguments().getString("CAT_NAME");
            this.themeName = getArguments().getString("THEME_NAME");
        }
    }



    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle Db) {
        View inflate = layoutInflater.inflate(R.layout.bl_fragment_highlight_sticker_edit, viewGroup, false);

        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that view; a missing rvStickerColor, for example, leaves id at
        // R.id.rvStickerColor.
        int id = R.id.cvMain;
        MaterialCardView materialCardView = (MaterialCardView) h0_2.r(inflate, R.id.cvMain);
        // cvMain and highlightBgCat must exist but are not kept in the binding.
        if (materialCardView != null) {
            id = R.id.highlightBgCat;
            LinearLayout linearLayout = (LinearLayout) h0_2.r(inflate, R.id.highlightBgCat);
            if (linearLayout != null) {
                id = R.id.ivClose;
                ImageView imageView = (ImageView) h0_2.r(inflate, R.id.ivClose);
                if (imageView != null) {
                    id = R.id.rlEditOption;
                    RelativeLayout relativeLayout = (RelativeLayout) h0_2.r(inflate, R.id.rlEditOption);
                    if (relativeLayout != null) {
                        id = R.id.rvHighlightSticker;
                        RecyclerView recyclerView = (RecyclerView) h0_2.r(inflate, R.id.rvHighlightSticker);
                        if (recyclerView != null) {
                            id = R.id.rvStickerColor;
                            RecyclerView recyclerView2 = (RecyclerView) h0_2.r(inflate, R.id.rvStickerColor);
                            if (recyclerView2 != null) {
                                id = R.id.rvStickerGradient;
                                RecyclerView recyclerView3 = (RecyclerView) h0_2.r(inflate, R.id.rvStickerGradient);
                                if (recyclerView3 != null) {
                                    id = R.id.rvStickerTexture;
                                    RecyclerView recyclerView4 = (RecyclerView) h0_2.r(inflate, R.id.rvStickerTexture);
                                    if (recyclerView4 != null) {
                                        id = R.id.tabStickerEditOption;
                                        TabLayout tabLayout = (TabLayout) h0_2.r(inflate, R.id.tabStickerEditOption);
                                        if (tabLayout != null) {
                                            id = R.id.tvTabSelectedTitle;
                                            TextView textView = (TextView) h0_2.r(inflate, R.id.tvTabSelectedTitle);
                                            if (textView != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // top element must be one.
                                                this.binding = new StickerEditBinding((LinearLayout) inflate, imageView, relativeLayout, recyclerView, recyclerView2, recyclerView3, recyclerView4, tabLayout, textView);
                                                return inflate;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle db) {
        // Tabs are added in a fixed order: sticker 0, color 1, gradient 2, texture 3. Index-based
        // code such as updateTabVisibility skipping 0 and resetPreviousTab relies on that order.
        TabLayout.Tab stickerTab = binding.tabLayout.newTab();
        stickerTab.setCustomView(createTabView(this.getResources().getString(R.string.sticker)));
        binding.tabLayout.addTab(stickerTab);
        TabLayout.Tab colorTab = binding.tabLayout.newTab();
        colorTab.setCustomView(createTabView(this.getResources().getString(R.string.color)));
        binding.tabLayout.addTab(colorTab);
        TabLayout.Tab gradientTab = binding.tabLayout.newTab();
        gradientTab.setCustomView(createTabView(this.getResources().getString(R.string.gradient)));
        binding.tabLayout.addTab(gradientTab);
        TabLayout.Tab textureTab = binding.tabLayout.newTab();
        textureTab.setCustomView(createTabView(this.getResources().getString(R.string.texture)));
        binding.tabLayout.addTab(textureTab);
        // Registered after the tabs are added. TabLayout selects the first tab as it is added, so
        // that automatic selection of tab 0 does not reach this listener.
        binding.tabLayout.addOnTabSelectedListener(new StickerTabListener(this));
        // Must follow the addTab calls, since it walks only the tabs that exist at this point.
        updateTabVisibility(tabsHidden);
        // Publishes this instance through a static field of the application class, where other
        // code can reach it.
        RenriLinMyApplication.highlightStickerEditFragment = this;
        this.themeRepository = HomeThemeRepository.getInstance();
        this.filteredThemes = new ArrayList<>();
        binding.ivClose.setOnClickListener(this);
        // A null category, or "All" in any case, takes every theme from thumbBigThemeBeans as is,
        // with no de-duplication.
        if (categoryName == null || categoryName.equalsIgnoreCase("All")) {
            filteredThemes.addAll(themeRepository.thumbBigThemeBeans);
        } else {
            // For a named category, only themes with a non-empty thumbBig are kept, and a theme is
            // skipped when an already kept one has the same thumbBig ignoring case. For thumbs
            // "a.png", "A.PNG" and "" only the first is added. An unknown category gives an empty
            // list.
            RenriLinThemeDataBean bean = (RenriLinThemeDataBean) themeRepository.sectionMap.get(categoryName);
            if (bean != null && bean.getThemesInfoDataBeanList().size() > 0) {
                for (RenriLinThemesInfoDataBean themesInfoDataBean : bean.getThemesInfoDataBeanList()) {
                    if (themesInfoDataBean.getThumbBig() != null && !themesInfoDataBean.getThumbBig().isEmpty()) {
                        String bigThumb = themesInfoDataBean.getThumbBig();
                        boolean themeExists = false;
                        if (this.filteredThemes.size() > 0) {
                            Iterator it = this.filteredThemes.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                RenriLinThemesInfoDataBean existingBean = (RenriLinThemesInfoDataBean) it.next();
                                if (existingBean.getThumbBig() != null && !existingBean.getThumbBig().isEmpty() && existingBean.getThumbBig().equalsIgnoreCase(bigThumb)) {
                                    themeExists = true;
                                    break;
                                }
                            }
                        }
                        if (!themeExists) {
                            filteredThemes.add(themesInfoDataBean);
                        }
                    }
                }
            }
        }
        // The loop does not stop at a match. With matches at 2 and 5, selectedThemeIndex ends at
        // 5, while selectedStickerIndex, set only while it is -1, takes 2.
        for (int i = 0; i < this.filteredThemes.size(); i++) {
            if (((RenriLinThemesInfoDataBean) this.filteredThemes.get(i)).getThemeName().equalsIgnoreCase(themeName)) {
                selectedThemeIndex = i;
                if (RenriLinMyApplication.highlightEditActivity.selectedStickerIndex == -1) {
                    RenriLinMyApplication.highlightEditActivity.selectedStickerIndex = i;
                }
            }
        }

        // Item spacing in pixels from the _2sdp dimension.
        int dpi = (int) this.getResources().getDimension(R.dimen._2sdp);
        requireActivity();
        binding.rvHighlightSticker.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new HighlightFrameAdapter2(requireActivity(), filteredThemes, clickListener);
        binding.rvHighlightSticker.setAdapter(themeAdapter);
        // The decoration receives the item count as a plain int taken now.
        binding.rvHighlightSticker.addItemDecoration(new CategoryGridDecoration(dpi, filteredThemes.size(), ""));
        // With no matching theme this is 0, the start of the list.
        binding.rvHighlightSticker.scrollToPosition(selectedThemeIndex);
    }

    /**
     * Static helper that takes the fragment explicitly. When selectedPos differs from currentTab,
     * it selects the currentTab tab again through TabLayout, which notifies registered listeners
     * as for any selection; equal positions or a missing tab change nothing.
     */
    public static void resetPreviousTab(HighlightStickerEditFragment ctrl, int selectedPos) {
        if (ctrl.currentTab != selectedPos) {
            TabLayout.Tab previousTab = ctrl.binding.tabLayout.getTabAt(ctrl.currentTab);
            if (previousTab != null) {
                previousTab.select();
            }
        }
    }

    /**
     * Hides all four lists, then shows toShow, so exactly one is visible when toShow is one of
     * them.
     */
    public static void showOnlyView(HighlightStickerEditFragment ctrl, View toShow) {
        ctrl.binding.rvHighlightSticker.setVisibility(View.GONE);
        ctrl.binding.rvStickerColor.setVisibility(View.GONE);
        ctrl.binding.rvStickerGradient.setVisibility(View.GONE);
        ctrl.binding.rvStickerTexture.setVisibility(View.GONE);
        toShow.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the activity's savedTitle, ignoring case, to decide which choice survives. Each
     * branch resets the other three selection indices to -1 and calls notifyDataSetChanged on the
     * non-null adapters it names; a title other than color, gradient, texture or sticker changes
     * nothing.
     */
    public final void clearOtherAdapterSelections() {
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("color")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStickerIndex = -1;
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.textureAdapter != null) {
                this.textureAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter == null) {
                return;
            } else {
                this.themeAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("gradient")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStickerIndex = -1;
            if (this.stickerAdapter != null) {
                this.stickerAdapter.notifyDataSetChanged();
            }
            if (this.textureAdapter != null) {
                this.textureAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter == null) {
                return;
            } else {
                this.themeAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("texture")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStickerIndex = -1;
            if (this.stickerAdapter != null) {
                this.stickerAdapter.notifyDataSetChanged();
            }
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter == null) {
                return;
            } else {
                this.themeAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("sticker")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.textureAdapter != null) {
                this.textureAdapter.notifyDataSetChanged();
            }
            if (this.stickerAdapter == null) {
                return;
            } else {
                this.stickerAdapter.notifyDataSetChanged();
            }
        } else {
            return;
        }

    }

    @Override
    public final void onClick(View v) {
        if (v == binding.ivClose) {
            // Pops only when the activity's back stack has an entry; with an empty back stack the
            // close button does nothing.
            if (this.requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                this.requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
