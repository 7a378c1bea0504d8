/*
 * Runs when the media scanner has indexed a saved image and moves the user from the editor to the
 * share screen. It stores the scanned path and content URI on the activity and dismisses the
 * progress dialog if one exists. It finishes the share, creations and caption list screens held in
 * app-wide fields. It then starts the share screen with the path, the URI and a fixed pager
 * position of 2, and finishes the editor.
 */
package app.caption.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;

import java.util.Objects;

import app.ui.decor.ProgressDialogHelper;

public final class MediaScanCompletionListener
        implements MediaScannerConnection.OnScanCompletedListener {
    public final RenriLinSolvaRexEditActivity activity;

    public MediaScanCompletionListener(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity) {
        this.activity = renriLinSolvaRexEditActivity;
    }

    @Override
    public final void onScanCompleted(String string2, Uri uri) {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        renriLinSolvaRexEditActivity.selectedPath = string2;
        renriLinSolvaRexEditActivity.imageUri = uri;
        ProgressDialogHelper loadingHelper = renriLinSolvaRexEditActivity.loadingHelper;
        if (loadingHelper != null) {
            loadingHelper.dismissProgress();
        }
        // Finishing these earlier screens first keeps older copies of the share screen and lists
        // from staying under the new share screen in the back stack; each is skipped when its
        // field is null.
        Activity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
        if (readyToShareActivity != null) {
            readyToShareActivity.finish();
        }
        Activity myCreationActivity = RenriLinMyApplication.myCreationActivity;
        if (myCreationActivity != null) {
            myCreationActivity.finish();
        }
        Activity captionSeeAllActivity = RenriLinMyApplication.captionSeeAllActivity;
        if (captionSeeAllActivity != null) {
            captionSeeAllActivity.finish();
        }
        Intent intent = new Intent(renriLinSolvaRexEditActivity, RenriLinReadyToShareActivity.class);
        intent.putExtra("SAVE_MEDIA_TYPE", "HIGHLIGHT_OR_PROFILE_DP");
        intent.putExtra("PATH", renriLinSolvaRexEditActivity.selectedPath);
        // Objects.toString with a null default passes a real null rather than the text "null" when
        // the scan produced no URI.
        intent.putExtra("URI", Objects.toString(renriLinSolvaRexEditActivity.imageUri, null));
        intent.putExtra("PAGER_POSITION", 2);
        intent.putExtra("IS_FROM_PREVIEW", true);
        renriLinSolvaRexEditActivity.startActivity(intent);
        renriLinSolvaRexEditActivity.finish();
        Objects.toString(uri);
    }
}
