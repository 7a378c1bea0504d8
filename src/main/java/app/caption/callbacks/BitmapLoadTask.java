/*
 * Decodes an image file into the edit activity's shared bitmap field on the thread that runs this
 * task, then hands control back through the given handler. When the caption text is non-empty, the
 * decoded bitmap is first rotated by its EXIF orientation and then resized to the activity's
 * screen width and height. With empty text the raw decode is kept. After a successful decode or a
 * caught IOException, an ImageSetupTask carrying the preview flag is posted.
 */
package app.caption.callbacks;

import android.graphics.BitmapFactory;
import android.os.Handler;

import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;

import java.io.IOException;
import java.util.Objects;

import app.utils.BitmapRotator;

public final class BitmapLoadTask
        implements Runnable {
    public final RenriLinSolvaRexEditActivity activity;
    public final String imagePath;
    public final String text;
    public final Handler handler;
    public final boolean openPreview;

    public BitmapLoadTask(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity, String string2, String string3, Handler handler, boolean bl2) {
        this.activity = renriLinSolvaRexEditActivity;
        this.imagePath = string2;
        this.text = string3;
        this.handler = handler;
        this.openPreview = bl2;
    }

    @Override
    public final void run() {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        String string2 = this.imagePath;
        String string3 = this.text;
        Handler handler = this.handler;
        boolean bl2 = this.openPreview;
        int n10 = RenriLinSolvaRexEditActivity.ZERO;
        Objects.requireNonNull(renriLinSolvaRexEditActivity);
        // Each intermediate result is also written to activity.bitmap. If resizing throws, the
        // field keeps the rotated bitmap; if rotation throws, it keeps the raw decode.
        try {
            // With text present the decoded image is rotated and then scaled to the screen size.
            renriLinSolvaRexEditActivity.bitmap = string3.isEmpty()
                    ? BitmapFactory.decodeFile(string2)
                    : BitmapRotator.resize(
                            renriLinSolvaRexEditActivity.bitmap = BitmapRotator.rotateFromExif(
                                    renriLinSolvaRexEditActivity.bitmap = BitmapFactory.decodeFile(string2), string2),
                            renriLinSolvaRexEditActivity.screenWidth, renriLinSolvaRexEditActivity.screenHeight);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // The handler decides which thread applies the bitmap to the views. Posting still happens
        // after a caught IOException, leaving whichever bitmap was assigned last.
        handler.post(new ImageSetupTask(renriLinSolvaRexEditActivity, bl2));
    }
}
