/*
 * Serves as one shared callback object for several unrelated listener interfaces. Each interface
 * method casts the stored target to the type that method needs, so an instance works only for the
 * interface its target fits, and a mismatched target fails with a ClassCastException. The kind
 * value is read only when configuring tabs. Both fields are final and set once in the constructor,
 * so nothing changes between calls.
 */
package gallery;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.TabItemBinding;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.network.ThemeSoundDownloader;
import com.downloader.Progress;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.database.core.g0_2;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import crash.NativeComponent;
import crash.NativeComponentProxy;
import deferred.DeferredValue;
import deferred.ValueProvider;
import download.DownloadProgressListener;
import model.VideoEntry;
import app.music2.MusicMainFragment;
import runner.ListenerRunnable;
import app.storage.StorageHelper;
import util.IntentHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class GalleryCallback implements TabLayoutMediator.TabConfigurationStrategy, DownloadProgressListener,
        DeferredValue.Handler, OnCompleteListener, OnFailureListener {
    /**
     * Selects the tab labeling branch in onConfigureTab; the other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public GalleryCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // download.DownloadProgressListener
    public final void onDownloadProgress(Progress progress) {
        ThemeSoundDownloader themeSoundDownloader = (ThemeSoundDownloader) this.target;
        int i = themeSoundDownloader.state;
        // Percent downloaded, multiplying before dividing so whole-number division keeps
        // precision, e.g. 50 of 200 bytes gives 5000 / 200 = 25; a totalBytes of zero throws
        // ArithmeticException.
        long j = (progress.currentBytes * 100) / progress.totalBytes;
        // The percentage is then divided by the downloader's state, e.g. 25 / 5 = 5; a state of
        // zero also throws ArithmeticException.
        long j2 = j / i;
        if (RenriLinMyApplication.unityPlayerActivity != null) {
            themeSoundDownloader.themeInfo.getThemeBundleName();
        }
        if (RenriLinMyApplication.settingActivity != null) {
            themeSoundDownloader.themeInfo.getThemeBundleName();
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // kind 0 labels video folder tabs, any other kind labels music tabs
        switch (this.kind) {
            case 0:
                VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) this.target;
                // Each folders entry's text form must be a decimal folder key, or Integer.parseInt
                // throws NumberFormatException.
                String obj = videoGalleryFragment.folders.get(i).toString();
                int parseInt = Integer.parseInt(obj);
                // The label is the folderName of the first VideoEntry stored under that key, so
                // the folder's list must exist and be non-empty.
                String str = ((VideoEntry) ((List) StorageHelper.textMap.get(Integer.valueOf(parseInt))).get(0)).folderName;
                // Inflated with attachToRoot false so the view is not added to the container and
                // can become the tab's custom view instead.
                View inflate = LayoutInflater.from(videoGalleryFragment.requireActivity()).inflate(R.layout.bl_tab_custom_item, (RelativeLayout) videoGalleryFragment.binding.container, false);
                TextView textView = (TextView) TabItemBinding.bind(inflate).loader;
                textView.setText(str);
                tab.setCustomView(inflate);
                return;
            default:
                MusicMainFragment musicMainFragment = (MusicMainFragment) this.target;
                int i2 = MusicMainFragment.defaultOffset;
                View inflate2 = LayoutInflater.from(musicMainFragment.requireActivity()).inflate(R.layout.bl_tab_custom_item, (android.view.ViewGroup) musicMainFragment.binding.root, false);
                TextView textView2 = (TextView) TabItemBinding.bind(inflate2).loader;
                // The tab position indexes StorageHelper.sizeOptions, whose value is the key into
                // downloadTasks; the holder's path becomes the label, so the position must lie
                // within sizeOptions.
                StorageHelper.PathHolder pathHolder = (StorageHelper.PathHolder) StorageHelper.downloadTasks.get(StorageHelper.sizeOptions[i]);
                textView2.setText(pathHolder.path);
                tab.setCustomView(inflate2);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // An unavailable API or no signed-in user is not reported as an error: the target is given
        // null instead.
        boolean noToken = exception instanceof FirebaseApiNotAvailableException ? true : exception instanceof FirebaseNoSignedInUserException;
        g0_2.a_2 listener = (g0_2.a_2) this.target;
        if (noToken) {
            ((com.google.firebase.database.core.d_2) listener).a(null);
            return;
        }
        String message = exception.getMessage();
        com.google.firebase.database.core.d_2 callback = (com.google.firebase.database.core.d_2) listener;
        // Other failures deliver only the message text, wrapped in a ListenerRunnable with kind 4
        // and run on the executor held by the target rather than on the thread that reported the
        // failure.
        Executor executor = callback.a;
        executor.execute(new ListenerRunnable(callback.b, message, 4));
    }

    @Override // deferred.DeferredValue.Handler
    public final void handle(ValueProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        // Fails with NullPointerException before any logging if the target is null.
        Objects.requireNonNull(proxy);
        // Level 3 is Log.DEBUG, so the line is written only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Publishes the component the provider now supplies into the proxy's availableComponent
        // holder.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task result) {
        // The task's outcome, success or failure, is ignored; the stored Intent is handed on
        // whenever the task finishes.
        IntentHelper.handle((Intent) this.target);
    }
}
