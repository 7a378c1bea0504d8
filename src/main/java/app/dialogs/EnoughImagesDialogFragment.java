/*
 * Shows a non-cancelable dialog with three actions: add more media, continue, or close. The
 * "SELECTED_IMAGE_BUTTON" argument read in onCreate is parsed as an int and passed to the gallery
 * activity as "BUTTON_NO" when the user adds more. Continue sends a "continueDialog" message to
 * the Unity "SpawnManager" object, and Close resumes the theme on the shared Unity activity. Each
 * handled click clears the trim flag on the application class and dismisses the dialog.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.binding.EnoughImagesDialogBinding;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import ui.DialogBuilder;

public class EnoughImagesDialogFragment extends DialogFragment implements View.OnClickListener {

    public EnoughImagesDialogBinding binding;
    /**
     * Must hold a decimal integer string when Add More is clicked, because Integer.parseInt throws
     * on null or non-numeric text.
     */
    public String selectedButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        DialogBuilder builder = new DialogBuilder(context);
        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View view1 = inflater1.inflate(R.layout.bl_fragment_enough_image_not_select_dialog, null);
        binding = EnoughImagesDialogBinding.bind(view1);

        builder.setView(view1);
        binding.btnAddMore.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        final Dialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, selectedButton stays null.
            this.selectedButton = args.getString("SELECTED_IMAGE_BUTTON");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Wraps the window to its content and dims the background at 0.9.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnAddMore) {
            RenriLinMyApplication.isTrimEnabled = false;

            Intent intent = new Intent(requireActivity(), RenriLinGalleryMainActivity.class);
            // Besides the button number, the gallery is told to show its video tab and to send its
            // result to Unity.
            intent.putExtra("BUTTON_NO", Integer.parseInt(this.selectedButton));
            intent.putExtra("GALLERY_VIDEO_TAB_SHOW", true);
            intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
            startActivity(intent);
        } else if (view == binding.btnContinue) {
            RenriLinMyApplication.isTrimEnabled = false;

            // The empty string is the message argument; only the method name carries meaning here.
            UnityPlayer.UnitySendMessage("SpawnManager", "continueDialog", "");
        } else if (view == binding.ivClose) {
            RenriLinMyApplication.isTrimEnabled = false;

            // Skipped when the static Unity activity field is null.
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.resumeTheme();
            }
        } else {
            // Returns before dismiss, so a click from any other view leaves the dialog open.
            return;
        }

        dismiss();
    }
}
