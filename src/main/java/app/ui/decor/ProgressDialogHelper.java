/*
 * Builds one modal progress dialog from a custom layout with a transparent window, and shows or
 * hides it on request. The dialog ignores back presses and outside touches, so it stays up until
 * dismissProgress is called. Both calls check isShowing, so repeating either one does nothing.
 */
package app.ui.decor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class ProgressDialogHelper
{
    public final AlertDialog dialog;

    public ProgressDialogHelper(final Context context)
    {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.myDialog);

        @SuppressLint("InflateParams") final View dialogContentView = LayoutInflater.from(context)
                .inflate(R.layout.bl_custom_progress_view, null);

        builder.setView(dialogContentView);

        dialog = builder.create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // With the window background transparent, only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showProgress()
    {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void dismissProgress()
    {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
