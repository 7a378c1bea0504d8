/*
 * Updates StoryHomeFragment's rating card whenever its rating bar changes, choosing one of three
 * states from the rating value. A partial rating asks for written feedback, a full five thanks the
 * user, and any other value, such as zero, hides the extra parts. It reads the host's binding and
 * context, so it only works after the host has attached and created its view.
 */
package app.explore;

import android.view.View;
import android.widget.RatingBar;

import app.binding.RatingViewBinding;
import app.utils.AppUtils;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    /**
     * Fragment whose binding and context are read on each callback.
     */
    public final StoryHomeFragment host;

    public RatingChangeListener2(StoryHomeFragment StoryHomeFragment) {
        this.host = StoryHomeFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Strictly between 0 and 5, for example 3.5: the button gets the submit label, and both
        // the feedback area and the message are shown, while the keyboard is left as it is.
        if (rating > 0 && rating < 5) {
            ((RatingViewBinding) host.binding.rangeEndBackground).btnRate.setText(host.context.getResources().getString(R.string.rate_us_on_submit));
            ((RatingViewBinding) host.binding.rangeEndBackground).feedbackLayout.setVisibility(View.VISIBLE);
            ((RatingViewBinding) host.binding.rangeEndBackground).ratingMessage.setVisibility(View.VISIBLE);
            ((RatingViewBinding) host.binding.rangeEndBackground).ratingMessage.setText(host.context.getResources().getString(R.string.please_share));
        } else {
            // Exactly 5 switches the button to the store label and shows the thanks message; 0
            // falls through to the last branch, which hides both the feedback area and the
            // message.
            if (rating == 5) {
                ((RatingViewBinding) host.binding.rangeEndBackground).btnRate.setText(host.context.getResources().getString(R.string.rate_us_on_play_store));
                ((RatingViewBinding) host.binding.rangeEndBackground).feedbackLayout.setVisibility(View.GONE);
                ((RatingViewBinding) host.binding.rangeEndBackground).ratingMessage.setVisibility(View.VISIBLE);
                ((RatingViewBinding) host.binding.rangeEndBackground).ratingMessage.setText(host.context.getResources().getString(R.string.thanks));
            } else {
                ((RatingViewBinding) host.binding.rangeEndBackground).btnRate.setText(host.context.getResources().getString(R.string.rate_us_on_play_store));
                ((RatingViewBinding) host.binding.rangeEndBackground).feedbackLayout.setVisibility(View.GONE);
                ((RatingViewBinding) host.binding.rangeEndBackground).ratingMessage.setVisibility(View.GONE);
            }
            // Runs for both non-partial cases, where the feedback input is hidden.
            AppUtils.hideKeyboard(host.requireActivity(), ((RatingViewBinding) host.binding.rangeEndBackground).btnRate);
        }
    }
}
