/*
 * Routes a click on the trim screen's back control to the activity's onBackPressed, so it behaves
 * exactly like the system back action.
 */
package app.videotrim;

import android.view.View;

import com.renrilin.videotrim.activity.RenriLinVideoTrimActivity;

public final class BackClickListener implements View.OnClickListener {
    public final RenriLinVideoTrimActivity activity;

    public BackClickListener(RenriLinVideoTrimActivity renriLinVideoTrimActivity) {
        this.activity = renriLinVideoTrimActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
