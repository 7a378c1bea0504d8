/*
 * Dialog button handler that joins the URIs of all pending items into one string, separated by the
 * application's path separator, and passes it to an image cropper loader. With no pending items it
 * shows a toast instead. The dialog is closed in both cases.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Toast;

import app.crop.ImageCropper;
import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class SelectionDoneListener implements View.OnClickListener {
    public final ImageSelectFragment host;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        if (RenriLinMyApplication.pendingItems.size() > 0) {
            String imgPathSeq = "";
            // The first URI starts the string and each later one is prefixed with the separator,
            // so three items give "a<sep>b<sep>c" with no leading separator.
            for (int i = 0; i < RenriLinMyApplication.pendingItems.size(); i++) {
                if (i == 0) {
                    imgPathSeq = RenriLinMyApplication.pendingItems.get(i).uri.toString();
                } else {
                    imgPathSeq = imgPathSeq + RenriLinMyApplication.pathSeparator + RenriLinMyApplication.pendingItems.get(i).uri;
                }
            }
            ImageCropper imagecropper = new ImageCropper();
            imagecropper.loadSelection(this.host.context, imgPathSeq);
        } else {
            Toast.makeText(this.host.context, this.host.getString(R.string.please_select_image), Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }

    public SelectionDoneListener(ImageSelectFragment host, androidx.appcompat.app.AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
