/*
 * Binds an included rating card: bind takes the card's root, checks that each star, the rating
 * bar, the rate button, the message and the feedback views exist below it, and returns them with
 * the root as one object. Because lookups start at the given view, any screen that includes the
 * card can bind it, and ReadyToShareBinding does so after finding its ratingView child.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the in-page rating card (ratingView of bl_fragment_story_home / bl_fragment_post_home). */
public final class RatingViewBinding {
    public final LinearLayout ratingCard;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;
    public final RatingBar ratingBar;
    public final AppCompatButton btnRate;
    public final TextView ratingMessage;
    public final LinearLayout feedbackLayout;
    public final EditText edtSub;

    public RatingViewBinding(LinearLayout ratingCard, ImageView starOne, ImageView starTwo, ImageView starThree, ImageView starFour, ImageView starFive, RatingBar ratingBar, AppCompatButton btnRate, TextView ratingMessage, LinearLayout feedbackLayout, EditText edtSub) {
        this.ratingCard = ratingCard;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.ratingBar = ratingBar;
        this.btnRate = btnRate;
        this.ratingMessage = ratingMessage;
        this.feedbackLayout = feedbackLayout;
        this.edtSub = edtSub;
    }

    /**
     * Ten lookups run in field order, each failing fast with the missing ID's name, and only after
     * all succeed is the root cast to LinearLayout. Passing a page root that contains the card
     * would still satisfy the lookups, since findViewById searches the whole subtree, but the cast
     * then fails unless that page root is itself a LinearLayout.
     */
    public static RatingViewBinding bind(View view) {
        ImageView starOne = find(view, R.id.starOne);
        ImageView starTwo = find(view, R.id.starTwo);
        ImageView starThree = find(view, R.id.starThree);
        ImageView starFour = find(view, R.id.starFour);
        ImageView starFive = find(view, R.id.starFive);
        RatingBar ratingBar = find(view, R.id.ratingBar);
        AppCompatButton btnRate = find(view, R.id.btnRate);
        TextView ratingMessage = find(view, R.id.ratingMessage);
        LinearLayout feedbackLayout = find(view, R.id.feedbackLayout);
        EditText edtSub = find(view, R.id.edtSub);
        return new RatingViewBinding((LinearLayout) view, starOne, starTwo, starThree, starFour, starFive, ratingBar, btnRate, ratingMessage, feedbackLayout, edtSub);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
