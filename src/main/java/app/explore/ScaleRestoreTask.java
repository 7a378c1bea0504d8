/*
 * Runnable that puts the speed seek bar back at the fragment's stored animation speed, reversing
 * the range mapping used by AnimationSpeedListener.
 */
package app.explore;

import app.utils.AppUtils;

public final class ScaleRestoreTask implements Runnable {
    public final UnityTextFragment owner;

    public ScaleRestoreTask(UnityTextFragment unityTextFragment) {
        this.owner = unityTextFragment;
    }

    @Override // java.lang.Runnable
    public final void run(){
        // Rounded because setProgress takes an int.
        int n = Math.round(AppUtils.mapRange(owner.animationSpeed, 0.5f, 2.0f, 0.0f, 1000000.0f));
        owner.binding.sbSpeedText.setProgress(n);
    }
}
