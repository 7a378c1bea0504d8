/*
 * A second two-way tap listener, whose kind comes from the caller as the last constructor
 * argument. With kind 0 the target is a CaptionTextStyleAdapter and the tap picks the plain text
 * style. defaultColorC becomes -1 so no style row stays highlighted, a caption sticker is added
 * with an empty font path, and the adapter is rebound. Any other kind treats the target as a
 * ThemeListAdapter.ThemeViewHolder and toggles the favorite for the bean at the holder's current
 * position.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;

import app.theme.ThemeListAdapter;

public final class StyleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final RenriLinThemesInfoDataBean bean;

    public StyleClickListener(Object target, RenriLinThemesInfoDataBean bean,  int kind) {
        this.kind = kind;
        this.target = target;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CaptionTextStyleAdapter adapter = (CaptionTextStyleAdapter) target;
                RenriLinThemesInfoDataBean data = bean;
                RenriLinMyApplication.solvaRexEditActivity.defaultColorC = -1;
                data.getHighlightTextStyleStoragePath();
                data.getHighlightTextStyleName();
                RenriLinSolvaRexEditActivity activity = (RenriLinSolvaRexEditActivity) adapter.listener;
                activity.addCaptionSticker("Text Here", "", activity.textColor, "CAPTION_TEXT_CUSTOM");
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                ThemeListAdapter.ThemeViewHolder vh = (ThemeListAdapter.ThemeViewHolder) target;
                ThemeListAdapter.ThemeViewHolder.toggleFavorite(vh, bean, vh.getAdapterPosition());
                break;
            }
        }
    }
}
