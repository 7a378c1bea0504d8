/*
 * Handles the add button of the video trim screen. If the application holds no home activity, it
 * relaunches the home screen on a cleared task and closes. Otherwise, on the first tap it posts
 * the chosen video with its trimmed start and end over EventBus and closes, and on later taps it
 * only shows a toast. The application's isAdEnabled field serves as the flag that allows one
 * video.
 */
package app.videotrim;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.videotrim.activity.RenriLinVideoTrimActivity;

import app.video.VideoEntry;
import org.greenrobot.eventbus.EventBus;

public final class AddVideoClickListener implements View.OnClickListener {
    public final RenriLinVideoTrimActivity activity;

    public AddVideoClickListener(RenriLinVideoTrimActivity renriLinVideoTrimActivity) {
        this.activity = renriLinVideoTrimActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // If starting the home screen throws, the code falls through to the add logic below.
            if (RenriLinMyApplication.homeActivity == null) {

                try {
                    Intent intent1 = new Intent(activity.getApplicationContext(), RenriLinHomeActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent1);
                    activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!RenriLinMyApplication.instance.isAdEnabled) {
                activity.progressDialog.show();
                // The flag is set before posting, so later taps are refused until other code
                // clears it.
                RenriLinMyApplication.instance.isAdEnabled = true;
                // hand the picked video and its kept range to the gallery (RenriLinGalleryMainActivity.onVideoSelectEvent)
                VideoEntry entry = new VideoEntry();
                // Values are stored under these field names: name holds the path, path holds the
                // uri, position holds the trim start and count holds the trim end.
                entry.name = RenriLinVideoTrimActivity.selectedVideoPath;
                entry.path = RenriLinVideoTrimActivity.selectedVideoUri;
                entry.position = activity.trimmer.startPosition;
                entry.count = activity.trimmer.endPosition;
                EventBus.getDefault().post(entry);
                activity.progressDialog.dismiss();
                activity.finish();
            } else {
                Toast.makeText(activity, "You Cannot Add More Than 1 Video. If You Want To Replace Video Then Remove First Video.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
