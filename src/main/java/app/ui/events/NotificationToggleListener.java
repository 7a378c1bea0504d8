/*
 * Saves the settings switch state under the "IS_NOTIFICATION_ENABLE" key of the activity's
 * preferences each time it changes.
 */
package app.ui.events;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.renrilin.mainactivities.RenriLinSettingActivity;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RenriLinSettingActivity activity;

    public NotificationToggleListener(RenriLinSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SharedPreferences.Editor edit = activity.prefsManager.preferences.edit();
        edit.putBoolean("IS_NOTIFICATION_ENABLE", z);
        // apply updates memory at once and writes to disk in the background, so the toggle does
        // not block the UI thread.
        edit.apply();
    }
}
