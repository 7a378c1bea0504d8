/*
 * Listens for the outcome of a SolvaRexDownloader run tied to one caption. On success it asks the
 * activity to load the background image for that caption. On error it resets the background view's
 * zoom, falls back to the default background drawable and puts the overlay drawable over it at 30%
 * opacity. It then shows the default caption. Start and progress events are ignored.
 */
package app.caption.callbacks;

import android.graphics.Color;
import android.widget.ImageView;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.network.SolvaRexDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import compat.ContextResources;

public final class CaptionUploadCallback
        implements SolvaRexDownloader.SolvaRexListener {
    public final RenriLinSolvaRexEditActivity activity;
    public final String caption;

    public CaptionUploadCallback(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity, String string2) {
        this.activity = renriLinSolvaRexEditActivity;
        this.caption = string2;
    }

    @Override
    public final void onSuccess() {
        this.activity.loadBackgroundImage(this.caption);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError() {
        this.activity.binding.captionBg.resetZoom();
        this.activity.binding.captionBg.setBackgroundColor(Color.WHITE);
        this.activity.binding.captionBg.setBackgroundResource(R.drawable.bl_default_bg);
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        ImageView imageView = renriLinSolvaRexEditActivity.binding.bgOverlay;
        Object object2 = ContextResources.lock;
        // Same overlay drawable and 0.3 alpha that ImageSetupTask applies after a normal image
        // load, so the fallback looks like the regular screen.
        imageView.setImageDrawable(ContextResources.Drawables.getDrawable(renriLinSolvaRexEditActivity, R.drawable.bl_bg_overlay));
        this.activity.binding.bgOverlay.setAlpha(0.3f);
        this.activity.showDefaultCaption();
    }

    @Override
    public final void onProgress() {
    }
}
