/*
 * When run, hides the view with id customBannerBottom in the given activity, so it must run on the
 * main thread. It does nothing when the current layout has no such view.
 */
package app.ui.events;

import android.app.Activity;
import android.view.View;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Hides the screen's bottom banner (the customBannerBottom view) on the main thread. */
public final class HideAdBannerRunnable implements Runnable {
    public final Activity activity;

    public HideAdBannerRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View banner = activity.findViewById(R.id.customBannerBottom);
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }
}
