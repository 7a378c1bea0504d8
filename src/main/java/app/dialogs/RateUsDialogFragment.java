/*
 * Builds a rate prompt dialog that cannot be cancelled. It inflates a layout, checks that each
 * expected child view exists, and wraps seven of those views in a binding object. The five star
 * images go, in order from one star to five, to an ImageSelectionAnimator, which is started at
 * once. The fragment listens for clicks on the close icon and the store button, and onClick tells
 * them apart by comparing against the binding fields. onStart then sizes the window to its content
 * and dims what lies behind it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.fragment.app.DialogFragment;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.binding.RateUsDialogBinding;
import app.ui.decor.ImageSelectionAnimator;
import ui.DialogBuilder;
import app.utils.AppUtils;

public class RateUsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned only in onCreateDialog. onClick reads its fields, so no click handling works until
     * the dialog has been created.
     */
    public RateUsDialogBinding rateUsBinding;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = requireContext();// get Context instance
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_fragment_rateus_dialog, null);
        dialogBuilder.setView(view);

        AppCompatButton btnRatePlayStore = findRequiredView(view, R.id.btnRatePlayStore);
        // The returned view is discarded here and in the other bare calls below. The call still
        // makes dialog creation fail, naming the resource, when the layout lacks that view.
        findRequiredView(view, R.id.clRating);
        findRequiredView(view, R.id.ctrate);
        findRequiredView(view, R.id.iv5StartArrow);
        ImageView ivClose = findRequiredView(view, R.id.ivClose);
        ImageView ivFiveStar = findRequiredView(view, R.id.ivFiveStar);
        ImageView ivFourStar = findRequiredView(view, R.id.ivFourStar);
        ImageView ivOneStar = findRequiredView(view, R.id.ivOneStar);
        findRequiredView(view, R.id.ivRate);
        ImageView ivThreeStar = findRequiredView(view, R.id.ivThreeStar);
        ImageView ivTwoStar = findRequiredView(view, R.id.ivTwoStar);
        findRequiredView(view, R.id.txt1);
        findRequiredView(view, R.id.txt2);
        RelativeLayout rootLayout = (RelativeLayout) view;
        rateUsBinding = new RateUsDialogBinding(btnRatePlayStore, ivClose, ivFiveStar, ivFourStar, ivOneStar, ivThreeStar, ivTwoStar);

        // The stars are added in rating order, one to five, so the animator sees them in that
        // sequence.
        ArrayList<ImageView> ivStarList = new ArrayList<>();
        ivStarList.add(rateUsBinding.ivOneStar);
        ivStarList.add(rateUsBinding.ivTwoStar);
        ivStarList.add(rateUsBinding.ivThreeStar);
        ivStarList.add(rateUsBinding.ivFourStar);
        ivStarList.add(rateUsBinding.ivFiveStar);

        ImageSelectionAnimator selectionAnimator = new ImageSelectionAnimator();
        selectionAnimator.imageViews = ivStarList;
        selectionAnimator.start();

        RenriLinMyApplication application = RenriLinMyApplication.instance;

        rateUsBinding.ivClose.setOnClickListener(this);
        rateUsBinding.btnRatePlayStore.setOnClickListener(this);

        Dialog alertDialog = dialogBuilder.create();
        // Back presses and outside taps do not close the dialog. Only the handlers in onClick
        // dismiss it.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies its own cancelable flag to the dialog it shows. Setting it here
        // keeps the dialog non-cancelable alongside the call in onCreateDialog.
        setCancelable(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not showing as a dialog, and the window
        // setup is then skipped.
        if (dialog != null) {
            // This inherits ViewGroup.LayoutParams.WRAP_CONTENT (-2), the same value
            // Window.setLayout expects for wrap content.
            int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            int height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            // Dim amount runs from 0, no dimming, to 1, fully dark. At 0.9 the content behind is
            // almost hidden.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public final void onClick(View view) {
        // View does not override equals, so this is an identity check against the bound views.
        if (view.equals(rateUsBinding.ivClose)) {
            // Only the close path clears this static application flag. The store button path
            // leaves it as it was.
            RenriLinMyApplication.isTrimEnabled = false;
            if (getDialog() != null) getDialog().dismiss();
        } else if (view.equals(rateUsBinding.btnRatePlayStore)) {
            // The dialog is dismissed before AppUtils.rateApp receives the host activity.
            if (getDialog() != null) getDialog().dismiss();
            AppUtils.rateApp(requireActivity());
        }
    }
}
