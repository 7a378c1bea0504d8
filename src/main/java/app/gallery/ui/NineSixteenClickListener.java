/*
 * Handles taps on the crop screen's 9:16 option: it sets the crop view to a 9/16 target ratio,
 * fits the image to the crop bounds, records 9 by 16 on the activity, marks the 9:16 layout
 * selected and the 1:1 layout unselected, and sends selectView to the Unity player.
 */
package app.gallery.ui;

import android.view.View;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.partical.foldergallery.activity.SampleCropActivity;
import com.unity3d.player.UnityPlayer;

import crop.CropImageHolder;

public final class NineSixteenClickListener implements View.OnClickListener {
    public final SampleCropActivity activity;

    public NineSixteenClickListener(SampleCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CropImageHolder fragment = activity.cropFragment;
        // Before a crop fragment exists, a tap changes nothing, not even the selection state.
        if (fragment == null) {
            return;
        }
        fragment.cropImageView.setTargetAspectRatio(9f / 16f);
        fragment.cropImageView.setImageToWrapCropBounds(true);

        RenriLinMyApplication app = RenriLinMyApplication.instance;
        app.currentSizeLabel = "0";

        activity.aspectRatioX = 9;
        activity.aspectRatioY = 16;
        activity.ratio916Layout.setSelected(true);
        activity.ratio11Layout.setSelected(false);
        UnityPlayer.UnitySendMessage("ShowToast", "selectView", "0");
    }
}
