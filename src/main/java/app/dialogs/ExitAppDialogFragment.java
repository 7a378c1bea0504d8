/*
 * Shows a non-cancelable dialog offering Exit, Rate Us and Close. Exit finishes the host activity
 * together with the activities below it that share its affinity. Rate Us opens the rating flow
 * through AppUtils, ignores any exception from it, and then dismisses the dialog. Close only
 * dismisses. Each button first clears the trim flag on the application class.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.binding.ExitAppDialogBinding;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import ui.DialogBuilder;

public class ExitAppDialogFragment extends DialogFragment implements View.OnClickListener {

    public ExitAppDialogBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        DialogBuilder dialogBuilder1 = new DialogBuilder(context);
        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());

        @SuppressLint("InflateParams") final View view1 = inflater1.inflate(R.layout.bl_fragment_exit_app_dialog, null);
        dialogBuilder1.setView(view1);
        binding = ExitAppDialogBinding.bind(view1);

        binding.btnExit.setOnClickListener(this);
        binding.btnRateus.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        final Dialog dialog = dialogBuilder1.create();
        dialog.setCancelable(false);

        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Wraps the window to its content and dims the background at 0.9; this runs in
            // onStart, once the dialog exists.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnExit) {
            RenriLinMyApplication.isTrimEnabled = false;

            // There is no separate dismiss here, because the dialog goes away with the finishing
            // activity.
            requireActivity().finishAffinity();
        } else if (view == binding.btnRateus) {
            RenriLinMyApplication.isTrimEnabled = false;

            try {
                // Any exception from the rating call is swallowed, so the dialog still dismisses
                // below.
                AppUtils.rateApp(requireActivity());
            } catch (Exception ignored) {

            }

            // getDialog() is checked for null before dismissing, the same check that dismissDialog
            // makes in the other dialogs.
            if (getDialog() != null)
                getDialog().dismiss();
        } else if (view == binding.ivClose) {
            RenriLinMyApplication.isTrimEnabled = false;

            if (getDialog() != null)
                getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks back-press and outside-touch dismissal, so the dialog can only be closed through
        // its buttons.
        setCancelable(false);
    }
}
