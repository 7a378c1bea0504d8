/*
 * Shows a hue and a lightness HSL seek bar and applies each color change to the editing activity,
 * with the option field choosing what gets recolored. onCreateView inflates the layout and builds
 * the binding. onViewCreated registers this fragment on both bars and makes a click on the preview
 * view pop the back stack. onColorChanged does the work, so listener and option must be set by the
 * caller before a color change arrives.
 */
package app.caption.textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;

import app.binding.ColorPickerBinding2;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.model.SolvaRexEditOption;
import com.renrilin.colorpicker.ColorSeekBar;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;
import com.renrilin.colorpicker.model.IntegerHSLColor;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import colors.ColorItem;
import graphics.ColorConverter;
import listeners.CaptionEditListener;

import java.util.Objects;

public class CaptionColorPickerFragment extends Fragment implements ColorSeekBar.OnColorChangeListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> {
    public ColorPickerBinding2 binding;
    public CaptionEditListener listener;
    public static final int ZERO_CODE = 0x0;
    /**
     * Chooses the target in onColorChanged; only BG_COLOR, TEXT and TEXT_SHADOW_COLOR change
     * anything, and any other value just updates the lightness bar.
     */
    public SolvaRexEditOption option;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle ctx) {
        View root_view = inflater.inflate(R.layout.bl_fragment_caption_color_picker, container, false);
        // id always holds the view being checked, so the exception below names the first required
        // view that came back null.
        int id = R.id.cvMain;
        if ((MaterialCardView) h0_2.r(root_view, R.id.cvMain) != null) {
            id = R.id.hueColorPickerBar;
            HSLColorPickerSeekBar hueSeekBar = (HSLColorPickerSeekBar) h0_2.r(root_view, R.id.hueColorPickerBar);
            if (hueSeekBar != null) {
                id = R.id.ivClose;
                ImageView closeButton = (ImageView) h0_2.r(root_view, R.id.ivClose);
                if (closeButton != null) {
                    id = R.id.lightColorPicker;
                    HSLColorPickerSeekBar lightnessSeekBar = (HSLColorPickerSeekBar) h0_2.r(root_view, R.id.lightColorPicker);
                    if (lightnessSeekBar != null) {
                        id = R.id.tvTabSelectedTitle;
                        if ((TextView) h0_2.r(root_view, R.id.tvTabSelectedTitle) != null) {
                            // The card and title views are only checked for presence and are not
                            // kept in the binding.
                            this.binding = new ColorPickerBinding2((LinearLayout) root_view, hueSeekBar, closeButton, lightnessSeekBar);
                            return (LinearLayout) root_view;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat((root_view.getResources().getResourceName(id))));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        binding.hueSeekBar.addListener(this);
        // Both bars report to the same onColorChanged, so a move on either one recolors the
        // target.
        binding.lightnessSeekBar.addListener(this);
        binding.preview.setOnClickListener(new OnClickDispatcher(this, 0));
    }

    @Override
    public final void onColorChanged(IntegerHSLColor color, boolean fromUser) {
        // The three HSL components go into one array for the converter, which returns a packed
        // color int.
        int argb = ColorConverter.hslToColor(new float[]{color.getHue(), color.getSaturation(), color.getLightness()});
        CaptionEditListener listenerVal = listener;
        SolvaRexEditOption option = this.option;
        RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) listenerVal;
        // Throws when listener is unset; a listener that is not the edit activity has already
        // failed at the cast above.
        Objects.requireNonNull(activity);
        if (option == SolvaRexEditOption.BG_COLOR) {
            activity.setSolidBackground(argb);
        }
        else {
            if (option == SolvaRexEditOption.TEXT) {
                activity.applyTextColor(argb);
            }
            else if (option == SolvaRexEditOption.TEXT_SHADOW_COLOR) {
              // The shadow color is stored on the activity before updateShadow(true) is called, so
              // that call sees the new color.
              activity.shadowColor = argb;
              activity.updateShadow(true);
            }
        }
        // The lightness bar is given the same color after every change, whichever bar produced it.
        binding.lightnessSeekBar.setPickedColor(color);
    }

    /**
     * Only live changes are handled; selection and pick events do nothing.
     */
    @Override
    public final void onColorSelected(IntegerHSLColor colorItem) {
    }

    @Override
    public final void onColorPicked(IntegerHSLColor colorItem) {
    }
}
