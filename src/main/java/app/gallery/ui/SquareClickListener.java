/*
 * Handles taps on the crop screen's 1:1 option: it sets the crop view to a square target ratio,
 * fits the image to the crop bounds, records 1 by 1 on the activity, marks the 1:1 layout selected
 * and the 9:16 layout unselected, and sends selectView to the Unity player.
 */
package app.gallery.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.foldergallery.activity.SampleCropActivity;
import com.unity3d.player.UnityPlayer;

import crop.CropImageHolder;

public final class SquareClickListener implements View.OnClickListener {
    public final SampleCropActivity activity;

    public SquareClickListener(SampleCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CropImageHolder fragment = activity.cropFragment;
        // Before a crop fragment exists, a tap changes nothing, not even the selection state.
        if (fragment == null) {
            return;
        }
        fragment.cropImageView.setTargetAspectRatio(1.0f);
        fragment.cropImageView.setImageToWrapCropBounds(true);

        RenriLinMyApplication app = RenriLinMyApplication.instance;
        app.currentSizeLabel = "2";

        activity.aspectRatioX = 1;
        activity.aspectRatioY = 1;
        activity.ratio916Layout.setSelected(false);
        activity.ratio11Layout.setSelected(true);
        UnityPlayer.UnitySendMessage("ShowToast", "selectView", "1");
    }
}
