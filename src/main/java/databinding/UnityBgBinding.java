/*
 * Holds final references to the background editor's views, passed to the constructor and stored
 * unchecked. The two colour bars share a type, so their argument order is the only thing that
 * tells them apart.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renrilin.colorpicker.HSLColorPickerSeekBar;

/** Views of the Unity background editor (bl_fragment_unity_bg). */
public final class UnityBgBinding {
    public final LinearLayout rootView;
    /**
     * Same type as colorSeekbar. The constructor takes the alpha bar first, so swapping the two
     * arguments compiles but wires the bars the wrong way round.
     */
    public final HSLColorPickerSeekBar alphaSeekbar;
    public final HSLColorPickerSeekBar colorSeekbar;
    public final ImageView ivClose;
    public final LinearLayout linColorPallet;
    public final RecyclerView rvBgColor;
    public final TabLayout tabBackground;

    public UnityBgBinding(LinearLayout rootView, HSLColorPickerSeekBar alphaSeekbar, HSLColorPickerSeekBar colorSeekbar,
                          ImageView ivClose, LinearLayout linColorPallet, RecyclerView rvBgColor, TabLayout tabBackground) {
        this.rootView = rootView;
        this.alphaSeekbar = alphaSeekbar;
        this.colorSeekbar = colorSeekbar;
        this.ivClose = ivClose;
        this.linColorPallet = linColorPallet;
        this.rvBgColor = rvBgColor;
        this.tabBackground = tabBackground;
    }
}
