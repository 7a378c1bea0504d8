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

public class HighlightEditFragment extends Fragment implements View.OnClickListener {
    public HomeScreenBinding binding;
    public HomeThemeRepository dataStore;
    public BackgroundOptionAdapter gradientAdapter;
    public ArrayList gradientList;
    public HighlightTextureAdapter textureAdapter;
    public HighlightFrameAdapter frameAdapter;
    public HighlightOptionAdapter colorAdapter;
    public boolean tabsVisible = false;
    public int selectedTab = 0;
    public HighlightEditListener listener;

    /** Re-selects the previously selected tab when it differs from the given position. */
    public static void deselectTab(HighlightEditFragment highlightEditFragment, int i) {
        if (highlightEditFragment.selectedTab != i) {
            TabLayout.g tab = ((TabLayout) highlightEditFragment.binding.tabLayout).i(highlightEditFragment.selectedTab);
            if (tab != null) {
                tab.a();
            }
        }
    }

    public final View createTabView(String title) {
        View view = LayoutInflater.from(w0())
                        .inflate(
                                R.layout.bl_tab_custom_item,
                                (LinearLayout) binding.rootView,
                                false
                        );
        ((TextView) TabItemBinding.bind(view).tvTitle).setText(title);
        return view;
    }

    public final void setTabsVisible(boolean isVisible) {
        for (int i = 0; i < ((TabLayout) this.binding.tabLayout).getTabCount(); i++) {
            TabLayout.g tab;
            if (i != 0 && (tab = ((TabLayout) this.binding.tabLayout).i(i)) != null) {
                View view = tab.e;
                if (view != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id_2.tabCustomRootView);
                    if (isVisible) {
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public static void showRecyclerView(HighlightEditFragment highlightEditFragment, View view) {
        ((RecyclerView) highlightEditFragment.binding.secondRecyclerView).setVisibility(8);
        ((RecyclerView) highlightEditFragment.binding.firstRecyclerView).setVisibility(8);
        ((RecyclerView) highlightEditFragment.binding.thirdRecyclerView).setVisibility(8);
        ((RecyclerView) highlightEditFragment.binding.fourthRecyclerView).setVisibility(8);
        view.setVisibility(0);
    }

    public final void resetOtherAdapters() {
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("color")) {
            RenriLinMyApplication.highlightEditActivity.unusedIndex2 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex3 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex4 = -1;
            BackgroundOptionAdapter backgroundOptionAdapter = this.gradientAdapter;
            if (backgroundOptionAdapter != null) {
                backgroundOptionAdapter.f();
            }
            HighlightTextureAdapter highlightTextureAdapter = this.textureAdapter;
            if (highlightTextureAdapter != null) {
                highlightTextureAdapter.f();
            }
            HighlightFrameAdapter highlightFrameAdapter = this.frameAdapter;
            if (highlightFrameAdapter != null) {
                highlightFrameAdapter.f();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("gradient")) {
            RenriLinMyApplication.highlightEditActivity.unusedIndex1 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex3 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex4 = -1;
            HighlightOptionAdapter highlightOptionAdapter = this.colorAdapter;
            if (highlightOptionAdapter != null) {
                highlightOptionAdapter.f();
            }
            HighlightTextureAdapter highlightTextureAdapter2 = this.textureAdapter;
            if (highlightTextureAdapter2 != null) {
                highlightTextureAdapter2.f();
            }
            HighlightFrameAdapter highlightFrameAdapter2 = this.frameAdapter;
            if (highlightFrameAdapter2 != null) {
                highlightFrameAdapter2.f();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("texture")) {
            RenriLinMyApplication.highlightEditActivity.unusedIndex1 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex2 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex4 = -1;
            HighlightOptionAdapter highlightOptionAdapter2 = this.colorAdapter;
            if (highlightOptionAdapter2 != null) {
                highlightOptionAdapter2.f();
            }
            BackgroundOptionAdapter backgroundOptionAdapter2 = this.gradientAdapter;
            if (backgroundOptionAdapter2 != null) {
                backgroundOptionAdapter2.f();
            }
            HighlightFrameAdapter highlightFrameAdapter3 = this.frameAdapter;
            if (highlightFrameAdapter3 != null) {
                highlightFrameAdapter3.f();
            }
        }
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("frame")) {
            RenriLinMyApplication.highlightEditActivity.unusedIndex2 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex3 = -1;
            RenriLinMyApplication.highlightEditActivity.unusedIndex1 = -1;
            BackgroundOptionAdapter backgroundOptionAdapter3 = this.gradientAdapter;
            if (backgroundOptionAdapter3 != null) {
                backgroundOptionAdapter3.f();
            }
            HighlightTextureAdapter highlightTextureAdapter3 = this.textureAdapter;
            if (highlightTextureAdapter3 != null) {
                highlightTextureAdapter3.f();
            }
            HighlightOptionAdapter highlightOptionAdapter3 = this.colorAdapter;
            if (highlightOptionAdapter3 != null) {
                highlightOptionAdapter3.f();
            }
        }
    }

    public final void setupGradientList() {
        if (this.gradientAdapter == null) {
            int dimension = (int) P().getDimension(R.dimen._2sdp);
            RecyclerView recyclerView = (RecyclerView) this.binding.thirdRecyclerView;
            w0();
            recyclerView.setLayoutManager(new LinearLayoutManager(0));
            this.gradientAdapter = new BackgroundOptionAdapter(w0(), this.gradientList, this.listener, RenriLinHighlightEditOption.FRAME);
            ((RecyclerView) this.binding.thirdRecyclerView).setAdapter(this.gradientAdapter);
            ((RecyclerView) this.binding.thirdRecyclerView).g(new CategoryGridDecoration(dimension, this.gradientList.size(), ""));
            return;
        }
        this.gradientAdapter.option = RenriLinHighlightEditOption.FRAME;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bl_fragment_highlight_frame_edit, viewGroup, false);
        int i = R.id_2.cvMain;
        MaterialCardView materialCardView = (MaterialCardView) h0_2.r(inflate, R.id_2.cvMain);
        if (materialCardView != null) {
            i = R.id_2.highlightBgCat;
            LinearLayout linearLayout = (LinearLayout) h0_2.r(inflate, R.id_2.highlightBgCat);
            if (linearLayout != null) {
                i = R.id_2.ivClose;
                ImageView imageView = (ImageView) h0_2.r(inflate, R.id_2.ivClose);
                if (imageView != null) {
                    i = R.id_2.rlEditOption;
                    RelativeLayout relativeLayout = (RelativeLayout) h0_2.r(inflate, R.id_2.rlEditOption);
                    if (relativeLayout != null) {
                        i = R.id_2.rvHighlightBgColor;
                        RecyclerView recyclerView = (RecyclerView) h0_2.r(inflate, R.id_2.rvHighlightBgColor);
                        if (recyclerView != null) {
                            i = R.id_2.rvHighlightFrame;
                            RecyclerView recyclerView2 = (RecyclerView) h0_2.r(inflate, R.id_2.rvHighlightFrame);
                            if (recyclerView2 != null) {
                                i = R.id_2.rvHighlightGradientColor;
                                RecyclerView recyclerView3 = (RecyclerView) h0_2.r(inflate, R.id_2.rvHighlightGradientColor);
                                if (recyclerView3 != null) {
                                    i = R.id_2.rvHighlightTexture;
                                    RecyclerView recyclerView4 = (RecyclerView) h0_2.r(inflate, R.id_2.rvHighlightTexture);
                                    if (recyclerView4 != null) {
                                        i = R.id_2.tabFrameEditOption;
                                        TabLayout tabLayout = (TabLayout) h0_2.r(inflate, R.id_2.tabFrameEditOption);
                                        if (tabLayout != null) {
                                            i = R.id_2.tvTabSelectedTitle;
                                            TextView textView = (TextView) h0_2.r(inflate, R.id_2.tvTabSelectedTitle);
                                            if (textView != null) {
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
        TabLayout.g frameTab = ((TabLayout) this.binding.tabLayout).j();
        frameTab.e = createTabView(P().getString(R.string.frame));
        frameTab.f();
        ((TabLayout) this.binding.tabLayout).b(frameTab);
        TabLayout.g colorTab = ((TabLayout) this.binding.tabLayout).j();
        colorTab.e = createTabView(P().getString(R.string.color));
        colorTab.f();
        ((TabLayout) this.binding.tabLayout).b(colorTab);
        TabLayout.g gradientTab = ((TabLayout) this.binding.tabLayout).j();
        gradientTab.e = createTabView(P().getString(R.string.gradient));
        gradientTab.f();
        ((TabLayout) this.binding.tabLayout).b(gradientTab);
        TabLayout.g textureTab = ((TabLayout) this.binding.tabLayout).j();
        textureTab.e = createTabView(P().getString(R.string.texture));
        textureTab.f();
        ((TabLayout) this.binding.tabLayout).b(textureTab);
        ((TabLayout) this.binding.tabLayout).a(new FrameTabListener(this));
        RenriLinMyApplication.analyticsTracker = this;
        this.dataStore = HomeThemeRepository.getInstance();
        setTabsVisible(this.tabsVisible);
        ((ImageView) this.binding.imageView).setOnClickListener(this);
        int dimension = (int) P().getDimension(R.dimen._2sdp);
        RecyclerView recyclerView = (RecyclerView) this.binding.secondRecyclerView;
        w0();
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        HighlightFrameAdapter highlightFrameAdapter = new HighlightFrameAdapter(w0(), this.dataStore.textStyleList, this.listener);
        this.frameAdapter = highlightFrameAdapter;
        ((RecyclerView) this.binding.secondRecyclerView).setAdapter(highlightFrameAdapter);
        ((RecyclerView) this.binding.secondRecyclerView).g(new CategoryGridDecoration(dimension, this.dataStore.textStyleList.size(), ""));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == ((ImageView) this.binding.imageView) && w0().O().G() > 0) {
            w0().O().U();
        }
    }
}
