/*
 * Hosts the frame edit panel: a tab strip over four horizontal RecyclerViews, of which
 * showRecyclerView keeps exactly one visible. onCreateView binds the layout's views. onViewCreated
 * adds the four tabs, attaches FrameTabListener, fetches the shared repository and builds the
 * frame list. The color, gradient and texture adapters are created lazily, by the listener or by
 * setupGradientList, and kept in fields so they survive tab switches. Selection indices live on
 * the static activity object in RenriLinMyApplication. resetOtherAdapters clears every index
 * except the one matching savedTitle and refreshes the adapters for the cleared options.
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

import app.binding.HomeScreenBinding;
import app.binding.TabItemBinding;
import app.highlight.listener.HighlightEditListener;
import app.highlight.ui.BackgroundOptionAdapter;
import app.highlight.ui.HighlightFrameAdapter;
import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.ui.decor.CategoryGridDecoration;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

/**
 * The fragment is its own click listener, and only the close image is wired to it.
 */
public class HighlightEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView; every view-related method reads through it, so none of them may
     * run before the view exists.
     */
    public HomeScreenBinding binding;
    /**
     * Assigned in onViewCreated; supplies colorCodes, frameList and textStyleList to the lists.
     */
    public HomeThemeRepository dataStore;
    public BackgroundOptionAdapter gradientAdapter;
    /**
     * Data for the gradient list. Null or empty means not loaded, which makes FrameTabListener
     * start a background task instead of calling setupGradientList.
     */
    public ArrayList gradientList;
    /**
     * These adapters stay null until their list is first built; the frame adapter is built in
     * onViewCreated. The null checks in resetOtherAdapters and FrameTabListener rely on this.
     */
    public HighlightTextureAdapter textureAdapter;
    public HighlightFrameAdapter frameAdapter;
    public HighlightOptionAdapter colorAdapter;
    /**
     * Read in onViewCreated to show or hide tabs 1 to 3.
     */
    public boolean tabsVisible = false;
    /**
     * Position of the last tab whose list was shown; deselectTab falls back to it when a hidden
     * tab is picked.
     */
    public int selectedTab = 0;
    /**
     * Handed to every adapter built by this fragment or its tab listener.
     */
    public HighlightEditListener listener;

    /** Re-selects the previously selected tab when it differs from the given position. */
    public static void deselectTab(HighlightEditFragment highlightEditFragment, int i) {
        // Example: with selectedTab 1 and a rejected position 3, tab 1 is selected again. Equal
        // positions need no change, and a missing tab at that index is ignored.
        if (highlightEditFragment.selectedTab != i) {
            TabLayout.Tab tab = ((TabLayout) highlightEditFragment.binding.tabLayout).getTabAt(highlightEditFragment.selectedTab);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Inflates the custom tab layout with rootView as parent only for layout parameters. Because
     * attachToRoot is false, the view is not added there; TabLayout receives it through
     * setCustomView. The title goes into the loader text view of the item's binding.
     */
    public final View createTabView(String title) {
        View view = LayoutInflater.from(requireActivity())
                        .inflate(
                                R.layout.bl_tab_custom_item,
                                (LinearLayout) binding.rootView,
                                false
                        );
        ((TextView) TabItemBinding.bind(view).loader).setText(title);
        return view;
    }

    public final void setTabsVisible(boolean isVisible) {
        for (int i = 0; i < ((TabLayout) this.binding.tabLayout).getTabCount(); i++) {
            TabLayout.Tab tab;
            // Index 0 is skipped, so the frame tab can never be hidden. A tab without a custom
            // view is left alone.
            if (i != 0 && (tab = ((TabLayout) this.binding.tabLayout).getTabAt(i)) != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tabCustomRootView);
                    // GONE takes the tab content out of layout, unlike INVISIBLE. FrameTabListener
                    // reads this same visibility to accept or reject a selection.
                    if (isVisible) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * All four lists are hidden first and the given view is shown last. When that view is one of
     * the four, exactly one stays visible; the reverse order would hide the target as well.
     */
    public static void showRecyclerView(HighlightEditFragment highlightEditFragment, View view) {
        ((RecyclerView) highlightEditFragment.binding.secondRecyclerView).setVisibility(View.GONE);
        ((RecyclerView) highlightEditFragment.binding.firstRecyclerView).setVisibility(View.GONE);
        ((RecyclerView) highlightEditFragment.binding.thirdRecyclerView).setVisibility(View.GONE);
        ((RecyclerView) highlightEditFragment.binding.fourthRecyclerView).setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * savedTitle, compared ignoring case, picks the active option. Its own index is kept, the
     * other three indices are set to -1, and the other three adapters, where built, are told to
     * rebind against the cleared values. Example: "Gradient" clears the color, texture and frame
     * indices and refreshes colorAdapter, textureAdapter and frameAdapter. A title matching none
     * of the four words changes nothing.
     */
    public final void resetOtherAdapters() {
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("color")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedFrameIndex = -1;
            BackgroundOptionAdapter backgroundOptionAdapter = this.gradientAdapter;
            if (backgroundOptionAdapter != null) {
                backgroundOptionAdapter.notifyDataSetChanged();
            }
            HighlightTextureAdapter highlightTextureAdapter = this.textureAdapter;
            if (highlightTextureAdapter != null) {
                highlightTextureAdapter.notifyDataSetChanged();
            }
            HighlightFrameAdapter highlightFrameAdapter = this.frameAdapter;
            if (highlightFrameAdapter != null) {
                highlightFrameAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("gradient")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedFrameIndex = -1;
            HighlightOptionAdapter highlightOptionAdapter = this.colorAdapter;
            if (highlightOptionAdapter != null) {
                highlightOptionAdapter.notifyDataSetChanged();
            }
            HighlightTextureAdapter highlightTextureAdapter2 = this.textureAdapter;
            if (highlightTextureAdapter2 != null) {
                highlightTextureAdapter2.notifyDataSetChanged();
            }
            HighlightFrameAdapter highlightFrameAdapter2 = this.frameAdapter;
            if (highlightFrameAdapter2 != null) {
                highlightFrameAdapter2.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("texture")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedFrameIndex = -1;
            HighlightOptionAdapter highlightOptionAdapter2 = this.colorAdapter;
            if (highlightOptionAdapter2 != null) {
                highlightOptionAdapter2.notifyDataSetChanged();
            }
            BackgroundOptionAdapter backgroundOptionAdapter2 = this.gradientAdapter;
            if (backgroundOptionAdapter2 != null) {
                backgroundOptionAdapter2.notifyDataSetChanged();
            }
            HighlightFrameAdapter highlightFrameAdapter3 = this.frameAdapter;
            if (highlightFrameAdapter3 != null) {
                highlightFrameAdapter3.notifyDataSetChanged();
            }
        }
        // This check stands outside the chain above, but one title can equal only one of the four
        // words, so at most one branch runs.
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("frame")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            BackgroundOptionAdapter backgroundOptionAdapter3 = this.gradientAdapter;
            if (backgroundOptionAdapter3 != null) {
                backgroundOptionAdapter3.notifyDataSetChanged();
            }
            HighlightTextureAdapter highlightTextureAdapter3 = this.textureAdapter;
            if (highlightTextureAdapter3 != null) {
                highlightTextureAdapter3.notifyDataSetChanged();
            }
            HighlightOptionAdapter highlightOptionAdapter3 = this.colorAdapter;
            if (highlightOptionAdapter3 != null) {
                highlightOptionAdapter3.notifyDataSetChanged();
            }
        }
    }

    public final void setupGradientList() {
        // The first call reads gradientList.size(), so gradientList must be non-null by then.
        // FrameTabListener calls this only after checking that the list is non-empty.
        if (this.gradientAdapter == null) {
            int dimension = (int) getResources().getDimension(R.dimen._2sdp);
            RecyclerView recyclerView = (RecyclerView) this.binding.thirdRecyclerView;
            requireActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.gradientAdapter = new BackgroundOptionAdapter(requireActivity(), this.gradientList, this.listener, RenriLinHighlightEditOption.FRAME);
            ((RecyclerView) this.binding.thirdRecyclerView).setAdapter(this.gradientAdapter);
            ((RecyclerView) this.binding.thirdRecyclerView).addItemDecoration(new CategoryGridDecoration(dimension, this.gradientList.size(), ""));
            return;
        }
        // Later calls keep the existing adapter and only set its selectedOption back to FRAME.
        this.gradientAdapter.selectedOption = RenriLinHighlightEditOption.FRAME;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.bl_fragment_highlight_frame_edit, viewGroup, false);
        // i always holds the id currently being looked up, so when any required view is missing,
        // the exception at the end names that exact resource.
        int i = R.id.cvMain;
        MaterialCardView materialCardView = (MaterialCardView) h0_2.r(inflate, R.id.cvMain);
        if (materialCardView != null) {
            i = R.id.highlightBgCat;
            LinearLayout linearLayout = (LinearLayout) h0_2.r(inflate, R.id.highlightBgCat);
            if (linearLayout != null) {
                i = R.id.ivClose;
                ImageView imageView = (ImageView) h0_2.r(inflate, R.id.ivClose);
                if (imageView != null) {
                    i = R.id.rlEditOption;
                    RelativeLayout relativeLayout = (RelativeLayout) h0_2.r(inflate, R.id.rlEditOption);
                    if (relativeLayout != null) {
                        i = R.id.rvHighlightBgColor;
                        RecyclerView recyclerView = (RecyclerView) h0_2.r(inflate, R.id.rvHighlightBgColor);
                        if (recyclerView != null) {
                            i = R.id.rvHighlightFrame;
                            RecyclerView recyclerView2 = (RecyclerView) h0_2.r(inflate, R.id.rvHighlightFrame);
                            if (recyclerView2 != null) {
                                i = R.id.rvHighlightGradientColor;
                                RecyclerView recyclerView3 = (RecyclerView) h0_2.r(inflate, R.id.rvHighlightGradientColor);
                                if (recyclerView3 != null) {
                                    i = R.id.rvHighlightTexture;
                                    RecyclerView recyclerView4 = (RecyclerView) h0_2.r(inflate, R.id.rvHighlightTexture);
                                    if (recyclerView4 != null) {
                                        i = R.id.tabFrameEditOption;
                                        TabLayout tabLayout = (TabLayout) h0_2.r(inflate, R.id.tabFrameEditOption);
                                        if (tabLayout != null) {
                                            i = R.id.tvTabSelectedTitle;
                                            TextView textView = (TextView) h0_2.r(inflate, R.id.tvTabSelectedTitle);
                                            if (textView != null) {
                                                // The root is cast to LinearLayout here and on
                                                // return, so the layout's top element must be a
                                                // LinearLayout.
                                                this.binding = new HomeScreenBinding((LinearLayout) inflate, materialCardView, linearLayout, imageView, recyclerView, recyclerView2, recyclerView3, recyclerView4, tabLayout, textView);
                                                return (LinearLayout) inflate;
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Tabs are added as frame, color, gradient, texture, giving the positions 0 to 3 that
        // FrameTabListener switches on. The listener is attached only after all four are added, so
        // the automatic selection of the first added tab does not reach it.
        TabLayout.Tab frameTab = ((TabLayout) this.binding.tabLayout).newTab();
        frameTab.setCustomView(createTabView(getResources().getString(R.string.frame)));
        ((TabLayout) this.binding.tabLayout).addTab(frameTab);
        TabLayout.Tab colorTab = ((TabLayout) this.binding.tabLayout).newTab();
        colorTab.setCustomView(createTabView(getResources().getString(R.string.color)));
        ((TabLayout) this.binding.tabLayout).addTab(colorTab);
        TabLayout.Tab gradientTab = ((TabLayout) this.binding.tabLayout).newTab();
        gradientTab.setCustomView(createTabView(getResources().getString(R.string.gradient)));
        ((TabLayout) this.binding.tabLayout).addTab(gradientTab);
        TabLayout.Tab textureTab = ((TabLayout) this.binding.tabLayout).newTab();
        textureTab.setCustomView(createTabView(getResources().getString(R.string.texture)));
        ((TabLayout) this.binding.tabLayout).addTab(textureTab);
        ((TabLayout) this.binding.tabLayout).addOnTabSelectedListener(new FrameTabListener(this));
        // Publishes this fragment through a static field of the application class.
        RenriLinMyApplication.highlightEditFragment = this;
        // Must be set before the frame list below reads textStyleList, and before any later tab
        // selection reads colorCodes or frameList.
        this.dataStore = HomeThemeRepository.getInstance();
        // Applies the stored flag to tabs 1 to 3. With the default false, only the frame tab stays
        // usable.
        setTabsVisible(this.tabsVisible);
        ((ImageView) this.binding.imageView).setOnClickListener(this);
        int dimension = (int) getResources().getDimension(R.dimen._2sdp);
        RecyclerView recyclerView = (RecyclerView) this.binding.secondRecyclerView;
        requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The frame list is built here rather than lazily, because FrameTabListener never builds
        // an adapter for tab 0.
        HighlightFrameAdapter highlightFrameAdapter = new HighlightFrameAdapter(requireActivity(), this.dataStore.textStyleList, this.listener);
        this.frameAdapter = highlightFrameAdapter;
        ((RecyclerView) this.binding.secondRecyclerView).setAdapter(highlightFrameAdapter);
        ((RecyclerView) this.binding.secondRecyclerView).addItemDecoration(new CategoryGridDecoration(dimension, this.dataStore.textStyleList.size(), ""));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Pops one back-stack entry only when the stack is non-empty; with an empty stack the
        // click does nothing.
        if (view == ((ImageView) this.binding.imageView) && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
