package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renrilin.RenriLinMyApplication;

import app.utils.PrefsManager;

/**
 * When remote config has been fetched: keeps the caption/hashtag data url and version it names (preference
 * "CAPTION_HASHTAG_DATA_URL", {@link RenriLinMyApplication#solvaRexVersion}), then tells the callback, if any.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public static final String KEY_CAPTION_HASHTAG_URL = "remote_caption_hashtag_data_url";
    public static final String KEY_CAPTION_HASHTAG_VERSION = "remote_caption_hashtag_version";

    public final RenriLinMyApplication app;
    public final InitCallback callback;

    public RemoteConfigCompleteListener(RenriLinMyApplication app, InitCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        String url = app.getRemoteConfigValue(KEY_CAPTION_HASHTAG_URL);
        if (!url.isEmpty()) {
            PrefsManager.getInstance(app).putString("CAPTION_HASHTAG_DATA_URL", url);
        }
        String version = app.getRemoteConfigValue(KEY_CAPTION_HASHTAG_VERSION);
        if (!version.isEmpty()) {
            try {
                RenriLinMyApplication.solvaRexVersion = Integer.parseInt(version.trim());
            } catch (NumberFormatException ignored) {
                // a version that is not a number is left out
            }
        }
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
