/*
 * Click handler for a dialog option that opens the crop screen for one image. It passes the image
 * path, the host fragment's output width and height as a two-element array, and the host's
 * sequence string. It then starts that screen and closes the dialog.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.renrilin.partical.foldergallery.activity.SampleCropActivity;

public final class CropClickListener implements View.OnClickListener {
    public final ImageSelectFragment host;
    public final String path;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        String path = this.path;
        Intent intent = new Intent(host.context, SampleCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("hw", new int[]{this.host.outputWidth, this.host.outputHeight});
        intent.putExtra("seq", this.host.sequence);
        host.startActivity(intent);
        this.dialog.dismiss();
    }

    public CropClickListener(ImageSelectFragment host, String path, androidx.appcompat.app.AlertDialog dialog) {
        this.host = host;
        this.path = path;
        this.dialog = dialog;
    }
}
