/*
 * Shows a non-cancelable dialog with a title and subtitle and three actions: Close, Save and
 * Discard. The texts travel as fragment arguments set by newInstance and read in onCreate, before
 * onCreateDialog puts them into the text views. Save and Discard are passed to the optional
 * Callback2 field that the caller sets, while Close resumes the theme on the shared Unity
 * activity. Each action clears the trim flag on the application class, and each click ends by
 * dismissing the dialog.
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

import app.binding.DiscardDialogBinding;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import ui.DialogBuilder;

public class DiscardDialogFragment extends DialogFragment implements View.OnClickListener {

    public DiscardDialogBinding binding;
    public String title;
    public String subTitle;
    /**
     * Assigned by the caller after construction; when it is null, Save and Discard only clear the
     * flag and dismiss.
     */
    public Callback2 callback = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        DialogBuilder dialogBuilder1 = new DialogBuilder(context);
        LayoutInflater inflater1 = LayoutInflater.from(requireActivity());
        @SuppressLint("InflateParams") final View view1 = inflater1.inflate(R.layout.bl_fragment_discard_dialog, null);
        dialogBuilder1.setView(view1);

        binding = DiscardDialogBinding.bind(view1);
        // title and subTitle were filled in onCreate, which runs before onCreateDialog; without
        // arguments they stay null.
        binding.tvTitle.setText(title);
        binding.tvSubTitle.setText(subTitle);

        binding.ivClose.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnDiscard.setOnClickListener(this);

        final Dialog dialog = dialogBuilder1.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public void dismissDialog() {
        final Dialog dialog = getDialog();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);

        Bundle args = getArguments();
        if (args != null) {
            this.title = args.getString("title");
            // The keys must match the ones newInstance writes: "title" in lower case and
            // "SUB_TITLE" in upper case.
            this.subTitle = args.getString("SUB_TITLE");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Receives the user's choice: onSave for Save, or for a click on any other view; onDiscard for
     * Discard.
     */
    public interface Callback2 {
        void onSave();

        void onDiscard();
    }

    /**
     * Puts both texts in the arguments Bundle so that onCreate reads them back.
     */
    public static DiscardDialogFragment newInstance(String title, String subTitle) {
        DiscardDialogFragment frag = new DiscardDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("SUB_TITLE", subTitle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.ivClose) {
            RenriLinMyApplication.isTrimEnabled = false;

            // The Unity activity is held in a static field that can be null, so resuming the theme
            // is skipped when it is absent.
            if (RenriLinMyApplication.unityPlayerActivity != null) {
                RenriLinMyApplication.unityPlayerActivity.resumeTheme();
            }
        } else if (view == binding.btnSave) {
            RenriLinMyApplication.isTrimEnabled = false;

            if (this.callback != null) {
                callback.onSave();
            }
        } else if (view == binding.btnDiscard) {
            RenriLinMyApplication.isTrimEnabled = false;

            if (this.callback != null) {
                callback.onDiscard();
            }
        } else {
            RenriLinMyApplication.isTrimEnabled = false;

            if (this.callback != null) {
                callback.onSave();
            }
        }

        // Reached on every branch, so every click closes the dialog.
        dismissDialog();
    }
}
