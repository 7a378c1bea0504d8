/*
 * Builds a tabbed panel for editing highlight text. onCreateView inflates the layout, checks that
 * each child view exists and packs the kept ones into a binding. onViewCreated then stores the
 * fragment in a static field on the application class, adds five tabs and shows the text-style
 * list. It also connects the close button and the two shadow seek bars to listener objects.
 * showOnlyTab switches which option panel is visible. refreshAdapters uses the saved title on the
 * application's edit activity to clear the other selections and redraw the other lists. Adapters
 * are built once and reused through public fields.
 */
package app.highlight.background;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.binding.HighlightTextEditBinding;
import app.binding.TabItemBinding;
import app.highlight.listener.HighlightEditListener;
import app.highlight.ui.BackgroundOptionAdapter;
import app.highlight.ui.HighlightColorAdapter;
import app.highlight.ui.HighlightOptionAdapter;
import app.highlight.ui.HighlightTextureAdapter;
import app.highlight.ui.StyleAdapter;
import app.ui.decor.CategoryGridDecoration;

public class HighlightTextEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Each adapter field stays null until it is assigned, which is why refreshAdapters checks each
     * one before notifying it.
     */
    public HighlightOptionAdapter gradientAdapter;
    public BackgroundOptionAdapter colorAdapter;
    public HighlightTextureAdapter textureAdapter;
    public StyleAdapter textStyleAdapter;
    public HighlightColorAdapter shadowAdapter;
    public HomeThemeRepository themeManager;

    public HighlightTextEditBinding binding;
    /**
     * Passed unchanged to each adapter at the moment that adapter is built, so it must be set
     * before the setup methods run for the adapters to receive it.
     */
    public HighlightEditListener listener;
    /**
     * Raw list used as the color adapter's data; setupColorAdapter also reads its size, so it must
     * be non-null before that method's first call.
     */
    public ArrayList highlightItems;


    /**
     * Inflates the custom tab layout with rootView as the parent only for layout parameters
     * (attachToRoot is false), so the view comes back unattached and ready for Tab.setCustomView;
     * the title is written into the TextView bound as loader.
     */
    public final View createTabView(String title) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_tab_custom_item, binding.rootView, false);
        ((TextView) TabItemBinding.bind(view).loader).setText(title);
        return view;
    }


    /**
     * Each step assigns id before its lookup, so when a lookup returns null, id still names that
     * view. For example, if rvHighlightTexture is absent, the exception below names
     * R.id.rvHighlightTexture. Some views, such as cvMain and tvTabSelectedTitle, are only checked
     * for presence and are not kept in the binding.
     */
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.bl_fragment_highlight_text_edit, container, false);
        // Looks up every required child view; the id of the first missing one is reported.
        int id = R.id.custom_shadow_transparancy;
        if ((TextView) h0_2.r(inflate, id) != null) {
            id = R.id.custom_size_shadow;
            if ((TextView) h0_2.r(inflate, id) != null) {
                id = R.id.cvMain;
                if ((MaterialCardView) h0_2.r(inflate, id) != null) {
                    id = R.id.highlightTextEditCat;
                    if ((LinearLayout) h0_2.r(inflate, id) != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = (ImageView) h0_2.r(inflate, id);
                        if (ivClose != null) {
                            id = R.id.rlEditOption;
                            if ((RelativeLayout) h0_2.r(inflate, id) != null) {
                                id = R.id.rlShadow;
                                LinearLayout rlShadow = (LinearLayout) h0_2.r(inflate, id);
                                if (rlShadow != null) {
                                    id = R.id.rvHighlightBgColor;
                                    RecyclerView rvHighlightBgColor = (RecyclerView) h0_2.r(inflate, id);
                                    if (rvHighlightBgColor != null) {
                                        id = R.id.rvHighlightBgGradientColor;
                                        RecyclerView rvHighlightBgGradientColor = (RecyclerView) h0_2.r(inflate, id);
                                        if (rvHighlightBgGradientColor != null) {
                                            id = R.id.rvHighlightTextStyle;
                                            RecyclerView rvHighlightTextStyle = (RecyclerView) h0_2.r(inflate, id);
                                            if (rvHighlightTextStyle != null) {
                                                id = R.id.rvHighlightTexture;
                                                RecyclerView rvHighlightTexture = (RecyclerView) h0_2.r(inflate, id);
                                                if (rvHighlightTexture != null) {
                                                    id = R.id.rvShadowColor;
                                                    RecyclerView rvShadowColor = (RecyclerView) h0_2.r(inflate, id);
                                                    if (rvShadowColor != null) {
                                                        id = R.id.sbShadowSize;
                                                        SeekBar sbShadowSize = (SeekBar) h0_2.r(inflate, id);
                                                        if (sbShadowSize != null) {
                                                            id = R.id.sbshadow_transparancy;
                                                            SeekBar sbshadowTransparancy = (SeekBar) h0_2.r(inflate, id);
                                                            if (sbshadowTransparancy != null) {
                                                                id = R.id.tabTextEdit;
                                                                TabLayout tabTextEdit = (TabLayout) h0_2.r(inflate, id);
                                                                if (tabTextEdit != null) {
                                                                    id = R.id.tvTabSelectedTitle;
                                                                    if ((TextView) h0_2.r(inflate, id) != null) {
                                                                        id = R.id.tvshadow_transparancy;
                                                                        TextView tvshadowTransparancy = (TextView) h0_2.r(inflate, id);
                                                                        if (tvshadowTransparancy != null) {
                                                                            id = R.id.tvshedowsize;
                                                                            TextView tvshedowsize = (TextView) h0_2.r(inflate, id);
                                                                            if (tvshedowsize != null) {
                                                                                // The layout's root element must be a LinearLayout,
                                                                                // or this cast throws ClassCastException.
                                                                                LinearLayout root = (LinearLayout) inflate;
                                                                                binding = new HighlightTextEditBinding(root, ivClose, rlShadow,
                                                                                        rvHighlightBgColor, rvHighlightBgGradientColor,
                                                                                        rvHighlightTextStyle, rvHighlightTexture, rvShadowColor,
                                                                                        sbShadowSize, sbshadowTransparancy, tabTextEdit,
                                                                                        tvshadowTransparancy, tvshedowsize);
                                                                                return root;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Publishes this instance through a static application field so other code can reach the
        // fragment.
        RenriLinMyApplication.highlightTextEditFragment = this;
        // The host activity must be a RenriLinHighlightEditActivity, or this cast throws
        // ClassCastException.
        RenriLinHighlightEditActivity act = (RenriLinHighlightEditActivity) requireActivity();

        // Must run before setupTextStyleList, which reads stickerList from this repository.
        themeManager = HomeThemeRepository.getInstance();
        // Starts with the text-style list showing, which matches the first tab added below.
        showOnlyTab(binding.rvHighlightTextStyle);

        // The order of the addTab calls fixes the tab positions: text style 0, color 1, gradient
        // 2, texture 3, shadow 4.
        TabLayout.Tab textStyleTab = this.binding.tabTextEdit.newTab();
        textStyleTab.setCustomView(createTabView(getResources().getString(R.string.text_style)));
        this.binding.tabTextEdit.addTab(textStyleTab);
        TabLayout.Tab colorTab = this.binding.tabTextEdit.newTab();
        colorTab.setCustomView(createTabView(getResources().getString(R.string.color)));
        this.binding.tabTextEdit.addTab(colorTab);
        TabLayout.Tab gradientTab = this.binding.tabTextEdit.newTab();
        gradientTab.setCustomView(createTabView(getResources().getString(R.string.gradient)));
        this.binding.tabTextEdit.addTab(gradientTab);
        TabLayout.Tab textureTab = this.binding.tabTextEdit.newTab();
        textureTab.setCustomView(createTabView(getResources().getString(R.string.texture)));
        this.binding.tabTextEdit.addTab(textureTab);
        TabLayout.Tab shadowTab = this.binding.tabTextEdit.newTab();
        shadowTab.setCustomView(createTabView(getResources().getString(R.string.shadow)));
        this.binding.tabTextEdit.addTab(shadowTab);

        // TabSelectListener receives this fragment so it can act on the panels when the selection
        // changes.
        this.binding.tabTextEdit.addOnTabSelectedListener(new TabSelectListener(this));


        setupTextStyleList();

        // Clicks on the close button go to onClick below.
        binding.ivClose.setOnClickListener(this);


        if (binding.sbShadowSize.getProgress() <= 0) {
            binding.sbShadowSize.setProgress(0);
        } else {
            binding.sbShadowSize.setProgress(binding.sbShadowSize.getProgress());
        }

        // The max is set after the progress; ProgressBar lowers a progress above the new max, so a
        // restored 150 becomes 100.
        binding.sbShadowSize.setMax(100);
        // Shadow-size changes are handled by SpacingSeekListener, which is given this fragment.
        binding.sbShadowSize.setOnSeekBarChangeListener(new SpacingSeekListener(this));

        if (binding.sbshadowTransparancy.getProgress() <= 0) {
            binding.sbshadowTransparancy.setProgress(0);
        } else {
            binding.sbshadowTransparancy.setProgress(binding.sbshadowTransparancy.getProgress());
        }
        binding.sbshadowTransparancy.setMax(100);

        // SeekBar.setMin exists only from API 26; on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbshadowTransparancy.setMin(0);
        }

        // Shadow-transparency changes are handled by SizeSeekListener, which is given this
        // fragment.
        binding.sbshadowTransparancy.setOnSeekBarChangeListener(new SizeSeekListener(this));
    }


    /**
     * Compares the activity's savedTitle without regard to case, so "Texture" and "texture" take
     * the same branch. Each branch sets to -1 the selection fields that belong to other categories
     * and redraws the other adapters so they no longer show a selection. A title matching none of
     * the five words changes nothing. savedTitle must be non-null, or equalsIgnoreCase throws.
     */
    public final void refreshAdapters() {
        // Color branch: selectedColorPosition is kept; gradient, texture, style and color-index
        // fields become -1, and gradientAdapter is the only list not redrawn.
        if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("color")) {
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }

            if (textureAdapter != null) {
                textureAdapter.notifyDataSetChanged();
            }
            if (textStyleAdapter != null) {
                textStyleAdapter.notifyDataSetChanged();
            }
            if (shadowAdapter != null) {
                shadowAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("gradient")) {

            // Gradient branch: selectedGradientIndex is kept; the other four fields become -1, and
            // colorAdapter is not redrawn.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;
            if (gradientAdapter != null) {
                gradientAdapter.notifyDataSetChanged();
            }
            if (textureAdapter != null) {
                textureAdapter.notifyDataSetChanged();
            }
            if (textStyleAdapter != null) {
                textStyleAdapter.notifyDataSetChanged();
            }
            if (shadowAdapter != null) {
                shadowAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("texture")) {
            // Texture branch: for example, a savedTitle of "TEXTURE" keeps
            // selectedTexturePosition, clears the other four fields, and redraws every adapter
            // except textureAdapter.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;
            if (gradientAdapter != null) {
                gradientAdapter.notifyDataSetChanged();
            }
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }

            if (textStyleAdapter != null) {
                textStyleAdapter.notifyDataSetChanged();
            }
            if (shadowAdapter != null) {
                shadowAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("style")) {

            // Style branch: selectedStyleIndex is kept, the other four fields become -1, and
            // textStyleAdapter is not redrawn.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedColorIndex = -1;
            if (gradientAdapter != null) {
                gradientAdapter.notifyDataSetChanged();
            }
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }
            if (textureAdapter != null) {
                textureAdapter.notifyDataSetChanged();
            }
            if (shadowAdapter != null) {
                shadowAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.highlightEditActivity.savedTitle.equalsIgnoreCase("horizontal")) {

            // Horizontal branch: selectedColorIndex is kept, the other four fields become -1, and
            // shadowAdapter is not redrawn.
            RenriLinMyApplication.highlightEditActivity.selectedColorPosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedGradientIndex = -1;
            RenriLinMyApplication.highlightEditActivity.selectedTexturePosition = -1;
            RenriLinMyApplication.highlightEditActivity.selectedStyleIndex = -1;
            if (gradientAdapter != null) {
                gradientAdapter.notifyDataSetChanged();
            }
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }
            if (textureAdapter != null) {
                textureAdapter.notifyDataSetChanged();
            }
            if (textStyleAdapter != null) {
                textStyleAdapter.notifyDataSetChanged();
            }
        }

    }



    /**
     * The first call builds a BackgroundOptionAdapter and attaches it, with a horizontal layout
     * manager and one spacing decoration, to rvHighlightBgGradientColor. Later calls only reset
     * the adapter's selected option to TEXT, so the decoration is never added twice.
     */
    public final void setupColorAdapter() {
        if (this.colorAdapter == null) {
            // The cast truncates the dimension toward zero; a density giving 2.6 px yields a
            // spacing of 2.
            int dimensionPixelSize = (int) getResources().getDimension(R.dimen._2sdp);
            // ensures the host activity is available
            requireActivity();
            this.binding.rvHighlightBgGradientColor.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.colorAdapter = new BackgroundOptionAdapter(requireActivity(), this.highlightItems, this.listener, RenriLinHighlightEditOption.TEXT);
            this.binding.rvHighlightBgGradientColor.setAdapter(this.colorAdapter);
            this.binding.rvHighlightBgGradientColor.addItemDecoration(new CategoryGridDecoration(dimensionPixelSize, this.highlightItems.size(), ""));
            return;
        }
        this.colorAdapter.selectedOption = RenriLinHighlightEditOption.TEXT;
    }


    /**
     * Runs only while textStyleAdapter is null, so later calls keep the existing list and
     * decoration.
     */
    public final void setupTextStyleList() {
        if (textStyleAdapter == null) {
            int dimensionPixelSize = (int) getResources().getDimension(R.dimen._2sdp);
            ArrayList<RenriLinThemesInfoDataBean> textStyles = new ArrayList<>();

            RenriLinThemesInfoDataBean optionSticker = new RenriLinThemesInfoDataBean();
            // This marker entry always sits at adapter position 0, which shifts sticker i to
            // position i + 1.
            optionSticker.setHighlightTextStyleName("ADD_NEW_TEXT");

            textStyles.add(optionSticker);
            textStyles.addAll(themeManager.stickerList);

            // ensures the host activity is available
            requireActivity();
            this.binding.rvHighlightTextStyle.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.textStyleAdapter = new StyleAdapter(requireActivity(), textStyles, this.listener);
            this.binding.rvHighlightTextStyle.setAdapter(this.textStyleAdapter);
            // The decoration is given the sticker count, which excludes the leading marker; with
            // 10 stickers the adapter holds 11 items and the decoration receives 10.
            this.binding.rvHighlightTextStyle.addItemDecoration(new CategoryGridDecoration(dimensionPixelSize, themeManager.stickerList.size(), ""));
        }
    }


    /**
     * Hides all five option panels and then shows the given view. If that view is not one of the
     * five, every panel ends up hidden.
     */
    public final void showOnlyTab(View view) {
        this.binding.rvHighlightTextStyle.setVisibility(View.GONE);
        this.binding.rvHighlightBgColor.setVisibility(View.GONE);
        this.binding.rvHighlightBgGradientColor.setVisibility(View.GONE);
        this.binding.rvHighlightTexture.setVisibility(View.GONE);
        this.binding.rlShadow.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onClick(View view) {
        // Handles only the close button, and pops the back stack only when it has entries; with an
        // empty stack the click does nothing.
        if (view == binding.ivClose && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
