/*
 * Background panel for the Unity scene. onViewCreated builds the color, image and video tabs,
 * registers this fragment on the application, and fills a horizontal list of color swatches. The
 * first two swatch entries reset the background and open the HSL color palette. Swatch taps and
 * palette drags made by the user send "setBgColor" to Unity's "SpawnManager". The close button
 * either hides the palette or closes the panel. Image and video taps are handled by
 * BgTabSelectedListener, which opens the gallery.
 */
package app.explore;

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
import com.renrilin.colorpicker.ColorSeekBar;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;
import com.renrilin.colorpicker.model.IntegerHSLColor;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import app.theme.HighlightBgAdapter;
import app.listeners.ThemeSelectionHolder;
import app.binding.TabItemBinding;
import databinding.UnityBgBinding;
import app.ui.decor.CategoryGridDecoration;
import androidx.core.graphics.ColorUtils;

public class UnityBgFragment extends Fragment implements View.OnClickListener, ColorSeekBar.OnColorChangeListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> {
    /**
     * Created once by setupBgList and null until then.
     */
    public HighlightBgAdapter adapter;
    public RenriLinMyApplication app;
    public UnityBgBinding binding;
    /**
     * Whether the latest color change came from a touch; only such changes are sent to Unity.
     */
    public boolean colorFromUser = false;
    public HomeThemeRepository themeRepository;
    /**
     * Tab position that image and video taps move the strip back to.
     */
    public int selectedTab = 0;

    /**
     * Inflates the tab layout against rootView without attaching it, so TabLayout can take
     * ownership, then writes the title into it.
     */
    public final View createTabView(String str) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_tab_custom_item, this.binding.rootView, false);
        ((TextView) TabItemBinding.bind(view).loader).setText(str);
        return view;
    }

    @Override // com.renrilin.colorpicker.ColorSeekBar.OnColorChangeListener
    public void onColorSelected(IntegerHSLColor color) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // com.renrilin.colorpicker.ColorSeekBar.OnColorChangeListener
    public void onColorPicked(IntegerHSLColor color) {
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required child is fetched and null-checked in turn, and missingId tracks the first
        // one absent so the exception can name it. cvMain, rlEditOption, tvTabSelectedTitle and
        // unityBgCat are only checked and are not kept in the binding.
        View inflate = layoutInflater.inflate(R.layout.bl_fragment_unity_bg, viewGroup, false);
        int missingId = R.id.alphaSeekbar;
        HSLColorPickerSeekBar alphaSeekBar = (HSLColorPickerSeekBar) h0_2.r(inflate, R.id.alphaSeekbar);
        if (alphaSeekBar != null) {
            HSLColorPickerSeekBar colorSeekBar = (HSLColorPickerSeekBar) h0_2.r(inflate, R.id.colorSeekbar);
            if (colorSeekBar != null) {
                if (((MaterialCardView) h0_2.r(inflate, R.id.cvMain)) != null) {
                    ImageView imageView = (ImageView) h0_2.r(inflate, R.id.ivClose);
                    if (imageView != null) {
                        LinearLayout linearLayout = (LinearLayout) h0_2.r(inflate, R.id.linColorPallet);
                        if (linearLayout != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) h0_2.r(inflate, R.id.rlEditOption);
                            if (relativeLayout != null) {
                                RecyclerView recyclerView = (RecyclerView) h0_2.r(inflate, R.id.rvBgColor);
                                if (recyclerView != null) {
                                    TabLayout tabLayout = (TabLayout) h0_2.r(inflate, R.id.tabBackground);
                                    if (tabLayout != null) {
                                        if (((TextView) h0_2.r(inflate, R.id.tvTabSelectedTitle)) != null) {
                                            if (((LinearLayout) h0_2.r(inflate, R.id.unityBgCat)) != null) {
                                                this.binding = new UnityBgBinding((LinearLayout) inflate, alphaSeekBar, colorSeekBar, imageView, linearLayout, recyclerView, tabLayout);
                                                return (LinearLayout) inflate;
                                            }
                                            missingId = R.id.unityBgCat;
                                        } else {
                                            missingId = R.id.tvTabSelectedTitle;
                                        }
                                    } else {
                                        missingId = R.id.tabBackground;
                                    }
                                } else {
                                    missingId = R.id.rvBgColor;
                                }
                            } else {
                                missingId = R.id.rlEditOption;
                            }
                        } else {
                            missingId = R.id.linColorPallet;
                        }
                    } else {
                        missingId = R.id.ivClose;
                    }
                } else {
                    missingId = R.id.cvMain;
                }
            } else {
                missingId = R.id.colorSeekbar;
            }
        }
        // Reached only when a check above fails. The resource name gives the full id of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // com.renrilin.colorpicker.ColorSeekBar.OnColorChangeListener
    public void onColorChanged(IntegerHSLColor color, boolean fromUser) {
        this.colorFromUser = fromUser;
        float[] hsl = {color.getHue(), color.getSaturation(), color.getLightness()};
        // ColorUtils.HSLToColor returns an opaque ARGB int built from the hue, saturation and
        // lightness.
        int colorInt = ColorUtils.HSLToColor(hsl);
        // Both bars report here, and the alpha bar is handed the latest color either way.
        this.binding.alphaSeekbar.setPickedColor(color);
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte, so 0xFF336699 formats as
        // "#336699": six uppercase hex digits.
        String format = String.format("#%06X", Integer.valueOf(colorInt & 16777215));
        // Colors set from code update the alpha bar but send no message to Unity.
        if (this.colorFromUser) {
            // As in the swatch tap handler, pendingIndex is reset to -1 and the swatch list is
            // redrawn before the color is sent.
            RenriLinMyApplication.unityPlayerActivity.pendingIndex = -1;
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            UnityPlayer.UnitySendMessage("SpawnManager", "setBgColor", format);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // Tabs are added in the order color, image, video, which fixes the positions 0, 1 and 2
        // that BgTabSelectedListener switches on.
        TabLayout tabLayout = this.binding.tabBackground;
        TabLayout.Tab colorTab = tabLayout.newTab();
        colorTab.setCustomView(createTabView(getResources().getString(R.string.color)));
        tabLayout.addTab(colorTab);
        TabLayout tabLayout2 = this.binding.tabBackground;
        TabLayout.Tab imageTab = tabLayout2.newTab();
        imageTab.setCustomView(createTabView(getResources().getString(R.string.image)));
        tabLayout2.addTab(imageTab);
        TabLayout tabLayout3 = this.binding.tabBackground;
        TabLayout.Tab videoTab = tabLayout3.newTab();
        videoTab.setCustomView(createTabView(getResources().getString(R.string.video)));
        tabLayout3.addTab(videoTab);
        this.binding.tabBackground.addOnTabSelectedListener(new BgTabSelectedListener(this));
        this.app = RenriLinMyApplication.instance;
        RenriLinMyApplication.unityBgFragment = this;
        // Must be set before setupBgList, which copies its colorCodes.
        this.themeRepository = HomeThemeRepository.getInstance();
        setupBgList();
        // Both color bars report to onColorChanged, and ivClose reports to onClick.
        this.binding.colorSeekbar.addListener(this);
        this.binding.alphaSeekbar.addListener(this);
        this.binding.ivClose.setOnClickListener(this);
    }

    public final void setupBgList() {
        // The guard turns repeat calls, such as those from the color tab, into no-ops, so the list
        // and its item decoration are not added twice.
        if (this.adapter == null) {
            ArrayList arrayList = new ArrayList(this.themeRepository.colorCodes);
            // The two marker entries at the front make the repository colors start at position 2,
            // which the tap handler depends on.
            arrayList.add(0, "SET_DEFAULT");
            arrayList.add(1, "COLOR_PICKER");
            int spacing = (int) getResources().getDimension(R.dimen._2sdp);
            requireActivity();
            this.binding.rvBgColor.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            // Position 1 opens the palette and returns. Position 0 sends a reset. Any other
            // position sends the tapped color, or "#000000" if the item is not a String.
            this.adapter = new HighlightBgAdapter(requireActivity(), arrayList, new ThemeSelectionHolder() {
                @Override // callbacks.ThemeSelectionHolder
                public void onImageSelected(Object item, int position, View view) {
                    String str = "#000000";
                    if (position != 0) {
                        if (position == 1) {
                            UnityBgFragment.this.setEditVisible(true);
                            return;
                        } else if (item instanceof String) {
                            str = (String) item;
                        }
                    }
                    RenriLinMyApplication.unityPlayerActivity.pendingIndex = -1;
                    if (position == 0) {
                        // The reset message carries RenriLinMyApplication.selectedTextIndex as its
                        // argument instead of a color.
                        UnityPlayer.UnitySendMessage("SpawnManager", "setBgColor", RenriLinMyApplication.selectedTextIndex);
                    } else {
                        // Every '#' is stripped and one is put back, so "FF0000" and "#FF0000"
                        // both send "#FF0000".
                        UnityPlayer.UnitySendMessage("SpawnManager", "setBgColor", "#" + str.replace("#", ""));
                    }
                    if (UnityBgFragment.this.adapter != null) {
                        UnityBgFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            });
            this.binding.rvBgColor.setAdapter(this.adapter);
            this.binding.rvBgColor.addItemDecoration(new CategoryGridDecoration(spacing, this.themeRepository.colorCodes.size(), ""));
        }
    }

    /**
     * Swaps between the palette and the swatch list; after each call exactly one of the two is
     * visible.
     */
    public final void setEditVisible(boolean visible) {
        if (visible) {
            this.binding.linColorPallet.setVisibility(View.VISIBLE);
            this.binding.rvBgColor.setVisibility(View.GONE);
        } else {
            this.binding.linColorPallet.setVisibility(View.GONE);
            this.binding.rvBgColor.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == this.binding.ivClose) {
            // When the global isColorPickerOpen flag is set, close only clears it and hides the
            // palette, leaving the panel open.
            if (RenriLinMyApplication.isColorPickerOpen) {
                RenriLinMyApplication.isColorPickerOpen = false;
                setEditVisible(false);
            } else {
                // Otherwise the panel itself closes: the swatches redraw, the activity updates its
                // overlay, and the top back stack entry is popped if there is one.
                RecyclerView.Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                RenriLinUnityPlayerActivity renriLinUnityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
                if (renriLinUnityPlayerActivity != null) {
                    renriLinUnityPlayerActivity.updateOverlayVisibility();
                }
                if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }
}
