/*
 * Handles a tap on a selected-image slot. Items flagged needsReload only show a not-editable
 * toast. Slots with an empty title open the gallery and pause the Unity theme. Otherwise the photo
 * effect editor is launched through the activity's result launcher with the image path and the
 * slot's button number.
 */
package app.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.clicks.MediaItem;
import app.utils.AppUtils;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final SelectedImageAdapter owner;
    public final MediaItem item;
    public final SelectedImageAdapter.SelectedImageViewHolder holder;

    public ThemeItemClickListener(SelectedImageAdapter owner,
                                  MediaItem item,
                                  SelectedImageAdapter.SelectedImageViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!item.needsReload) {
            if (item.title.isEmpty()) {
                holder.openGallery();
                RenriLinMyApplication.unityPlayerActivity.pauseTheme();
            } else {
                // Open the photo effect editor with the most processed version of the image
                Intent intent = new Intent(owner.context, RenriLinPhotoEffectActivity.class);
                // The order is thumbnailPath if non-empty, else croppedPath if non-empty, else
                // originalPath. For example, an empty thumbnail and a cropped "c.jpg" pass
                // "c.jpg".
                intent.putExtra("IMAGE_PATH", !item.thumbnailPath.equalsIgnoreCase("") ? item.thumbnailPath
                        : !item.croppedPath.isEmpty() ? item.croppedPath : item.originalPath);
                // BUTTON_NO identifies the slot. The launch that follows casts owner.activity to
                // RenriLinUnityPlayerActivity and throws ClassCastException for any other
                // activity.
                intent.putExtra("BUTTON_NO", item.buttonNo);
                ((RenriLinUnityPlayerActivity) owner.activity).photoEffectLauncher.launch(intent);
            }
        } else {
            Context context = owner.context;
            AppUtils.showToast(context, context.getResources().getString(R.string.video_no_editable));
        }
    }
}
