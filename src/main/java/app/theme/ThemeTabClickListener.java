/*
 * Switches a two-tab ratio picker to its left tab. It selects the left layout and label, deselects
 * the right pair, and sets the static AppConfig.selectedRatio to 916.
 */
package app.theme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.AppConfig;

public final class ThemeTabClickListener implements View.OnClickListener {
    public final RelativeLayout layoutLeft;
    public final RelativeLayout layoutRight;
    public final TextView textLeft;
    public final TextView textRight;

    public ThemeTabClickListener(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, TextView textView2) {
        this.layoutLeft = relativeLayout;
        this.textLeft = textView;
        this.layoutRight = relativeLayout2;
        this.textRight = textView2;
    }

    @Override
    public final void onClick(View view) {
        // SquareTabClickListener makes the mirror writes with 11. When both listeners get the same
        // four views, exactly one tab pair stays selected and the stored ratio matches it.
        this.layoutLeft.setSelected(true);
        this.textLeft.setSelected(true);
        this.layoutRight.setSelected(false);
        this.textRight.setSelected(false);
        // 9:16 ratio
        AppConfig.selectedRatio = 916;
    }
}
