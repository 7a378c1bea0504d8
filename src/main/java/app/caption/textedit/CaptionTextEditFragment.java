/*
 * Hosts a caption text editor with five tabs, showing one option panel at a time and wiring two
 * shadow seek bars. onCreateView checks the inflated layout for each required view and packs them
 * into a binding. onViewCreated then builds the tabs, the text style list and the listeners on
 * that binding, so every method that touches the binding works only after onCreateView has
 * returned. State is shared through static fields of RenriLinMyApplication: this fragment stores
 * itself there, and refreshAdapters reads and changes selection fields on the edit activity stored
 * there.
 */
package app.caption.textedit;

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

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.solvarex.ui.CaptionTextStyleAdapter;
import app.solvarex.ui.ColorAdapter;
import app.solvarex.ui.ColorPickerAdapter;
import app.solvarex.ui.GradientAdapter;
import app.solvarex.ui.ThemeAdapter;
import app.binding.CaptionTextEditBinding;
import app.binding.TabItemBinding;
import app.ui.decor.CategoryGridDecoration;
import listeners.CaptionStyleSelectListener;

/**
 * Tab selections, shadow seek bar changes and the close button reach this fragment through
 * CaptionTabSelectedListener, TextSizeSeekListener, ShadowSeekListener and its own onClick.
 */
public class CaptionTextEditFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by onCreateView; stays null until then, so calls that read it before that point
     * throw.
     */
    public CaptionTextEditBinding binding;
    /**
     * Assigned in onViewCreated before setupStyleList, which reads its stickerList.
     */
    public HomeThemeRepository themesRepository;
    /**
     * Must be non-null before the first setupCaptionList call, which passes it to the adapter and
     * reads its size.
     */
    public ArrayList hashtagList;
    /**
     * Passed as it stands to the style and gradient adapters when they are built; a later change
     * does not reach an adapter that already exists.
     */
    public CaptionStyleSelectListener selectionListener;
    /**
     * The list adapters below are created lazily and may stay null, so refreshAdapters checks each
     * one before notifying it.
     */
    public ColorPickerAdapter colorPickerAdapter;
    public CaptionTextStyleAdapter styleAdapter;
    public GradientAdapter gradientAdapter;
    public ThemeAdapter themeAdapter;
    public ColorAdapter colorAdapter;

    /**
     * Inflates the custom tab layout with binding.rootView only as the parent for layout
     * parameters (attachToRoot is false), so the caller decides where the view is attached; sets
     * the tab name on the item's loader view.
     */
    public final View createTabView(String tabName) {
        View tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_tab_custom_item, binding.rootView, false);
        TabItemBinding tabItemBinding = TabItemBinding.bind(tabView);
        ((TextView) tabItemBinding.loader).setText(tabName);
        return tabView;
    }

    // Binds the layout's views, failing on the first one that is missing.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout root becomes the returned view, so the layout's top element must be a
        // LinearLayout or the cast below throws ClassCastException.
        View view = inflater.inflate(R.layout.bl_fragment_caption_text_edit, container, false);
        // missingId is moved to the next ID before each lookup, so if a lookup returns null the
        // exception names exactly that view; for example, a missing rvCaptionTexture leaves
        // missingId at R.id.rvCaptionTexture.
        int missingId = R.id.captionTextEditCat;
        // captionTextEditCat, the two custom_ shadow labels, cvMain, rlEditOption and
        // tvTabSelectedTitle are required here but not kept in the binding.
        if ((LinearLayout) h0_2.r(view, R.id.captionTextEditCat) != null) {
            missingId = R.id.custom_shadow_transparancy;
            if ((TextView) h0_2.r(view, R.id.custom_shadow_transparancy) != null) {
                missingId = R.id.custom_size_shadow;
                if ((TextView) h0_2.r(view, R.id.custom_size_shadow) != null) {
                    missingId = R.id.cvMain;
                    if ((MaterialCardView) h0_2.r(view, R.id.cvMain) != null) {
                        missingId = R.id.ivClose;
                        ImageView ivClose = (ImageView) h0_2.r(view, R.id.ivClose);
                        if (ivClose != null) {
                            missingId = R.id.rlEditOption;
                            if ((RelativeLayout) h0_2.r(view, R.id.rlEditOption) != null) {
                                missingId = R.id.rlShadow;
                                LinearLayout rlShadow = (LinearLayout) h0_2.r(view, R.id.rlShadow);
                                if (rlShadow != null) {
                                    missingId = R.id.rvCaptionBgColor;
                                    RecyclerView rvCaptionBgColor = (RecyclerView) h0_2.r(view, R.id.rvCaptionBgColor);
                                    if (rvCaptionBgColor != null) {
                                        missingId = R.id.rvCaptionBgGradientColor;
                                        RecyclerView rvCaptionBgGradientColor = (RecyclerView) h0_2.r(view, R.id.rvCaptionBgGradientColor);
                                        if (rvCaptionBgGradientColor != null) {
                                            missingId = R.id.rvCaptionTextStyle;
                                            RecyclerView rvCaptionTextStyle = (RecyclerView) h0_2.r(view, R.id.rvCaptionTextStyle);
                                            if (rvCaptionTextStyle != null) {
                                                missingId = R.id.rvCaptionTexture;
                                                RecyclerView rvCaptionTexture = (RecyclerView) h0_2.r(view, R.id.rvCaptionTexture);
                                                if (rvCaptionTexture != null) {
                                                    missingId = R.id.rvShadowColor;
                                                    RecyclerView rvShadowColor = (RecyclerView) h0_2.r(view, R.id.rvShadowColor);
                                                    if (rvShadowColor != null) {
                                                        missingId = R.id.sbShadowSize;
                                                        SeekBar sbShadowSize = (SeekBar) h0_2.r(view, R.id.sbShadowSize);
                                                        if (sbShadowSize != null) {
                                                            missingId = R.id.sbshadow_transparancy;
                                                            SeekBar sbshadowTransparancy = (SeekBar) h0_2.r(view, R.id.sbshadow_transparancy);
                                                            if (sbshadowTransparancy != null) {
                                                                missingId = R.id.tabTextEdit;
                                                                TabLayout tabTextEdit = (TabLayout) h0_2.r(view, R.id.tabTextEdit);
                                                                if (tabTextEdit != null) {
                                                                    missingId = R.id.tvTabSelectedTitle;
                                                                    if ((TextView) h0_2.r(view, R.id.tvTabSelectedTitle) != null) {
                                                                        missingId = R.id.tvshadow_transparancy;
                                                                        TextView tvshadowTransparancy = (TextView) h0_2.r(view, R.id.tvshadow_transparancy);
                                                                        if (tvshadowTransparancy != null) {
                                                                            missingId = R.id.tvshedowsize;
                                                                            TextView tvshedowsize = (TextView) h0_2.r(view, R.id.tvshedowsize);
                                                                            if (tvshedowsize != null) {
                                                                                LinearLayout root = (LinearLayout) view;
                                                                                // Only reached when all checks pass; it builds the
                                                                                // binding from the root and the twelve stored views.
                                                                                binding = new CaptionTextEditBinding(root, ivClose, rlShadow,
                                                                                        rvCaptionBgColor, rvCaptionBgGradientColor, rvCaptionTextStyle,
                                                                                        rvCaptionTexture, rvShadowColor, sbShadowSize, sbshadowTransparancy,
                                                                                        tabTextEdit, tvshadowTransparancy, tvshedowsize);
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
        // Reached whenever any lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Runs after onCreateView, so the binding is already set; the steps below rely on that order.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Static reference through which other code can reach this fragment; it is overwritten by
        // each new instance.
        RenriLinMyApplication.captionTextEditFragment = this;
        // Throws ClassCastException if the host activity is not a RenriLinSolvaRexEditActivity.
        RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) requireActivity();
        this.themesRepository = HomeThemeRepository.getInstance();
        // The style list is made the only visible panel so the initial panel matches the first tab
        // added below.
        showOnlyView(this.binding.rvCaptionTextStyle);
        // Tabs are added in the order text style, color, gradient, texture, shadow, giving
        // positions 0 to 4.
        TabLayout.Tab newTextStyle = this.binding.tabTextEdit.newTab();
        newTextStyle.setCustomView(createTabView(getResources().getString(R.string.text_style)));
        this.binding.tabTextEdit.addTab(newTextStyle);

        TabLayout.Tab color = this.binding.tabTextEdit.newTab();
        color.setCustomView(createTabView(getResources().getString(R.string.color)));
        this.binding.tabTextEdit.addTab(color);

        TabLayout.Tab gradient = this.binding.tabTextEdit.newTab();
        gradient.setCustomView(createTabView(getResources().getString(R.string.gradient)));
        this.binding.tabTextEdit.addTab(gradient);

        TabLayout.Tab texture = this.binding.tabTextEdit.newTab();
        texture.setCustomView(createTabView(getResources().getString(R.string.texture)));
        this.binding.tabTextEdit.addTab(texture);

        TabLayout.Tab shadow = this.binding.tabTextEdit.newTab();
        shadow.setCustomView(createTabView(getResources().getString(R.string.shadow)));
        this.binding.tabTextEdit.addTab(shadow);

        // Added after all five tabs exist; the listener gets this fragment so it can change panels
        // and adapters.
        this.binding.tabTextEdit.addOnTabSelectedListener(new CaptionTabSelectedListener(this));

        // Needs themesRepository, assigned above, and the binding.
        setupStyleList();
        binding.ivClose.setOnClickListener(this);

        // A progress of zero or less is set to 0; any other value is set again to itself, so the
        // value never changes here.
        if (binding.sbShadowSize.getProgress() <= 0) {
            binding.sbShadowSize.setProgress(0);
        } else {
            binding.sbShadowSize.setProgress(binding.sbShadowSize.getProgress());
        }
        // Range is 0 to 100 once the max is set; the listener is attached last, after progress and
        // max are set.
        binding.sbShadowSize.setMax(100);
        binding.sbShadowSize.setOnSeekBarChangeListener(new TextSizeSeekListener(this));

        // Same clamping pattern as the size bar: values at or below zero become 0, others are
        // kept.
        if (binding.sbshadow_transparancy.getProgress() <= 0) {
            binding.sbshadow_transparancy.setProgress(0);
        } else {
            binding.sbshadow_transparancy.setProgress(binding.sbshadow_transparancy.getProgress());
        }
        binding.sbshadow_transparancy.setMax(100);
        // SeekBar.setMin exists only from API 26 (Android O), hence the version check; older
        // devices use the default minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbshadow_transparancy.setMin(0);
        }
        // Changes to the transparency bar go to ShadowSeekListener with this fragment.
        binding.sbshadow_transparancy.setOnSeekBarChangeListener(new ShadowSeekListener(this));
    }

    // Clears the selections of the other categories and refreshes their lists.
    public final void refreshAdapters() {
        // Compares the activity's selectedFontPath ignoring case, so "Gradient" matches
        // "gradient"; any other value changes nothing.
        if (RenriLinMyApplication.solvaRexEditActivity.selectedFontPath.equalsIgnoreCase("color")) {
            RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
            // In the color case, defaultColorA to D become -1 while bgColor is kept; every adapter
            // except colorPickerAdapter is refreshed.
            activity.defaultColorA = -1;
            activity.defaultColorB = -1;
            activity.defaultColorC = -1;
            activity.defaultColorD = -1;
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter != null) {
                this.themeAdapter.notifyDataSetChanged();
            }
            if (this.styleAdapter != null) {
                this.styleAdapter.notifyDataSetChanged();
            }
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.solvaRexEditActivity.selectedFontPath.equalsIgnoreCase("gradient")) {
            RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
            activity.bgColor = -1;
            activity.defaultColorB = -1;
            activity.defaultColorC = -1;
            activity.defaultColorD = -1;
            if (this.colorPickerAdapter != null) {
                this.colorPickerAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter != null) {
                this.themeAdapter.notifyDataSetChanged();
            }
            if (this.styleAdapter != null) {
                this.styleAdapter.notifyDataSetChanged();
            }
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.solvaRexEditActivity.selectedFontPath.equalsIgnoreCase("texture")) {
            RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
            activity.bgColor = -1;
            activity.defaultColorA = -1;
            activity.defaultColorC = -1;
            activity.defaultColorD = -1;
            if (this.colorPickerAdapter != null) {
                this.colorPickerAdapter.notifyDataSetChanged();
            }
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.styleAdapter != null) {
                this.styleAdapter.notifyDataSetChanged();
            }
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.solvaRexEditActivity.selectedFontPath.equalsIgnoreCase("style")) {
            RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
            activity.bgColor = -1;
            activity.defaultColorA = -1;
            activity.defaultColorB = -1;
            activity.defaultColorD = -1;
            if (this.colorPickerAdapter != null) {
                this.colorPickerAdapter.notifyDataSetChanged();
            }
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter != null) {
                this.themeAdapter.notifyDataSetChanged();
            }
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        } else if (RenriLinMyApplication.solvaRexEditActivity.selectedFontPath.equalsIgnoreCase("horizontal")) {
            RenriLinSolvaRexEditActivity activity = RenriLinMyApplication.solvaRexEditActivity;
            activity.bgColor = -1;
            activity.defaultColorA = -1;
            activity.defaultColorB = -1;
            activity.defaultColorC = -1;
            if (this.colorPickerAdapter != null) {
                this.colorPickerAdapter.notifyDataSetChanged();
            }
            if (this.gradientAdapter != null) {
                this.gradientAdapter.notifyDataSetChanged();
            }
            if (this.themeAdapter != null) {
                this.themeAdapter.notifyDataSetChanged();
            }
            if (this.styleAdapter != null) {
                this.styleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The null check lets the list be built only once, so repeated calls do not add a second item
     * decoration or replace the adapter.
     */
    public final void setupStyleList() {
        if (this.styleAdapter == null) {
            // Spacing comes from a dimension resource, truncated to whole pixels by the int cast.
            int spacing = (int) getResources().getDimension(R.dimen._2sdp);
            ArrayList arrayList = new ArrayList();
            // A placeholder bean named ADD_NEW_TEXT is put first, so the list holds one more item
            // than stickerList; with 12 stickers the adapter gets 13 items.
            RenriLinThemesInfoDataBean mDrawableTextStyleBean = new RenriLinThemesInfoDataBean();
            mDrawableTextStyleBean.setHighlightTextStyleName("ADD_NEW_TEXT");
            arrayList.add(mDrawableTextStyleBean);
            arrayList.addAll(this.themesRepository.stickerList);
            requireActivity();
            // Horizontal, non-reversed layout, so items scroll left to right.
            this.binding.rvCaptionTextStyle.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            FragmentActivity link2 = requireActivity();
            this.styleAdapter = new CaptionTextStyleAdapter(link2, arrayList, this.selectionListener);
            this.binding.rvCaptionTextStyle.setAdapter(this.styleAdapter);
            // The decoration receives stickerList.size() rather than the adapter's item count;
            // with 12 stickers that is 12, while the adapter holds 13.
            this.binding.rvCaptionTextStyle.addItemDecoration(new CategoryGridDecoration(spacing, this.themesRepository.stickerList.size(), ""));
        }
    }

    /**
     * Builds the gradient list on the first call; later calls keep the adapter and only set its
     * option back to TEXT.
     */
    public final void setupCaptionList() {
        if (this.gradientAdapter == null) {
            int spacing = (int) getResources().getDimension(R.dimen._2sdp);
            requireActivity();
            this.binding.rvCaptionBgGradientColor.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            FragmentActivity link = requireActivity();
            ArrayList arrayList = this.hashtagList;
            // The adapter is created with the TEXT edit option; the else branch below restores
            // this value on later calls.
            this.gradientAdapter = new GradientAdapter(link, arrayList, this.selectionListener, SolvaRexEditOption.TEXT);
            this.binding.rvCaptionBgGradientColor.setAdapter(this.gradientAdapter);
            // The decoration receives the item count of hashtagList at build time; later changes
            // to the list do not update it.
            this.binding.rvCaptionBgGradientColor.addItemDecoration(new CategoryGridDecoration(spacing, this.hashtagList.size(), ""));
        } else {
            this.gradientAdapter.option = SolvaRexEditOption.TEXT;
        }
    }

    /**
     * Hides all five option panels and then shows the given view; because showing happens last,
     * passing one of the five leaves it as the only visible panel.
     */
    public final void showOnlyView(View view) {
        this.binding.rvCaptionTextStyle.setVisibility(View.GONE);
        this.binding.rvCaptionBgColor.setVisibility(View.GONE);
        this.binding.rvCaptionBgGradientColor.setVisibility(View.GONE);
        this.binding.rvCaptionTexture.setVisibility(View.GONE);
        // The shadow panel is the rlShadow container, which holds the shadow controls rather than
        // a list.
        this.binding.rlShadow.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Click handler shared by views that set this fragment as their listener; only ivClose is
     * handled.
     */
    @Override
    public final void onClick(View view) {
        // Pops the back stack only when it has at least one entry, so a click with an empty stack
        // does nothing.
        if (view == binding.ivClose && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
