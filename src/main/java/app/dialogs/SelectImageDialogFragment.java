/*
 * Shows a dialog that cannot be cancelled, built from a layout with two buttons and a close icon,
 * and reads a button-number string from its "SELECTED_IMAGE_BUTTON" argument in onCreate.
 * onCreateDialog checks the required views, builds a ButtonsBinding from the three views and makes
 * the fragment their click listener. In onClick, each of the three clears
 * RenriLinMyApplication.isTrimEnabled. secondButton opens RenriLinGalleryMainActivity with the
 * parsed number, while imageView and firstButton call resumeTheme on the stored player activity
 * when one exists. Each handled click then dismisses the fragment.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.fragment.app.DialogFragment;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.binding.ButtonsBinding;
import ui.DialogBuilder;

public class SelectImageDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog. onClick compares the clicked view by identity against its imageView,
     * secondButton and firstButton fields.
     */
    public ButtonsBinding selectImageBinding;

    /**
     * Stays null when no arguments are set. Integer.parseInt in onClick needs a decimal integer
     * string here, or it throws NumberFormatException.
     */
    public String selectedImageButton;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();// get Context instance
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_fragment_select_one_image_dialog, null);
        dialogBuilder.setView(view);

        AppCompatButton btnDiscard = findRequiredView(view, R.id.btnDiscard);
        AppCompatButton btnGallery = findRequiredView(view, R.id.btnGallery);
        ImageView ivClose = findRequiredView(view, R.id.ivClose);
        // These results are discarded. The calls only make creation fail, naming the resource, if
        // the layout lacks these views.
        findRequiredView(view, R.id.rlMainView);
        findRequiredView(view, R.id.tvSubTitle);
        findRequiredView(view, R.id.tvTitle);
        RelativeLayout rootLayout = (RelativeLayout) view;
        selectImageBinding = new ButtonsBinding(btnDiscard, btnGallery, ivClose);

        // All three views share this fragment as their listener, so onClick must separate them.
        selectImageBinding.imageView.setOnClickListener(this);
        selectImageBinding.secondButton.setOnClickListener(this);
        selectImageBinding.firstButton.setOnClickListener(this);
        Dialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;
    }

    // Looks up a child view and fails with its resource name when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        View found = h0_2.r(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        BaseBundle bundle = getArguments();
        // Without an arguments bundle, selectedImageButton keeps its null default.
        if (bundle != null) {
            selectedImageButton = bundle.getString("SELECTED_IMAGE_BUTTON");
        }
    }

    /**
     * Same window setup as the other dialogs: wrap-content size and 0.9 dim, skipped when there is
     * no dialog.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            int height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public final void onClick(View v) {
        // Plain reference comparison: only the exact bound view objects match.
        if (v == selectImageBinding.imageView) {
            RenriLinMyApplication.isTrimEnabled = false;
            RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            // The static reference may be null, and then this branch only clears the flag before
            // dismissing.
            if (unityPlayerActivity != null) {
                unityPlayerActivity.resumeTheme();
            }
        } else if (v == selectImageBinding.secondButton) {
            RenriLinMyApplication.isTrimEnabled = false;
            Intent intent = new Intent(requireActivity(), RenriLinGalleryMainActivity.class);
            // For an argument of "3", the gallery receives BUTTON_NO as the int 3.
            intent.putExtra("BUTTON_NO", Integer.parseInt(selectedImageButton));
            intent.putExtra("GALLERY_VIDEO_TAB_SHOW", true);
            intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
            startActivity(intent);
        } else if (v == selectImageBinding.firstButton) {
            RenriLinMyApplication.isTrimEnabled = false;
            RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
            if (unityPlayerActivity != null) {
                unityPlayerActivity.resumeTheme();
            }
        } else {
            // A click from any other view returns early, so the shared dismiss below is skipped.
            return;
        }
        // Reached by all three handled branches, including after startActivity, so the dialog
        // closes as the gallery opens.
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No fragment view is created. All visible content comes from the Dialog built in
        // onCreateDialog.
        return null;
    }
}
