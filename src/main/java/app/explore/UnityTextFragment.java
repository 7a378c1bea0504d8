/*
 * Drives a text-editing panel laid over a Unity scene: it inflates and checks its layout, builds
 * seven editor tabs, loads editable text entries from a JSON string held by the host activity, and
 * turns user choices into UnitySendMessage calls to the "TextManager" object with a
 * "selectedTextIndex?value" payload. Control enters through the fragment lifecycle: onAttach
 * stores the context, onCreateView sets binding, and onViewCreated wires tabs, seek bars and color
 * pickers before loading the text list. Later it runs through adapter, seek bar and click
 * callbacks. Shared state is the selection and choice fields, which refreshAdapters clears per
 * tab, plus static fields of the application class linking this fragment to the activity.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.colorpicker.ColorSeekBar;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;
import com.renrilin.colorpicker.model.IntegerHSLColor;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.UnityTextEditOption;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.theme.ColorAdapter;
import app.theme.ColorHorizontalAdapter;
import app.theme.TextAnimationAdapter;
import app.theme.TextRowAdapter;
import app.theme.TextStyleAdapter;
import app.theme.UnityColorAdapter;
import app.theme.UnityColorAdapter2;

import app.binding.TabItemBinding;
import app.binding.UnityTextBinding;

import app.ui.decor.CategoryGridDecoration;

import controller.ColorController;
import events.ColorEvent;

/**
 * Acts as the click listener for its own close button and as the change listener for the four HSL
 * seek bars registered in onViewCreated. It is also handed to the edit-options adapter built in
 * setupEditOptions, which receives this fragment as its callback.
 */
public class UnityTextFragment extends Fragment implements
        View.OnClickListener,
        ColorController,
        ColorSeekBar.OnColorChangeListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> {

    /**
     * Null until onCreateView succeeds. Every method that touches a view reads it through this
     * field, so none of those may run before the view is created.
     */
    public UnityTextBinding binding;

    /**
     * Looks up each required view in a fixed order and null-checks it, nesting one level per view.
     * Only when all of them are present is the binding built and the root returned. Before each
     * lookup id_ID is set to that view's ID. When any lookup returns null, control falls through
     * all the nesting to the end with id_ID naming exactly the view that was absent.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout as usual
        View view = inflater.inflate(R.layout.bl_fragment_unity_text, container, false);

        // Bind the views using the generated Binding class
        int id_ID = R.id.cvMain;
        // cvMain, rlEditOption, tvLabelShadowSize, tvLabelShadowTransparency, tvSpeedAnim,
        // tvTabSelectedTitle, tvTextSize and unityAddTextCat are only checked for presence and are
        // not passed to the binding. The layout must still contain them or inflation of this
        // fragment fails.
        if (((MaterialCardView) h0_2.r(view, R.id.cvMain))
            != null) {
            // id_ID is updated before the lookup, not after, so the exception message points at
            // the view that is absent. Moving this assignment below the check would report the
            // previous view, which was present.
            id_ID = R.id.hueColorPickerBar;
            HSLColorPickerSeekBar hueColorPickerBar = (HSLColorPickerSeekBar) h0_2.r(view,
                R.id.hueColorPickerBar);
            if (hueColorPickerBar != null) {
                id_ID = R.id.hueShadowColorPickerBar;
                HSLColorPickerSeekBar
                    hueShadowColorPickerBar =
                    (HSLColorPickerSeekBar) h0_2.r(view,
                        R.id.hueShadowColorPickerBar);
                if (hueShadowColorPickerBar != null) {
                    id_ID = R.id.ivClose;
                    ImageView ivClose = (ImageView) h0_2.r(view, R.id.ivClose);
                    if (ivClose != null) {
                        id_ID = R.id.lightColorPicker;
                        HSLColorPickerSeekBar
                            lightColorPicker =
                            (HSLColorPickerSeekBar) h0_2.r(view,
                                R.id.lightColorPicker);
                        if (lightColorPicker != null) {
                            id_ID = R.id.lightShadowColorPicker;
                            HSLColorPickerSeekBar
                                lightShadowColorPicker =
                                (HSLColorPickerSeekBar) h0_2.r(view,
                                    R.id.lightShadowColorPicker);
                            if (lightShadowColorPicker != null) {
                                id_ID = R.id.llColorPicker;
                                LinearLayout
                                    llColorPicker =
                                    (LinearLayout) h0_2.r(view,
                                        R.id.llColorPicker);
                                if (llColorPicker != null) {
                                    id_ID = R.id.llFontStylePanel;
                                    LinearLayout
                                        llFontStylePanel =
                                        (LinearLayout) h0_2.r(view,
                                            R.id.llFontStylePanel);
                                    if (llFontStylePanel != null) {
                                        id_ID = R.id.llShadowColorPicker;
                                        LinearLayout
                                            llShadowColorPicker =
                                            (LinearLayout) h0_2.r(view,
                                                R.id.llShadowColorPicker);
                                        if (llShadowColorPicker != null) {
                                            id_ID = R.id.llShadowPanel;
                                            LinearLayout
                                                llShadowPanel =
                                                (LinearLayout) h0_2.r(view,
                                                    R.id.llShadowPanel);
                                            if (llShadowPanel != null) {
                                                id_ID = R.id.llTextAnimationPanel;
                                                LinearLayout
                                                    llTextAnimationPanel =
                                                    (LinearLayout) h0_2.r(view,
                                                        R.id.llTextAnimationPanel);
                                                if (llTextAnimationPanel != null) {
                                                    id_ID = R.id.rlEditOption;
                                                    if (((RelativeLayout) h0_2.r(view,
                                                        R.id.rlEditOption))
                                                        != null) {
                                                        id_ID = R.id.rvShadowColor;
                                                        RecyclerView
                                                            rvShadowColor =
                                                            (RecyclerView) h0_2.r(
                                                                view,
                                                                R.id.rvShadowColor);
                                                        if (rvShadowColor != null) {
                                                            id_ID = R.id.rvUnityAnimation;
                                                            RecyclerView
                                                                rvUnityAnimation =
                                                                (RecyclerView) h0_2.r(
                                                                    view,
                                                                    R.id.rvUnityAnimation);
                                                            if (rvUnityAnimation
                                                                != null) {
                                                                id_ID = R.id.rvUnityBgColor;
                                                                RecyclerView
                                                                    rvUnityBgColor =
                                                                    (RecyclerView) h0_2.r(
                                                                        view,
                                                                        R.id.rvUnityBgColor);
                                                                if (rvUnityBgColor
                                                                    != null) {
                                                                    id_ID = R.id.rvUnityBgGradientColor;
                                                                    RecyclerView
                                                                        rvUnityBgGradientColor =
                                                                        (RecyclerView) h0_2.r(
                                                                            view,
                                                                            R.id.rvUnityBgGradientColor);
                                                                    if (rvUnityBgGradientColor
                                                                        != null) {
                                                                        id_ID = R.id.rvUnityEditText;
                                                                        RecyclerView
                                                                            rvUnityEditText =
                                                                            (RecyclerView) h0_2.r(
                                                                                view,
                                                                                R.id.rvUnityEditText);
                                                                        if (rvUnityEditText
                                                                            != null) {
                                                                            id_ID = R.id.rvUnityTextStyle;
                                                                            RecyclerView
                                                                                rvUnityTextStyle =
                                                                                (RecyclerView) h0_2.r(
                                                                                    view,
                                                                                    R.id.rvUnityTextStyle);
                                                                            if (rvUnityTextStyle
                                                                                != null) {
                                                                                id_ID = R.id.rvUnityTexture;
                                                                                RecyclerView
                                                                                    rvUnityTexture =
                                                                                    (RecyclerView) h0_2.r(
                                                                                        view,
                                                                                        R.id.rvUnityTexture);
                                                                                if (rvUnityTexture
                                                                                    != null) {
                                                                                    id_ID = R.id.sbShadowSize;
                                                                                    AppCompatSeekBar
                                                                                        sbShadowSize =
                                                                                        (AppCompatSeekBar)
                                                                                            h0_2.r(
                                                                                                view,
                                                                                                R.id.sbShadowSize);
                                                                                    if (
                                                                                        sbShadowSize
                                                                                            != null) {
                                                                                        id_ID = R.id.sbShadowTransparency;
                                                                                        AppCompatSeekBar
                                                                                            sbShadowTransparency =
                                                                                            (AppCompatSeekBar)
                                                                                                h0_2.r(
                                                                                                    view,
                                                                                                    R.id.sbShadowTransparency);
                                                                                        if (
                                                                                            sbShadowTransparency
                                                                                                != null) {
                                                                                            id_ID = R.id.sbSpeedText;
                                                                                            AppCompatSeekBar
                                                                                                sbSpeedText =
                                                                                                (AppCompatSeekBar)
                                                                                                    h0_2.r(
                                                                                                        view,
                                                                                                        R.id.sbSpeedText);
                                                                                            if (
                                                                                                sbSpeedText
                                                                                                    != null) {
                                                                                                id_ID = R.id.sbTextSize;
                                                                                                AppCompatSeekBar
                                                                                                    sbTextSize =
                                                                                                    (AppCompatSeekBar)
                                                                                                        h0_2.r(
                                                                                                            view,
                                                                                                            R.id.sbTextSize);
                                                                                                if (
                                                                                                    sbTextSize
                                                                                                        != null) {
                                                                                                    id_ID = R.id.tabAddText;
                                                                                                    TabLayout
                                                                                                        tabAddText =
                                                                                                        (TabLayout)
                                                                                                            h0_2.r(
                                                                                                                view,
                                                                                                                R.id.tabAddText);
                                                                                                    if (
                                                                                                        tabAddText
                                                                                                            != null) {
                                                                                                        id_ID = R.id.tvLabelShadowSize;
                                                                                                        if (
                                                                                                            ((TextView) h0_2.r(
                                                                                                                view,
                                                                                                                R.id.tvLabelShadowSize))
                                                                                                                != null) {
                                                                                                            id_ID = R.id.tvLabelShadowTransparency;
                                                                                                            if (
                                                                                                                ((TextView) h0_2.r(
                                                                                                                    view,
                                                                                                                    R.id.tvLabelShadowTransparency))
                                                                                                                    != null) {
                                                                                                                id_ID = R.id.tvShadowSize;
                                                                                                                TextView
                                                                                                                    tvShadowSize =
                                                                                                                    (TextView)
                                                                                                                        h0_2.r(
                                                                                                                            view,
                                                                                                                            R.id.tvShadowSize);
                                                                                                                if (
                                                                                                                    tvShadowSize
                                                                                                                        != null) {
                                                                                                                    id_ID = R.id.tvShadowTransparency;
                                                                                                                    TextView
                                                                                                                        tvShadowTransparency =
                                                                                                                        (TextView)
                                                                                                                            h0_2.r(
                                                                                                                                view,
                                                                                                                                R.id.tvShadowTransparency);
                                                                                                                    if (
                                                                                                                        tvShadowTransparency
                                                                                                                            != null) {
                                                                                                                        id_ID = R.id.tvSpeedAnim;
                                                                                                                        if (
                                                                                                                            ((TextView) h0_2.r(
                                                                                                                                view,
                                                                                                                                R.id.tvSpeedAnim))
                                                                                                                                != null) {
                                                                                                                            id_ID = R.id.tvSpeedAnimText;
                                                                                                                            TextView
                                                                                                                                tvSpeedAnimText =
                                                                                                                                (TextView)
                                                                                                                                    h0_2.r(
                                                                                                                                        view,
                                                                                                                                        R.id.tvSpeedAnimText);
                                                                                                                            if (
                                                                                                                                tvSpeedAnimText
                                                                                                                                    != null) {
                                                                                                                                id_ID = R.id.tvTabSelectedTitle;
                                                                                                                                if (
                                                                                                                                    ((TextView) h0_2.r(
                                                                                                                                        view,
                                                                                                                                        R.id.tvTabSelectedTitle))
                                                                                                                                        != null) {
                                                                                                                                    id_ID = R.id.tvTextSize;
                                                                                                                                    if (
                                                                                                                                        ((TextView) h0_2.r(
                                                                                                                                            view,
                                                                                                                                            R.id.tvTextSize))
                                                                                                                                            != null) {
                                                                                                                                        id_ID = R.id.unityAddTextCat;
                                                                                                                                        if (
                                                                                                                                            ((LinearLayout) h0_2.r(
                                                                                                                                                view,
                                                                                                                                                R.id.unityAddTextCat))
                                                                                                                                                != null) {
                                                                                                                                            // The inflated root itself must be a LinearLayout. A
                                                                                                                                            // different root type in the layout fails this cast
                                                                                                                                            // with ClassCastException even after every child
                                                                                                                                            // check passed.
                                                                                                                                            LinearLayout
                                                                                                                                                rootView =
                                                                                                                                                (LinearLayout) view;
                                                                                                                                            // Argument order must match the binding
                                                                                                                                            // constructor's parameter order. Many arguments
                                                                                                                                            // share a type (several RecyclerViews, seek bars and
                                                                                                                                            // TextViews), so a swap would still compile but wire
                                                                                                                                            // the wrong view to a field.
                                                                                                                                            binding =
                                                                                                                                                new UnityTextBinding(
                                                                                                                                                    rootView,
                                                                                                                                                    hueColorPickerBar,
                                                                                                                                                    hueShadowColorPickerBar,
                                                                                                                                                    ivClose,
                                                                                                                                                    lightColorPicker,
                                                                                                                                                    lightShadowColorPicker,
                                                                                                                                                    llColorPicker,
                                                                                                                                                    llFontStylePanel,
                                                                                                                                                    llShadowColorPicker,
                                                                                                                                                    llShadowPanel,
                                                                                                                                                    llTextAnimationPanel,
                                                                                                                                                    rvShadowColor,
                                                                                                                                                    rvUnityAnimation,
                                                                                                                                                    rvUnityBgColor,
                                                                                                                                                    rvUnityBgGradientColor,
                                                                                                                                                    rvUnityEditText,
                                                                                                                                                    rvUnityTextStyle,
                                                                                                                                                    rvUnityTexture,
                                                                                                                                                    sbShadowSize,
                                                                                                                                                    sbShadowTransparency,
                                                                                                                                                    sbSpeedText,
                                                                                                                                                    sbTextSize,
                                                                                                                                                    tabAddText,
                                                                                                                                                    tvShadowSize,
                                                                                                                                                    tvShadowTransparency,
                                                                                                                                                    tvSpeedAnimText);
                                                                                                                                            // This is the only success path; any failed check
                                                                                                                                            // skips past this return to the exception below.
                                                                                                                                            return rootView;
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
        // getResourceName yields the full "package:id/name" form. A missing ivClose, for example,
        // is reported as "Missing required view with ID: <package>:id/ivClose".
        String missingId = view.getResources().getResourceName(id_ID);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ArrayList items;
    public ArrayList optionItems;
    public ArrayList styleItems;
    /**
     * Adapters for the option lists. Any of them may be null here, and refreshAdapters null-checks
     * each one before notifying it. editOptionAdapter is created by setupEditOptions.
     */
    public UnityColorAdapter styleAdapter;
    public ColorHorizontalAdapter editOptionAdapter;
    public UnityColorAdapter2 textureAdapter;
    public ColorAdapter textStyleAdapter;
    public TextStyleAdapter animationAdapter;
    public TextAnimationAdapter fallbackAdapter;
    /**
     * Set in onViewCreated from the repository's shared instance returned by getInstance.
     */
    public HomeThemeRepository apiClient;
    /**
     * Set in onAttach. parseTextJson's toasts use it, and onClick casts it to Activity, so it must
     * hold an Activity before the close button is clicked.
     */
    public Context context;
    /**
     * Entries shown and edited through textListAdapter. The field is final and refilled in place
     * by parseTextJson, so the list object handed to the adapter stays the same across reloads.
     */
    public final ArrayList<String> textList = new ArrayList<>();
    /**
     * Parsed entries in the same order as textList and filled in the same step. buildJson uses it
     * index by index to restore any entry the user left empty.
     */
    public final ArrayList<String> originalTextList = new ArrayList<>();
    /**
     * Current day and month values. parseTextJson sets them, and buildJson writes them back out
     * unless they are empty.
     */
    public String dateDay = "", dateMonth = "";
    /**
     * Copies of the parsed day and month that buildJson falls back on when the current values have
     * been emptied.
     */
    public String defaultDay = "", defaultMonth = "";
    /**
     * Raw JSON read from the host activity in setupTextList; null or empty means there is no text
     * to edit.
     */
    public String textJson;
    public TextRowAdapter textListAdapter;
    /**
     * Starts at 100, the same value changeFont and resetTextFont put back on sbTextSize.
     */
    public int textSize = 100;
    public float animationSpeed = 1.0f;

    /**
     * Selection positions in the option lists, where -1 means nothing is selected. refreshAdapters
     * puts the indices belonging to other tabs back to -1.
     */
    public int selectedStyleIndex = -1;
    public int selectedColorIndex = -1;
    public int selectedGradientIndex = -1;
    public int selectedTextureIndex = -1;
    public int selectedAnimIndex = -1;
    public int selectedStickerIndex = -1;

    /**
     * Chosen values, where an empty string means no choice; resetTextFont, for example, sets
     * fontName back to empty.
     */
    public String colorHex = "", gradientValue = "", fontName = "", textureName = "",
        shadowValue = "";

    /**
     * Reads textJson into textList, originalTextList and the day and month fields. The expected
     * shape is an object with string keys "Bdate" and "Bmonth" and a string array "data". For
     * {"Bdate":"a","Bmonth":"b","data":["x","y"]} it sets dateDay and defaultDay to "a", dateMonth
     * and defaultMonth to "b", and both lists to ["x","y"].
     */
    public final void parseTextJson() {
        // Clearing both lists first stops a repeated call from appending a second copy. It also
        // keeps the two lists the same length.
        originalTextList.clear();
        textList.clear(); // Clear previous data

        // Check if the JSON string is null or empty
        if (textJson == null || textJson.equals("")) {
            // Both lists are already cleared, so empty input leaves the editor with no rows. The
            // day and month fields keep their previous values.
            Toast.makeText(context, "No Text Found!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Parse the dates and the text entries
        ArrayList<String> apiDataList = new ArrayList<>();
        if (textJson != null) {
            try {
                // Keys are read in order, so a missing "data" key throws only after the day and
                // month fields and their defaults were already overwritten. The lists then stay
                // empty and the "No Text data!" toast is shown.
                JSONObject jsonObject = new JSONObject(textJson);
                dateDay = jsonObject.getString("Bdate");
                // Assigns dateMonth and the local month in one step; the local value is then
                // copied into defaultMonth.
                String month = dateMonth = jsonObject.getString("Bmonth");
                defaultDay = dateDay;
                defaultMonth = month;
                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    apiDataList.add(dataJsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A null list, rather than an empty one, marks the parse failure for the check
                // below. A valid but empty "data" array still counts as success and shows no
                // toast.
                apiDataList = null;
            }
        } else {
            apiDataList = null;
        }

        // Handle the result
        if (apiDataList != null) {
            // The original list is copied from textList after textList is filled. Both therefore
            // hold equal entries at equal positions, which buildJson relies on.
            textList.addAll(apiDataList);
            originalTextList.addAll(textList);
        } else {
            Toast.makeText(context, "No Text data!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the text from the host activity's pendingName and parses it. Only on the first call
     * does it create the vertical list adapter and scroll to the entry named by selectedTextIndex.
     * Later calls reparse into the same lists but keep the existing adapter and leave the scroll
     * position alone.
     */
    public final void setupTextList() {
        // This read sits outside the try block, so a null activity reference here throws to the
        // caller.
        textJson = RenriLinMyApplication.unityPlayerActivity.pendingName;
        try {
            // Any exception from parsing, not only JSON errors, is swallowed so the list still
            // gets set up, possibly with no rows.
            parseTextJson();

        } catch (Exception e) {

        }

        if (textListAdapter == null) {
            textListAdapter = new TextRowAdapter(textList);
            // Uses a vertical, non-reversed layout with one row per text entry.
            binding.rvUnityEditText.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
            binding.rvUnityEditText.setAdapter(textListAdapter);

            // selectedTextIndex is a String and must hold a decimal integer, because
            // Integer.parseInt throws NumberFormatException otherwise. This call is outside the
            // try above, so that exception reaches the caller. For "2" the list scrolls so row 2,
            // the third entry, is visible.
            binding.rvUnityEditText.scrollToPosition(Integer.parseInt(RenriLinMyApplication.selectedTextIndex));

        }
    }

    public ArrayList dataList;
    /**
     * Tab key that refreshAdapters matches case-insensitively. It must be set before that method
     * runs, since a null value throws there.
     */
    public String currentTab;

    /**
     * Inflates one custom tab view and writes the title into its label. The root is passed only so
     * the inflated view gets matching layout params. attachToRoot is false because setCustomView
     * places the view inside the tab itself.
     */
    public final View createTabView(String title) {
        View tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_tab_custom_item, binding.rootView, false);
        ((TextView) TabItemBinding.bind(tabView).loader).setText(title);
        return tabView;
    }

    @Override
    public final void onCleared() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs before onCreateView and onViewCreated, so context is already set when the text list is
     * parsed during view setup.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the tabs, registers every listener and sets starting values. The order needs binding
     * from onCreateView and context from onAttach.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Tabs of the text editor
        TabLayout tabLayout = binding.tabAddText;
        // Tabs are added in a fixed order, so their positions are 0 edit text, 1 text style, 2
        // animation, 3 color, 4 gradient, 5 texture and 6 shadow. Any code mapping a tab position
        // to a panel depends on this order.
        TabLayout.Tab editTextTab = tabLayout.newTab();
        editTextTab.setCustomView(createTabView(getResources().getString(R.string.edit_text)));
        tabLayout.addTab(editTextTab);
        TabLayout.Tab textStyleTab = tabLayout.newTab();
        textStyleTab.setCustomView(createTabView(getResources().getString(R.string.text_style)));
        tabLayout.addTab(textStyleTab);
        TabLayout.Tab animationTab = tabLayout.newTab();
        animationTab.setCustomView(createTabView(getResources().getString(R.string.animation)));
        tabLayout.addTab(animationTab);
        TabLayout.Tab colorTab = tabLayout.newTab();
        colorTab.setCustomView(createTabView(getResources().getString(R.string.color)));
        tabLayout.addTab(colorTab);
        TabLayout.Tab gradientTab = tabLayout.newTab();
        gradientTab.setCustomView(createTabView(getResources().getString(R.string.gradient)));
        tabLayout.addTab(gradientTab);
        TabLayout.Tab textureTab = tabLayout.newTab();
        textureTab.setCustomView(createTabView(getResources().getString(R.string.texture)));
        tabLayout.addTab(textureTab);
        TabLayout.Tab shadowTab = tabLayout.newTab();
        shadowTab.setCustomView(createTabView(getResources().getString(R.string.shadow)));
        tabLayout.addTab(shadowTab);
        // The listener is added after all seven tabs. TabLayout selects the first tab when it is
        // added, and that selection is not reported to this listener.
        binding.tabAddText.addOnTabSelectedListener(new TabSelectListener(this));

        // Publishes this fragment through a static field of the application class so other code
        // can reach it; this class never clears that field.
        RenriLinMyApplication.unityTextFragment = this;
        // Takes the repository's shared instance rather than building a new client per fragment.
        apiClient = HomeThemeRepository.getInstance();

        // A zero thumb offset lets the thumb reach the ends of both shadow bars without extra
        // inset.
        binding.sbShadowSize.setThumbOffset(0);
        binding.sbShadowTransparency.setThumbOffset(0);

        // The edit-text list is the starting panel, matching tab 0, which is selected when the
        // first tab is added.
        showOnlyPanel(binding.rvUnityEditText);

        // Runs after binding and the panels exist, because it installs the adapter on
        // rvUnityEditText.
        setupTextList();


        binding.ivClose.setOnClickListener(this);


        // The listener is registered first, then the task is posted. post queues
        // FontSizeRestoreTask on the UI thread's message queue, so it runs after this method
        // returns.
        binding.sbTextSize.setOnSeekBarChangeListener(new FontSizeListener(this));
        binding.sbTextSize.post(new FontSizeRestoreTask(this));


        binding.sbSpeedText.setOnSeekBarChangeListener(new AnimationSpeedListener(this));


        // Gives the bar a range of 0 to 1,000,000 and a starting progress of 333,333, about a
        // third of the range. The listener is already registered, so setProgress reports this
        // value to it with fromUser false.
        binding.sbSpeedText.setMax(1000000);

        binding.sbSpeedText.setProgress(333333);

        // Posted after max and progress are set, so ScaleRestoreTask sees these values when it
        // runs.
        binding.sbSpeedText.post(new ScaleRestoreTask(this));

        // The hue bars get progress 15 before this fragment registers, so that starting value is
        // not delivered to onColorChanged through this registration. All four HSL bars share
        // onColorChanged, and colorTarget decides whether a change goes to the text or to the
        // shadow.
        binding.hueColorPickerBar.setProgress(15);
        binding.hueColorPickerBar.addListener(this);
        binding.lightColorPicker.addListener(this);
        binding.hueShadowColorPickerBar.setProgress(15);
        binding.hueShadowColorPickerBar.addListener(this);
        binding.lightShadowColorPicker.addListener(this);
        // Transparency and size bars each get their own listener object holding this fragment.
        binding.sbShadowTransparency.setOnSeekBarChangeListener(new ShadowSoftnessListener(this));
        binding.sbShadowSize.setOnSeekBarChangeListener(new ShadowOffsetListener(this));
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * Any value other than "0" or "1", including null, makes onColorChanged send nothing.
     */
    public String colorTarget;

    /**
     * Sends a two-color change in one message, with the fields joined by "?". Index "2" with
     * colors "#FF0000" and "#0000FF" gives "2?#FF0000?#0000FF".
     */
    @Override
    public final void onTextColorChanged(ColorEvent event) {
        UnityPlayer.UnitySendMessage("TextManager", "OnTextColorChange",
            RenriLinMyApplication.selectedTextIndex + "?" + event.startColor + "?" + event.endColor);
    }

    /**
     * The payload is the index and the pattern joined by "?". UnitySendMessage resolves the object
     * and method names as strings at run time, so they must match the Unity side exactly.
     */
    @Override
    public final void sendTextPattern(String pattern) {
        UnityPlayer.UnitySendMessage("TextManager", "TextPatten",
            RenriLinMyApplication.selectedTextIndex + "?" + pattern);
    }

    /**
     * Uses the same Unity method as onTextColorChanged but with a single color. onColorChanged
     * produces a payload such as "2?#00FF00".
     */
    @Override
    public final void sendTextColor(String name) {
        UnityPlayer.UnitySendMessage("TextManager", "OnTextColorChange",
            RenriLinMyApplication.selectedTextIndex + "?" + name);
    }

    /**
     * Shadow counterpart of sendTextColor, fed from onColorChanged when colorTarget is "1".
     */
    @Override
    public final void sendShadowColor(String name) {
        UnityPlayer.UnitySendMessage("TextManager", "ShadowColor",
            RenriLinMyApplication.selectedTextIndex + "?" + name);
    }

    /**
     * Puts the size bar back to 100 before sending the font path. If the bar was elsewhere,
     * setProgress fires its change listener; if it was already at 100, no callback happens.
     */
    @Override
    public final void changeFont(String path) {
        binding.sbTextSize.setProgress(100);
        UnityPlayer.UnitySendMessage("TextManager", "ChangeTTF",
            RenriLinMyApplication.selectedTextIndex + "?" + path);
    }

    /**
     * Clears the stored font name and the size, then sends the bare index with no "?" field.
     */
    @Override
    public final void resetTextFont() {
        fontName = "";
        binding.sbTextSize.setProgress(100);
        UnityPlayer.UnitySendMessage("TextManager", "resetThemeTextFont",
            RenriLinMyApplication.selectedTextIndex);
    }

    /**
     * Serializes the edited text back into the shape parseTextJson reads. Each empty entry is
     * replaced by the entry at the same index in originalTextList: ["", "Hi"] with originals
     * ["Hello", "World"] gives "data":["Hello","Hi"]. The list must be no longer than
     * originalTextList wherever an entry is empty. Otherwise get(i) throws
     * IndexOutOfBoundsException, which is not caught here.
     */
    public final String buildJson(ArrayList<String> list) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Create a new JSONArray
            JSONArray dataJsonArray = new JSONArray();

            // Add the texts, falling back to the original text for empty entries
            for (int i = 0; i < list.size(); i++) {
                // Emptiness is tested with equals(""), so a string of spaces is kept as typed and
                // not replaced.
                dataJsonArray.put(list.get(i).equals("") ? originalTextList.get(i) : list.get(i));
            }

            // Add the JSONArray to the JSONObject
            jsonObject.put("Bdate", !dateDay.equals("") ? dateDay : defaultDay);
            jsonObject.put("Bmonth", !dateMonth.equals("") ? dateMonth : defaultMonth);
            jsonObject.put("data", dataJsonArray);
            jsonObject.toString();

            // Return the JSON string
            return jsonObject.toString();
        } catch (JSONException e) {
            // On JSONException the trace is printed and an empty string is returned instead of
            // JSON.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * For the tab named by currentTab, resets the selection indices of the other tabs to -1 and
     * notifies their adapters so old highlights redraw. Each branch keeps one index and skips one
     * adapter. For "gradient", selectedColorIndex is kept, editOptionAdapter is not notified, and
     * the other five adapters redraw. A tab name matching no branch changes nothing.
     */
    public final void refreshAdapters() {
        if (currentTab.equalsIgnoreCase("color")) {
            // The "color" branch keeps selectedStyleIndex, skips styleAdapter, and clears colorHex
            // and textureName.
            selectedColorIndex = -1;
            selectedGradientIndex = -1;
            colorHex = "";
            textureName = "";
            selectedAnimIndex = -1;
            selectedTextureIndex = -1;
            selectedStickerIndex = -1;
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();
        } else if (currentTab.equalsIgnoreCase("gradient")) {
            // The "gradient" branch also resets selectedGradientIndex and clears colorHex and
            // textureName.
            selectedStyleIndex = -1;
            selectedGradientIndex = -1;
            colorHex = "";
            textureName = "";
            selectedAnimIndex = -1;
            selectedTextureIndex = -1;
            selectedStickerIndex = -1;
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();

        } else if (currentTab.equalsIgnoreCase("texture")) {
            // The "texture" branch keeps selectedGradientIndex and colorHex, clears textureName,
            // and skips textureAdapter.
            selectedStyleIndex = -1;
            textureName = "";
            selectedColorIndex = -1;
            selectedAnimIndex = -1;
            selectedTextureIndex = -1;
            selectedStickerIndex = -1;
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();

        } else if (currentTab.equalsIgnoreCase("horizontal")) {
            // The "horizontal" branch keeps selectedAnimIndex, colorHex and textureName, and skips
            // textStyleAdapter.
            selectedStyleIndex = -1;
            selectedColorIndex = -1;
            selectedGradientIndex = -1;
            selectedTextureIndex = -1;
            selectedStickerIndex = -1;
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();

        } else if (currentTab.equalsIgnoreCase("style")) {
            // The "style" branch keeps selectedTextureIndex and skips animationAdapter.
            selectedStyleIndex = -1;
            selectedColorIndex = -1;
            selectedGradientIndex = -1;
            selectedAnimIndex = -1;
            selectedStickerIndex = -1;
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();

        } else if (currentTab.equalsIgnoreCase("animated")) {
            // The "animated" branch keeps selectedStickerIndex and skips fallbackAdapter.
            selectedStyleIndex = -1;
            selectedColorIndex = -1;
            selectedGradientIndex = -1;
            selectedAnimIndex = -1;
            selectedTextureIndex = -1;
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();

        } else if (currentTab.equalsIgnoreCase("sticker")) {
            // The "sticker" branch resets all six indices and notifies all six adapters, leaving
            // colorHex and textureName unchanged.
            selectedStyleIndex = -1;
            selectedColorIndex = -1;
            selectedGradientIndex = -1;
            selectedAnimIndex = -1;
            selectedTextureIndex = -1;
            selectedStickerIndex = -1;
            if (editOptionAdapter != null) editOptionAdapter.notifyDataSetChanged();
            if (textureAdapter != null) textureAdapter.notifyDataSetChanged();
            if (styleAdapter != null) styleAdapter.notifyDataSetChanged();
            if (textStyleAdapter != null) textStyleAdapter.notifyDataSetChanged();
            if (animationAdapter != null) animationAdapter.notifyDataSetChanged();
            if (fallbackAdapter != null) fallbackAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Entries for the edit-options list. It must be non-null before setupEditOptions, which passes
     * it to the adapter and reads its size.
     */
    public ArrayList editTextList;

    /**
     * Creates the horizontal edit-options list on rvUnityBgGradientColor on the first call only.
     * Later calls just switch the existing adapter back to TEXT mode. Building only once also
     * stops the item decoration from being added again, which would apply its spacing twice.
     */
    public final void setupEditOptions() {
        if (editOptionAdapter == null) {
            // The _2sdp dimension is converted to whole pixels by truncation, so 5.6 px becomes 5.
            int spacing = (int) getResources().getDimension(R.dimen._2sdp);
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // setup fails here before any view is touched.
            requireActivity();
            binding.rvUnityBgGradientColor.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            editOptionAdapter =
                new ColorHorizontalAdapter(requireActivity(), editTextList, this, UnityTextEditOption.TEXT);
            binding.rvUnityBgGradientColor.setAdapter(editOptionAdapter);
            // The decoration receives the item count at setup time as a plain int. Entries added
            // to editTextList later do not change that count.
            binding.rvUnityBgGradientColor.addItemDecoration(
                new CategoryGridDecoration(spacing, editTextList.size(), ""));
        } else {
            editOptionAdapter.textEditOption = UnityTextEditOption.TEXT;
        }
    }

    /**
     * Hides all nine editor panels and then shows the given one, so exactly one of them is visible
     * afterwards when panel is among the nine. rvShadowColor is not in this set and keeps whatever
     * visibility it had.
     */
    public final void showOnlyPanel(View panel) {
        binding.rvUnityEditText.setVisibility(View.GONE);
        binding.llFontStylePanel.setVisibility(View.GONE);
        binding.llTextAnimationPanel.setVisibility(View.GONE);
        binding.rvUnityBgColor.setVisibility(View.GONE);
        binding.llColorPicker.setVisibility(View.GONE);
        binding.rvUnityBgGradientColor.setVisibility(View.GONE);
        binding.rvUnityTexture.setVisibility(View.GONE);
        binding.llShadowPanel.setVisibility(View.GONE);
        binding.llShadowColorPicker.setVisibility(View.GONE);
        // Set visible last, so the given panel stays shown even though the steps above hid it.
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onColorSelected(IntegerHSLColor item) {
    }

    /**
     * Converts the HSL bar value to a color and sends it as "#RRGGBB" to the text or the shadow.
     * ColorUtils.HSLToColor takes hue in degrees [0, 360) and saturation and lightness in [0, 1].
     */
    @Override
    public final void onColorChanged(IntegerHSLColor integerHSLColor, boolean fromExternal) {

        float[] hsl = new float[3];
        hsl[0] = integerHSLColor.getHue();
        hsl[1] = integerHSLColor.getSaturation();
        hsl[2] = integerHSLColor.getLightness();
        // HSLToColor returns an opaque ARGB int, so the alpha byte is always FF before masking.
        int c = androidx.core.graphics.ColorUtils.HSLToColor(hsl);
        // Both lightness bars receive the picked color whichever target is active, so they show
        // the same color after any change from any of the four bars.
        binding.lightColorPicker.setPickedColor(integerHSLColor);
        binding.lightShadowColorPicker.setPickedColor(integerHSLColor);

        // "0" targets the text color, "1" the shadow color
        if (Objects.equals(colorTarget, "0")) {
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits.
            // 0xFF00FF00 becomes "#00FF00" and 0xFF0000FF becomes "#0000FF".
            sendTextColor(String.format("#%06X", (0xFFFFFF & c)));

        } else if (Objects.equals(colorTarget, "1")) {
            sendShadowColor(String.format("#%06X", (0xFFFFFF & c)));

        }
    }

    @Override
    public final void onColorPicked(IntegerHSLColor item) {
    }

    @Override
    public final void onRefresh() {

    }

    /**
     * Handles only the close button and ignores other views. Each click steps back one level.
     * While either of the two flags checked first is set, the click clears flags and reverts a
     * sub-panel. Only when both flags are false does it leave the editor.
     */
    @Override
    public final void onClick(View v) {
        // runOnUiThread runs the block at once when already on the UI thread, as it is for a
        // click, so the steps finish before onClick returns.
        if (v == binding.ivClose) {
            ((Activity) context).runOnUiThread(() -> {
                // First level: clears both flags, hides the shadow picker and brings back the
                // shadow swatch list. Clearing isVideoExportRunning as well means the next click
                // skips the second level and closes the editor.
                if (RenriLinMyApplication.isSplashShown) {
                    RenriLinMyApplication.isSplashShown = false;
                    RenriLinMyApplication.isVideoExportRunning = false;
                    binding.llShadowColorPicker.setVisibility(View.GONE);
                    binding.rvShadowColor.setVisibility(View.VISIBLE);
                    return;
                }

                // Second level: clears the flag and puts the color swatch list back in place of
                // the custom color picker.
                if (RenriLinMyApplication.isVideoExportRunning) {
                    RenriLinMyApplication.isVideoExportRunning = false;
                    toggleColorPanel(false);
                    return;
                }

                // Full close: resets the Unity preview, restores the activity's bottom bar and
                // overlay, hides the keyboard, then pops the top back-stack entry if there is one.
                UnityPlayer.UnitySendMessage("SpawnManager", "setNormalThemePreview", "");

                RenriLinMyApplication.unityPlayerActivity.showBottomBar();

                hideKeyboard();

                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;

                if (activity != null) {
                    activity.updateOverlayVisibility();
                }

                // popBackStack is asynchronous, so the entry is removed after this block finishes.
                if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }

            });
        }
    }

    /**
     * Hides the soft keyboard using the decor view's window token, which belongs to the whole
     * window rather than to one focused view. Any exception is printed and ignored, so the close
     * steps around it continue. One example is IllegalStateException from requireActivity when the
     * fragment is detached.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm =
                (InputMethodManager) requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // isActive is checked first so no hide request is made when no view is using the input
            // method.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(),
                    0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the custom HSL picker and the color swatch list, so exactly one of the two
     * is visible after each call. onClick calls it with false to return from the picker.
     */
    public final void toggleColorPanel(boolean visible) {
        if (visible) {
            binding.llColorPicker.setVisibility(View.VISIBLE);
            binding.rvUnityBgColor.setVisibility(View.GONE);
        } else {
            binding.llColorPicker.setVisibility(View.GONE);
            binding.rvUnityBgColor.setVisibility(View.VISIBLE);
        }
    }

}
