/*
 * Runs on the Unity player activity. It reads remoteAdFlag and premiumAdFlag, then calls
 * sendSaveVideo.
 */
package app.ui.events;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

public final class UnityStartupRunnable implements Runnable {
    public final RenriLinUnityPlayerActivity activity;

    public UnityStartupRunnable(RenriLinUnityPlayerActivity renriLinUnityPlayerActivity) {
        this.activity = renriLinUnityPlayerActivity;
    }

    @Override
    public final void run() {
        if (!this.activity.remoteAdFlag.equals("")) {
            if (!this.activity.remoteAdFlag.equals("0") && !this.activity.premiumAdFlag.equals("")) {
                this.activity.premiumAdFlag.equals("0");
            }
        }

        // This call is reached whatever the flag values are, provided that the flags that are read
        // are not null.
        this.activity.sendSaveVideo();
    }
}
