/*
 * Handles a tap by setting the application-wide isColorPickerOpen flag and showing the edit
 * controls of the background fragment held in a static field.
 */
package app.theme;

import android.view.View;

import com.renrilin.RenriLinMyApplication;

public final class AdUnlockClickListener implements View.OnClickListener {

    public final HighlightBgAdapter owner;

    public AdUnlockClickListener(HighlightBgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RenriLinMyApplication.isColorPickerOpen = true;
        RenriLinMyApplication.unityBgFragment.setEditVisible(true);
    }
}
