package app.caption.callbacks;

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
    public final void onDownloadComplete() {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        String string2 = this.caption;
        int n10 = RenriLinSolvaRexEditActivity.ZERO;
        renriLinSolvaRexEditActivity.loadBackgroundImage(string2);
    }

    @Override
    public final void onDownloadStarted() {
    }

    @Override
    public final void onDownloadFailed() {
        this.activity.binding.editorView.reset();
        this.activity.binding.editorView.setBackgroundColor(-1);
        this.activity.binding.editorView.setBackgroundResource(R.drawable.bl_default_bg);
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        ImageView imageView = renriLinSolvaRexEditActivity.binding.overlayView;
        Object object2 = ContextResources.lock;
        imageView.setImageDrawable(ContextResources.Drawables.getDrawable(renriLinSolvaRexEditActivity, R.drawable.bl_bg_overlay));
        this.activity.binding.overlayView.setAlpha(0.3f);
        this.activity.showDefaultCaption();
    }

    @Override
    public final void onDownloadCancelled() {
    }
}
