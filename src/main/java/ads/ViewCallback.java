package ads;

import android.view.View;

/** Follows an ad view: ready to fill, and the host's pause and resume. */
public interface ViewCallback {
    void onViewReady(View view);

    void onPause();

    void onResume();
}
