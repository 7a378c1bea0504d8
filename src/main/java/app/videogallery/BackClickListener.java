/*
 * Click handler that passes every click on the view it is attached to on to the held
 * VideoGallaryActivity's onBackPressed, so that view acts as a back button.
 */
package app.videogallery;

import android.view.View;

import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;

public final class BackClickListener implements View.OnClickListener {
    public final VideoGallaryActivity activity;

    public BackClickListener(VideoGallaryActivity videoGallaryActivity) {
        this.activity = videoGallaryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
