/*
 * Runnable that moves the text size seek bar back to the size stored on the fragment.
 */
package app.explore;

public final class FontSizeRestoreTask implements Runnable {
    public final UnityTextFragment owner;

    public FontSizeRestoreTask(UnityTextFragment unityTextFragment) {
        this.owner = unityTextFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.binding.sbTextSize.setProgress(this.owner.textSize);
    }
}
