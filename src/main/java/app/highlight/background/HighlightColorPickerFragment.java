/*
 * Shows a hue bar and a lightness bar and applies the color they produce live to the part of the
 * highlight that option names. The bars call onColorChanged, which converts the HSL color to an
 * ARGB int and passes it to the matching setter on the edit activity. option and activity have to
 * be set before the bars are moved.
 */
package app.highlight.background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;

import com.renrilin.colorpicker.ColorSeekBar;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;
import com.renrilin.colorpicker.model.IntegerHSLColor;
import com.renrilin.highlight.activity.RenriLinHighlightEditActivity;
import com.renrilin.highlight.model.RenriLinHighlightEditOption;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.binding.ColorPickerBinding2;
import app.caption.textedit.OnClickDispatcher;
import app.highlight.listener.HighlightEditListener;

public class HighlightColorPickerFragment extends Fragment implements ColorSeekBar.OnColorChangeListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> {

    /**
     * Filled in onCreateView and read by onViewCreated and onColorChanged.
     */
    public ColorPickerBinding2 binding;

    /**
     * Decides which part of the highlight the color goes to; a value with no branch in
     * onColorChanged applies nothing.
     */
    public RenriLinHighlightEditOption option;

    /**
     * Cast to RenriLinHighlightEditActivity on each color change, so it has to be that activity.
     */
    public HighlightEditListener activity;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bl_fragment_highlight_color_picker, container, false);
        // i always holds the view being checked, so the exception names the first one that is
        // missing.
        int i = R.id.hueColorPickerBar;
        HSLColorPickerSeekBar hueColorPickerBar = (HSLColorPickerSeekBar) h0_2.r(view, i);
        if (hueColorPickerBar != null) {
            i = R.id.ivClose;
            ImageView closeButton = (ImageView) h0_2.r(view, i);
            if (closeButton != null) {
                i = R.id.lightColorPicker;
                HSLColorPickerSeekBar lightColorPicker = (HSLColorPickerSeekBar) h0_2.r(view, i);
                if (lightColorPicker != null) {
                    i = R.id.tvTabSelectedTitle;
                    TextView selectedTitle = (TextView) h0_2.r(view, i);
                    if (selectedTitle != null) {
                        // The title view is checked for presence but not kept, and the root has to
                        // be a RelativeLayout.
                        binding = new ColorPickerBinding2((RelativeLayout) view, hueColorPickerBar, closeButton, lightColorPicker);
                        return (RelativeLayout) view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Both bars report to the same callback, so a move on either one applies a color.
        this.binding.hueSeekBar.addListener(this);
        this.binding.lightnessSeekBar.addListener(this);


        this.binding.preview.setOnClickListener(new OnClickDispatcher(this, 2));

    }

    @Override
    public void onColorChanged(IntegerHSLColor color, boolean fromUser) {
        // Hue, saturation and lightness are read from the color, and ColorUtils.HSLToColor turns
        // them into an opaque ARGB int.
        float[] hsl = new float[]{color.getHue(), color.getSaturation(), color.getLightness()};
        int finalcol = androidx.core.graphics.ColorUtils.HSLToColor(hsl);

        // Exactly one setter runs per change; for TEXT_SHADOW_COLOR the color is stored in the
        // activity's shadowColor field before updateTextShadow(true) is called.
        RenriLinHighlightEditOption selectedOption = option;
        RenriLinHighlightEditActivity editActivity = (RenriLinHighlightEditActivity) activity;
        if (selectedOption == RenriLinHighlightEditOption.BG_COLOR) {
            editActivity.setBackgroundColor(finalcol);
        } else if (selectedOption == RenriLinHighlightEditOption.FRAME) {
            editActivity.setFrameColor(finalcol);
        } else if (selectedOption == RenriLinHighlightEditOption.STICKER) {
            editActivity.setStickerColor(finalcol);
        } else if (selectedOption == RenriLinHighlightEditOption.TEXT) {
            editActivity.setTextColor(finalcol);
        } else if (selectedOption == RenriLinHighlightEditOption.TEXT_SHADOW_COLOR) {
            editActivity.shadowColor = finalcol;
            editActivity.updateTextShadow(true);
        }

        // Runs after every change from either bar, so the lightness bar always shows the latest
        // picked color.
        binding.lightnessSeekBar.setPickedColor(color);

    }

    /**
     * Left empty, like onColorSelected below, so only continuous onColorChanged events change the
     * highlight.
     */
    @Override
    public void onColorPicked(IntegerHSLColor integerHSLColor) {

    }

    @Override
    public void onColorSelected(IntegerHSLColor integerHSLColor) {

    }
}
