/*
 * Routes gestures on a theme card to its holder: a confirmed single tap selects the theme, and a
 * double tap toggles it as a favourite. Because selection uses onSingleTapConfirmed, it waits
 * until the double-tap window has passed, so a double tap does not also load the theme.
 */
package app.theme;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class ThemeGestureListener implements GestureDetector.OnDoubleTapListener {
    public final ThemeAdapter2.ThemeViewHolder holder;
    public final RenriLinThemesInfoDataBean bean;

    public ThemeGestureListener(ThemeAdapter2.ThemeViewHolder themeViewHolder, RenriLinThemesInfoDataBean renriLinThemesInfoDataBean) {
        this.holder = themeViewHolder;
        this.bean = renriLinThemesInfoDataBean;

    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        // The holder's current position is recorded, and any exception from selection is
        // swallowed, so the gesture is still reported as handled.
        RenriLinMyApplication.selectedThemePosition = holder.getAdapterPosition();
        try {
            holder.onThemeSelected(bean);
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        holder.toggleFavorite(bean, holder.getAdapterPosition());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return true;
    }

}
