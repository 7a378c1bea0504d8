/*
 * Single click handler whose action depends on `kind`. Kind 0 expands a `HashtagAdapter` to all of
 * its tags; any other value calls `loadPolicy` with the policy URL on a
 * `RenriLinPrivacyPolicyActivity`. `target` must be of the type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.solvarex.ui;

import android.view.View;

import com.renrilin.mainactivities.RenriLinPrivacyPolicyActivity;

public final class MoreClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MoreClickListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind)
        {
            case 0:
            {
                // Remove the "view more" indicator
                HashtagAdapter object = (HashtagAdapter) target;
                // Drops the tag that was drawn as the "more" row, so the sublist added next starts
                // with that same tag as a normal row: with 12 tags, size goes 8 to 7 and indices 7
                // to 11 are appended.
                object.visibleHashtags.remove(object.visibleHashtags.size() - 1);
                final int curSize = object.visibleHashtags.size();
                object.visibleHashtags.addAll(object.hashtags.subList(curSize, object.hashtags.size()));
                // The removal is reported before the insertion, both at index `curSize`, so
                // RecyclerView swaps the one "more" row for the 5 new rows in the example above.
                object.notifyItemRemoved(curSize);
                object.notifyItemRangeInserted(curSize, object.hashtags.size() - curSize);
            }
            break;
            default:
            {
                RenriLinPrivacyPolicyActivity object = (RenriLinPrivacyPolicyActivity) target;
                object.loadPolicy(object.policyUrl);
            }
            break;
        }

    }
}
