/*
 * Asks the user whether to save the current Unity creation as an image or a video. Each tap clears
 * the application's trim flag. A save button sends the matching message to Unity's "SpawnManager"
 * object, while close resumes the theme on the player activity. Every choice then dismisses the
 * dialog, which cannot be cancelled by back or outside touches.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.unity3d.player.UnityPlayer;

import ui.DialogBuilder;

public class SingleViewSaveOptionDialog extends DialogFragment implements View.OnClickListener {

    public View btnSaveImage;
    public View btnSaveVideo;
    public View ivClose;

    public static SingleViewSaveOptionDialog newInstance() {
        SingleViewSaveOptionDialog dialog = new SingleViewSaveOptionDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext());
        // Inflated with a null parent because the dialog has none yet, so layout params on the
        // layout's root are ignored.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_fragment_single_view_save_option_dialog, null);
        builder.setView(view);
        btnSaveImage = view.findViewById(R.id.btnSaveImage);
        btnSaveVideo = view.findViewById(R.id.btnSaveVideo);
        ivClose = view.findViewById(R.id.ivClose);
        btnSaveImage.setOnClickListener(this);
        btnSaveVideo.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        final Dialog dialog = builder.create();
        // DialogFragment copies its own cancelable flag to the dialog, so the setCancelable(false)
        // in onCreate is what keeps this off.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the window exists, to dim the screen behind to 90% and size
            // the window to its content.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        // Cleared before the branch, so it is reset for save and close alike.
        RenriLinMyApplication.isTrimEnabled = false;
        if (view == btnSaveImage) {
            UnityPlayer.UnitySendMessage("SpawnManager", "saveAsImage", "");
        } else if (view == btnSaveVideo) {
            UnityPlayer.UnitySendMessage("SpawnManager", "saveAsVideo", "");
        } else if (RenriLinMyApplication.unityPlayerActivity != null) {
            RenriLinMyApplication.unityPlayerActivity.resumeTheme();
        }
        dismiss();
    }
}
