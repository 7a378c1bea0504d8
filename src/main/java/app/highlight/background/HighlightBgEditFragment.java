/*
 * Builds the background panel of the highlight editor: a tab strip with three option lists and a
 * gallery tab that opens an image picker. onCreateView checks the layout and fills binding, and
 * every later method reads its views through it. onViewCreated adds the tabs and the listener and
 * builds the first list's adapter; the other two adapters are built lazily by
 * HighlightBgTabListener and setupTextureAdapter. Which item is highlighted is kept as three
 * indices on the shared RenriLinMyApplication.highlightEditActivity, and the launcher and
 * notifyTabAdapter clear them and refresh the affected adapters.
 */
package app.highlight.background;

import android.content.Intent;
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

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.binding.ThemeAdapter;
import app.binding.TabItemBinding;
import app.clicks.ItemCache;
import app.highlight.listener.HighlightEditListener;
import app.highlight.ui.BackgroundOptionAdapter;
import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.ui.decor.CategoryGridDecoration;

public class HighlightBgEditFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onViewCreated, createTabView, onClick, showOnlyList and
     * setupTextureAdapter all read views through it, so they depend on onCreateView having
     * succeeded.
     */
    public ThemeAdapter binding;
    /**
     * Passed to every adapter as it is built and cast to RenriLinHighlightEditActivity in the
     * picker callback, so it needs to be assigned before the view is created.
     */
    public HighlightEditListener editor;

    /**
     * Last content tab chosen (0 to 2); the gallery tab (3) is never stored here, so the listener
     * can return to the tab that was active before it.
     */
    public int selectedTab = 0;


    public HomeThemeRepository bgResources;
    /**
     * Bindings by recycler: gradientAdapter fills colorRecycler, colorAdapter fills imageRecycler
     * and textureAdapter fills gradientRecycler; each stays null until its list is first shown.
     */
    public HighlightOptionAdapter gradientAdapter;
    public HighlightTextureAdapter colorAdapter;
    public BackgroundOptionAdapter textureAdapter;
    /**
     * When null or non-empty, the listener runs ThemeLoader; when non-null and empty it calls
     * setupTextureAdapter, which reads size() on this list.
     */
    public ArrayList textureList;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the CREATED state.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        Intent dataIntent = result.getData();
                        // A result with no data intent, for example when the picker closes without
                        // returning one, changes nothing.
                        if (dataIntent != null) {
                            String imagePath = dataIntent.getStringExtra("IMAGE_PATH");
                            String imageUri = dataIntent.getStringExtra("IMAGE_URI");

                            // All three selection indices are set to -1 so no option list keeps a
                            // highlighted item once a gallery image becomes the background; an
                            // adapter that is still null is skipped together with its index reset.
                            if (gradientAdapter != null) {
                                RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
                                gradientAdapter.notifyDataSetChanged();
                            }

                            if (textureAdapter != null) {
                                RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
                                textureAdapter.notifyDataSetChanged();
                            }

                            if (colorAdapter != null) {
                                RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
                                colorAdapter.notifyDataSetChanged();
                            }

                            ((RenriLinHighlightEditActivity) editor).applyTexture(imagePath, imageUri, RenriLinHighlightEditOption.BG_COLOR, true);
                        }
                    }
            );



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.bl_fragment_highlight_bg_edit, container, false);
        // id always holds the view being checked, so the exception below names the first one that
        // is missing.
        int id = R.id.cvMain;
        if (((MaterialCardView) h0_2.r(view, R.id.cvMain)) != null) {
            id = R.id.highlightBgCat;
            if (((LinearLayout) h0_2.r(view, R.id.highlightBgCat)) != null) {
                id = R.id.ivClose;
                ImageView closeButton = (ImageView) h0_2.r(view, R.id.ivClose);
                if (closeButton != null) {
                    id = R.id.rlEditOption;
                    if (((RelativeLayout) h0_2.r(view, R.id.rlEditOption)) != null) {
                        id = R.id.rvHighlightBgColor;
                        RecyclerView colorRecycler = (RecyclerView) h0_2.r(view, R.id.rvHighlightBgColor);
                        if (colorRecycler != null) {
                            id = R.id.rvHighlightBgGradientColor;
                            RecyclerView gradientRecycler = (RecyclerView) h0_2.r(view, R.id.rvHighlightBgGradientColor);
                            if (gradientRecycler != null) {
                                id = R.id.rvHighlightBgImage;
                                RecyclerView imageRecycler = (RecyclerView) h0_2.r(view, R.id.rvHighlightBgImage);
                                if (imageRecycler != null) {
                                    id = R.id.tabBackground;
                                    TabLayout tabLayout = (TabLayout) h0_2.r(view, R.id.tabBackground);
                                    if (tabLayout != null) {
                                        id = R.id.tvTabSelectedTitle;
                                        if (((TextView) h0_2.r(view, R.id.tvTabSelectedTitle)) != null) {
                                            // Only the close button, the three recyclers and the
                                            // tab layout are kept; the card, category, option and
                                            // title views are checked for presence only, and the
                                            // root must be a LinearLayout.
                                            binding = new ThemeAdapter((LinearLayout)view, closeButton, colorRecycler, gradientRecycler, imageRecycler, tabLayout);
                                            return binding.rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; if rvHighlightBgImage were absent, id would be
        // R.id.rvHighlightBgImage and the message would carry that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tabs are added in a fixed order, and HighlightBgTabListener relies on it: 0 background,
        // 1 color, 2 gradient, 3 gallery.
        TabLayout.Tab tabAtLabel = this.binding.tabLayout.newTab();
        View tabViewAtLabel = createTabView(getResources().getString(R.string.background));
        tabAtLabel.setCustomView(tabViewAtLabel);
        this.binding.tabLayout.addTab(tabAtLabel);

        tabAtLabel = this.binding.tabLayout.newTab();
        tabViewAtLabel = createTabView(getResources().getString(R.string.color));
        tabAtLabel.setCustomView(tabViewAtLabel);
        this.binding.tabLayout.addTab(tabAtLabel);

        tabAtLabel = this.binding.tabLayout.newTab();
        tabViewAtLabel = createTabView(getResources().getString(R.string.gradient));
        tabAtLabel.setCustomView(tabViewAtLabel);
        this.binding.tabLayout.addTab(tabAtLabel);

        tabAtLabel = this.binding.tabLayout.newTab();
        tabViewAtLabel = createTabView(getResources().getString(R.string.gallery));
        tabAtLabel.setCustomView(tabViewAtLabel);
        this.binding.tabLayout.addTab(tabAtLabel);



        TabLayout tabLayout = this.binding.tabLayout;
        HighlightBgTabListener highlightBgTabListener = new HighlightBgTabListener(this);
        // Added after the tabs, so the automatic selection of the first tab added happens with no
        // listener attached; the tab 0 branch runs only once the user comes back to that tab.
        tabLayout.addOnTabSelectedListener(highlightBgTabListener);

        // Publishes this instance through a static field so other code can reach the live
        // fragment.
        RenriLinMyApplication.highlightBgEditFragment = this;


        bgResources = HomeThemeRepository.getInstance();
        ItemCache.getInstance().resetItems(1);

        // Built only once per fragment instance; when the view is recreated, the existing adapter
        // gets a new layout manager and its option is set back to BG_COLOR instead of being
        // rebuilt.
        if (this.colorAdapter == null) {
            int space = (int) getResources().getDimension(R.dimen._2sdp);
            // The bare call throws IllegalStateException if the fragment is not attached, before
            // any view work starts.
            requireActivity();
            this.binding.imageRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.colorAdapter = new HighlightTextureAdapter(requireActivity(), bgResources.frameList, this.editor, RenriLinHighlightEditOption.BG_COLOR);
            this.binding.imageRecycler.setAdapter(this.colorAdapter);
            // The decoration receives the spacing and frameList.size() as its item count.
            this.binding.imageRecycler.addItemDecoration(new CategoryGridDecoration(space, bgResources.frameList.size(), ""));
        } else {
            this.colorAdapter.option = RenriLinHighlightEditOption.BG_COLOR;
            this.binding.imageRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.binding.imageRecycler.setAdapter(this.colorAdapter);
        }

        this.binding.closeButton.setOnClickListener(this);

    }


    /**
     * textKey is the tab's display text, already resolved. The view is inflated against rootLayout
     * only for its layout params and is not attached, because TabLayout takes ownership through
     * setCustomView.
     */
    public View createTabView(String textKey) {
        View tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_tab_custom_item, this.binding.rootLayout, false);

        String tabLabel = textKey;

        TextView tvTabTitle = (TextView) TabItemBinding.bind(tabView).loader;
        tvTabTitle.setText(tabLabel);

        return tabView;
    }


    @Override
    public void onClick(View view) {

        if (view == this.binding.closeButton) {
            // Pops only when the back stack has an entry, so if the fragment was shown without
            // addToBackStack the close button does nothing.
            if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                requireActivity().getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Hides all three recyclers and then shows the given one, so exactly one list is visible when
     * the argument is one of them.
     */
    public static void showOnlyList(HighlightBgEditFragment fragment, View visibleRecycler) {
        fragment.binding.imageRecycler.setVisibility(View.GONE);
        fragment.binding.colorRecycler.setVisibility(View.GONE);
        fragment.binding.gradientRecycler.setVisibility(View.GONE);
        visibleRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * The branch is chosen by the activity's savedTitle, ignoring case, so "Gradient" matches the
     * second branch. Each branch clears the other two selection indices and refreshes one related
     * adapter, then refreshes the adapter held in adapter.
     */
    public void notifyTabAdapter() {
        RecyclerView.Adapter adapter;
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("color")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            if (this.textureAdapter != null) {
                this.textureAdapter.notifyDataSetChanged();
            }

            adapter = this.colorAdapter;

        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("gradient")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }

            adapter = this.colorAdapter;

        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("texture")) {
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }

            adapter = this.textureAdapter;

        } else {
            // Any other title leaves the indices and adapters untouched.
            return;
        }

        // Null when the adapter for that list has not been built yet.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Builds the adapter for gradientRecycler on first use; textureList must be non-null at that
     * point because its size sets the decoration count.
     */
    public void setupTextureAdapter() {
        if (textureAdapter == null) {
            int spacing = (int) getResources().getDimension(R.dimen._2sdp);
            requireActivity();
            this.binding.gradientRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));

            this.textureAdapter = new BackgroundOptionAdapter(requireActivity(), this.textureList, this.editor, RenriLinHighlightEditOption.BG_COLOR);
            this.binding.gradientRecycler.setAdapter(this.textureAdapter);
            this.binding.gradientRecycler.addItemDecoration(new CategoryGridDecoration(spacing, this.textureList.size(), ""));
        } else {
            // An adapter that already exists is only pointed back at BG_COLOR; its list is not
            // replaced.
            this.textureAdapter.selectedOption = RenriLinHighlightEditOption.BG_COLOR;
        }
    }
}
