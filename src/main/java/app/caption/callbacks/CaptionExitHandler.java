/*
 * Handles the two answers of the discard dialog shown when leaving the caption editor. Saving
 * delegates to the activity's saveCaption, then clears the app-wide foreground flag and resets the
 * selected tab position. Discarding clears the pending item cache and resets the player activity's
 * selected index. It then picks the next screen from app-wide flags: the caption and hashtag list
 * when the foreground flag is set, no new screen when the premium flag is set (which it clears),
 * and otherwise the home screen. The editor is finished on every discard branch.
 */
package app.caption.callbacks;

import android.content.Intent;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

import app.clicks.ItemCache;
import app.dialogs.DiscardDialogFragment;

public final class CaptionExitHandler
        implements DiscardDialogFragment.Callback2 {
    public final RenriLinSolvaRexEditActivity activity;

    public CaptionExitHandler(RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity) {
        this.activity = renriLinSolvaRexEditActivity;
    }

    @Override
    public final void onSave() {
        RenriLinSolvaRexEditActivity renriLinSolvaRexEditActivity = this.activity;
        int n10 = RenriLinSolvaRexEditActivity.ZERO;
        renriLinSolvaRexEditActivity.saveCaption();
        RenriLinMyApplication.isAppInForeground = false;
        // -1 stands for no selected tab until TabPositionTracker writes a real position on the
        // next selection.
        RenriLinMyApplication.selectedTabPosition = -1;
    }

    @Override
    public final void onDiscard() {
        ItemCache itemCache = ItemCache.getInstance();
        itemCache.pendingItems.clear();
        RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
        if (unityPlayerActivity != null) {
            unityPlayerActivity.selectedIndex = -1;
        }
        if (RenriLinMyApplication.isAppInForeground) {
            Intent intent = new Intent(this.activity, RenriLinCaptionAndHashtagSeeAllActivity.class);
            intent.putExtra("isFromUnity", true);
            this.activity.startActivity(intent);
            this.activity.finish();
            // The flag is cleared after use, so a later discard takes the other branch.
            RenriLinMyApplication.isAppInForeground = false;
        } else {
            if (RenriLinMyApplication.isPremiumUser) {
                RenriLinMyApplication.isPremiumUser = false;
            } else {
                Intent intent = new Intent(this.activity, RenriLinHomeActivity.class);
                this.activity.startActivity(intent);
            }
            this.activity.finish();
        }
    }
}
