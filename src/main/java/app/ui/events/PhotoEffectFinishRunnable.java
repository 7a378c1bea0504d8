/*
 * Finishes the photo effect screen and passes the chosen image path to Unity. In background mode
 * the path goes to "SpawnManager.setBgImageOrColor" and the background fragment's selection is
 * reset. Otherwise the image is placed on a numbered button, the cached item and the player's
 * category list are updated, and RESULT_OK is set. The activity finishes in both modes.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Intent;

import app.clicks.ItemCache;
import app.clicks.MediaItem;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.unity3d.player.UnityPlayer;
import app.explore.UnityBgFragment;

import java.util.Objects;

public final class PhotoEffectFinishRunnable implements Runnable {
    public final RenriLinPhotoEffectActivity activity;

    public PhotoEffectFinishRunnable(RenriLinPhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isBackgroundMode) {
            UnityBgFragment unityBgFragment = RenriLinMyApplication.unityBgFragment;
            // Throws before any state changes if the shared background fragment has not been set.
            Objects.requireNonNull(unityBgFragment);
            RenriLinMyApplication.unityPlayerActivity.pendingIndex = -1;
            if (unityBgFragment.adapter != null) {
                unityBgFragment.adapter.notifyDataSetChanged();
            }

            UnityPlayer.UnitySendMessage("SpawnManager", "setBgImageOrColor", this.activity.imagePath);
        } else {
            Intent intent = new Intent();
            if (this.activity.buttonIndex != -1) {
                // The message joins the index, the path and 1 with "?", so button 2 with "/a.jpg"
                // sends "2?/a.jpg?1".
                UnityPlayer.UnitySendMessage("SpawnManager", "setMultipleImagesAndVideo", this.activity.buttonIndex + "?" + this.activity.imagePath + "?" + 1);
                intent.putExtra("BUTTON_NO", this.activity.buttonIndex);
                MediaItem item = ItemCache.instance.snapshot.get(this.activity.buttonIndex);
                item.label = this.activity.imagePath;
                // The thumbnail is replaced only when one already exists; an empty thumbnail stays
                // empty.
                if (!item.thumbnailPath.isEmpty()) {
                    item.thumbnailPath = this.activity.imagePath;
                }

                RenriLinMyApplication.unityPlayerActivity.categoryItems.set(this.activity.buttonIndex, item);
            }

            this.activity.setResult(Activity.RESULT_OK, intent);
        }

        this.activity.finish();
    }
}
