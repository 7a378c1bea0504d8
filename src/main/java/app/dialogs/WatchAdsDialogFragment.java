/*
 * Shows a dialog that cannot be cancelled, whose bound progress view is animated from its current
 * value up to 100 over five seconds. A ProgressUpdateListener, given the progress and subtitle
 * views, is called on each animation frame. A DismissAnimatorListener holding the dialog is
 * attached as an Animator listener. Clicks on the binding's icon or title clear
 * RenriLinMyApplication.isTrimEnabled, strip the animator's listeners and dismiss the fragment.
 * The dialog and animator are kept in fields so onClick can reach them after onCreateDialog
 * returns.
 */
package app.dialogs;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renrilin.RenriLinMyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.animation.DismissAnimatorListener;
import app.animation.ProgressUpdateListener;
import app.binding.ProgressItemBinding;
import ui.DialogBuilder;

public class WatchAdsDialogFragment extends DialogFragment implements View.OnClickListener {

    public ProgressItemBinding watchAdsBinding;
    public AlertDialog alertDialog;
    /**
     * Created and started in onCreateDialog. onClick uses it, so the dialog must exist before any
     * click.
     */
    public ObjectAnimator progressAnimator;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();// get Activity instance
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.bl_watermark_dialog, null);
        dialogBuilder.setView(view);
        // Initialize dialog view and set click listener
        findRequiredView(view, R.id.const_watchVideo_rwm);
        findRequiredView(view, R.id.description_rwm);
        findRequiredView(view, R.id.img_watch_ads_rwm);
        ImageView ivClose = findRequiredView(view, R.id.ivClose);
        ProgressBar progressBar = findRequiredView(view, R.id.progress_bar_rwm);
        findRequiredView(view, R.id.title_rwm);
        TextView txtNoThanks = findRequiredView(view, R.id.txt_no_thanks_rwm);
        findRequiredView(view, R.id.txtWatchAdsDesc_rwm);
        TextView txtWatchAds = findRequiredView(view, R.id.txtWatchAds_rwm);
        RelativeLayout rootLayout = (RelativeLayout) view;
        watchAdsBinding = new ProgressItemBinding(ivClose, progressBar, txtNoThanks, txtWatchAds);

        alertDialog = dialogBuilder.create();

        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // ofInt drives the "progress" property through its setter on each frame. From a start of
        // 0, it reaches 100 in equal steps.
        progressAnimator = ObjectAnimator.ofInt(watchAdsBinding.progress, "progress", watchAdsBinding.progress.getProgress(), 100);
        progressAnimator.setDuration(5000); // 5 seconds
        // With a linear interpolator, progress tracks elapsed time: after 2500 ms of 5000 the
        // value is 50.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(getContext(), watchAdsBinding.progress, watchAdsBinding.subtitle));


        progressAnimator.start();
        // Added after start(), so this listener misses onAnimationStart but still gets the end and
        // cancel callbacks.
        progressAnimator.addListener(new DismissAnimatorListener(alertDialog));
        watchAdsBinding.icon.setOnClickListener(this);

        watchAdsBinding.title.setOnClickListener(this);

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
        // The fragment-level flag is what DialogFragment applies to its dialog, matching the
        // setCancelable call in onCreateDialog.
        setCancelable(false);

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("title");
            bundle.getString("SUB_TITLE");
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the window calls are
        // then skipped.
        if (dialog != null) {
            int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            int height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

            // A dim of 0.9 on the 0 to 1 scale leaves the screen behind nearly dark.
            dialog.getWindow().setDimAmount(0.9f);
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public final void onClick(View v) {
        // Both views lead to the same exit, and clicks from any other view are ignored.
        if (v == watchAdsBinding.icon || v == watchAdsBinding.title) {
            RenriLinMyApplication.isTrimEnabled = false;
            // Clears the Animator listeners, including the DismissAnimatorListener, so the
            // animation's end no longer reaches it. The update listener is kept separately by
            // ValueAnimator and is not removed, and the animation is not cancelled here.
            progressAnimator.removeAllListeners();
            dismiss();
        }
    }

}
