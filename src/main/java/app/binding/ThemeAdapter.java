/*
 * Groups the six views of a panel as final references: a close button, three recyclers for
 * colours, gradients and images, and a tab bar. The constructor only stores them and does no
 * lookup or wiring of its own.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/** Views of the highlight background editor panel (bl_fragment_highlight_bg_edit). */
public final class ThemeAdapter {
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final RecyclerView colorRecycler;
    public final RecyclerView gradientRecycler;
    public final RecyclerView imageRecycler;
    public final TabLayout tabLayout;

    /**
     * Stores the references as given; a null argument stays null in the field.
     */
    public ThemeAdapter(LinearLayout rootLayout, ImageView closeButton, RecyclerView colorRecycler, RecyclerView gradientRecycler, RecyclerView imageRecycler, TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.colorRecycler = colorRecycler;
        this.gradientRecycler = gradientRecycler;
        this.imageRecycler = imageRecycler;
        this.tabLayout = tabLayout;
    }
}
