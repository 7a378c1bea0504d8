/*
 * Routes a view click to the owning activity's back handling, so the button behaves like the
 * system back key.
 */
package app.gallery.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    
    public final ImageSelectionActivity activity;

    public BackClickListener (ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View view) {
        this.activity.onBackPressed ();
    }

}
