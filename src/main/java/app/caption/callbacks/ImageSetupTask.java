/*
 * Applies the bitmap that BitmapLoadTask stored on the activity to the caption background view, on
 * the thread of the handler it was posted to. It resets zoom, sets a white backing color, shows
 * the bitmap and puts the overlay drawable on top at 30% alpha. It then forces a redraw and queues
 * a DelayedCallbackRunnable on the UI thread with the animate flag.
 */
package app.caption.callbacks;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.activity.DelayedCallbackRunnable;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import compat.ContextResources;

public final class ImageSetupTask
        implements Runnable {
    public final RenriLinSolvaRexEditActivity activity;
    public final boolean animate;

    public ImageSetupTask(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity, boolean bl2) {
        this.activity = renriLinSolvaRexEditActivity;
        this.animate = bl2;
    }

    @Override
    public final void run() {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        boolean bl2 = this.animate;
        // Zoom is reset before the new bitmap goes in, so a scale or pan left from the previous
        // image does not carry over.
        renriLinSolvaRexEditActivity.binding.captionBg.resetZoom();
        renriLinSolvaRexEditActivity.binding.captionBg.setBackgroundColor(Color.WHITE);
        renriLinSolvaRexEditActivity.binding.captionBg.setImageBitmap(renriLinSolvaRexEditActivity.bitmap);
        ImageView imageView = renriLinSolvaRexEditActivity.binding.bgOverlay;
        Object object = ContextResources.lock;
        Drawable drawable = ContextResources.Drawables.getDrawable(renriLinSolvaRexEditActivity, R.drawable.bl_bg_overlay);
        imageView.setImageDrawable(drawable);
        renriLinSolvaRexEditActivity.binding.bgOverlay.setAlpha(0.3f);
        renriLinSolvaRexEditActivity.binding.captionBg.invalidate();
        // The animate flag is BitmapLoadTask's openPreview value passed through unchanged.
        renriLinSolvaRexEditActivity.runOnUiThread(new DelayedCallbackRunnable(renriLinSolvaRexEditActivity, bl2));
    }
}
