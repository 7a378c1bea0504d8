/*
 * Builds and shows the non-cancelable progress dialog on the UI thread from the builder and view
 * that CropThread prepared. The dialog gets a transparent window background and the starting label
 * "Loading Image 1/<count>".
 */
package app.crop;

import android.graphics.Color;
import android.view.animation.Animation;
import android.graphics.drawable.ColorDrawable;

public final class ShowDialogTask
        implements Runnable
{
    public final ImageCropper owner;

    public ShowDialogTask(ImageCropper owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.progressDialog = owner.dialogBuilder.create();
        owner.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        owner.progressDialog.setCancelable(false);
        owner.spinAnimation.setRepeatCount(Animation.INFINITE);
        // Posted before any ProgressTextTask, so it runs first in the UI queue and later counts
        // overwrite this text.
        owner.progressText.setText((new StringBuilder("Loading Image 1/")).append(owner.sources.length).toString());
        if(owner.progressDialog != null &&
                !owner.progressDialog.isShowing())
        {
            owner.progressDialog.show();
            return;
        } else
        {
            return;
        }
    }
}
