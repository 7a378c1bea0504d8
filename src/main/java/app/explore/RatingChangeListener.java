/*
 * Adjusts PostHomeFragment's rating card as the star score changes. A partial score asks for
 * written feedback, a full score thanks the user, and any other score resets the card. Every
 * change goes through the fragment's bindings and context held here.
 */
package app.explore;

import android.view.View;
import android.widget.RatingBar;

import app.utils.AppUtils;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class RatingChangeListener
        implements RatingBar.OnRatingBarChangeListener {
    public final PostHomeFragment fragment;

    public RatingChangeListener(PostHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(
            RatingBar ratingBar,
            float score,
            boolean fromUser
    ) {
        PostHomeFragment fragment = this.fragment;
        // Scores strictly between 0 and 5, for example 3.5, show the feedback layout, the "please
        // share" message and the submit label.
        if (score > 0.0f && score < 5.0f) {
            fragment.binding.ratingView.btnRate.setText(fragment.context.getResources().getString(R.string.rate_us_on_submit));
            fragment.binding.ratingView.feedbackLayout.setVisibility(View.VISIBLE);
            fragment.binding.ratingView.ratingMessage.setVisibility(View.VISIBLE);
            fragment.binding.ratingView.ratingMessage.setText(fragment.context.getResources().getString(R.string.please_share));

        } else {
            // Only exactly 5.0 counts as full; 0 falls through to the reset branch.
            if (score == 5.0f) {
                fragment.binding.ratingView.btnRate.setText(fragment.context.getResources().getString(R.string.rate_us_on_play_store));
                fragment.binding.ratingView.feedbackLayout.setVisibility(View.GONE);
                fragment.binding.ratingView.ratingMessage.setVisibility(View.VISIBLE);
                fragment.binding.ratingView.ratingMessage.setText(fragment.context.getResources().getString(R.string.thanks));

            } else {
                fragment.binding.ratingView.btnRate.setText(fragment.context.getResources().getString(R.string.rate_us_on_play_store));
                fragment.binding.ratingView.feedbackLayout.setVisibility(View.GONE);
                fragment.binding.ratingView.ratingMessage.setVisibility(View.GONE);
            }
            // Hides the keyboard in both branches that hide the feedback layout; the partial
            // branch leaves the keyboard as it is.
            AppUtils.hideKeyboard(fragment.requireActivity(), fragment.binding.ratingView.btnRate);
        }
    }
}
