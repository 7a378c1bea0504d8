/*
 * Binds an inflated ad card layout by looking up six child views by resource id and failing fast
 * if any is absent. Each lookup runs only after the previous one succeeded, in a fixed order. Only
 * the open button and the icon are kept in the resulting binding; the other four views are checked
 * for presence and then dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class AdCardBinding {
    public final ImageView iconView;
    public final AppCompatButton openButton;
    public AdCardBinding(AppCompatButton button, ImageView icon) {
        this.openButton = button;
        this.iconView = icon;
    }
    /**
     * Precondition: the view must be the inflated card root. Returns a binding only when every
     * lookup is non-null, and otherwise throws NullPointerException naming the first id that
     * failed.
     */
    public static AdCardBinding bind(View view) {
        // Holds the id being checked. Each step overwrites it before its lookup, so on failure it
        // names the first absent view.
        int id = R.id.btnOpen;
        AppCompatButton openButton = (AppCompatButton) androidx.core.view.h0_2.r(view, R.id.btnOpen);
        if (openButton != null) {
            id = R.id.ivAdIcon;
            ImageView iconView = (ImageView) androidx.core.view.h0_2.r(view, R.id.ivAdIcon);
            if (iconView != null) {
                id = R.id.rlMoreAppText;
                RelativeLayout textHolder = (RelativeLayout) androidx.core.view.h0_2.r(view, R.id.rlMoreAppText);
                if (textHolder != null) {
                    id = R.id.tvExploreSubTitle;
                    TextView exploreSubTitle = (TextView) androidx.core.view.h0_2.r(view, R.id.tvExploreSubTitle);
                    if (exploreSubTitle != null) {
                        id = R.id.tvExploreTitle;
                        TextView exploreTitle = (TextView) androidx.core.view.h0_2.r(view, R.id.tvExploreTitle);
                        if (exploreTitle != null) {
                            id = R.id.tvLabelMoreApps;
                            TextView moreAppsLabel = (TextView) androidx.core.view.h0_2.r(view, R.id.tvLabelMoreApps);
                            if (moreAppsLabel != null) {
                                LinearLayout linearLayout = (LinearLayout) view;
                                return new AdCardBinding(openButton, iconView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
