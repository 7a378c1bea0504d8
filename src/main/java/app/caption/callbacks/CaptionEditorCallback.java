/*
 * Reacts to sticker view events in the caption edit screen by switching the fragment in the
 * caption container or by opening the text editor. Clicking a sticker shows the default fragment
 * unless the text-edit fragment is already there. Unselecting pops all fragments only when it is
 * there, and deleting shows the default fragment once the activity's init flag is set. A text-edit
 * request launches the text editor activity through the activity's result launcher, so the edited
 * text returns to that launcher's callback. Add, move, drag, zoom and flip events are ignored.
 */
package app.caption.callbacks;

import android.content.Intent;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.mainactivities.RenriLinTextEditorActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.caption.textedit.CaptionTextEditFragment;

import sticker.StickerItem;
import sticker.StickerView;

public final class CaptionEditorCallback
        implements StickerView.Listener {
    public final RenriLinSolvaRexEditActivity activity;

    public CaptionEditorCallback(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity) {
        this.activity = renriLinSolvaRexEditActivity;
    }

    @Override
    public final void onStickerAdded(StickerItem stickerItem) {
    }

    @Override
    public final void onStickerMoved() {
    }

    @Override
    public final void onStickerClicked(StickerItem stickerItem) {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        int n11 = RenriLinSolvaRexEditActivity.ZERO;
        // Leaves an open text-edit fragment in place; any other fragment, or an empty container,
        // gets the default one.
        if (!(renriLinSolvaRexEditActivity.getSupportFragmentManager().findFragmentById(R.id.frameContainerCaption) instanceof CaptionTextEditFragment)) {
            RenriLinSolvaRexEditActivity.showDefaultFragment(this.activity);
        }
    }

    @Override
    public final void onStickerDeleted(StickerItem stickerItem) {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        if (renriLinSolvaRexEditActivity.init) {
            RenriLinSolvaRexEditActivity.showDefaultFragment(renriLinSolvaRexEditActivity);
        }
    }

    @Override
    public final void onStickerDragFinished() {
    }

    @Override
    public final void onTextEditRequested(String text) {
        Intent intent = new Intent(this.activity, RenriLinTextEditorActivity.class);
        intent.putExtra("TEXT", text);
        intent.putExtra("GENERATE_CAPTION_NEW_TEXT", false);
        // IS_CUSTOM_TEXT is sent as the string "2", not as a boolean or int, so the receiver has
        // to read it as a string extra.
        intent.putExtra("IS_CUSTOM_TEXT", "2");
        this.activity.captionListLauncher.launch(intent);
    }

    @Override
    public final void onStickerUnselected() {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        // The adLoaded flag is set on every unselect, whichever fragment is showing.
        renriLinSolvaRexEditActivity.adLoaded = true;
        if (renriLinSolvaRexEditActivity.getSupportFragmentManager().findFragmentById(R.id.frameContainerCaption) instanceof CaptionTextEditFragment) {
            this.activity.popAllFragments();
        }
    }

    @Override
    public final void onStickerZoomFinished() {
    }

    @Override
    public final void onStickerFlipped() {
    }
}
