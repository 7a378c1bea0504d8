/*
 * Click listener that forwards a tap to the crop activity's onBackPressed, so the view acts like
 * the system back key.
 */
package app.gallery.ui;

import android.view.View;

import com.renrilin.partical.foldergallery.activity.SampleCropActivity;

public final class BackClickListener2 implements View.OnClickListener {
    public final SampleCropActivity activity;

    public BackClickListener2(SampleCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
