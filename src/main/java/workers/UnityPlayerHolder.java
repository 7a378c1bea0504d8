package workers;

import android.app.Activity;

/** Holds the screen that hosts the Unity player, for code that must reach it once data is ready. */
public final class UnityPlayerHolder {
    public final Activity hostActivity;

    public UnityPlayerHolder(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
