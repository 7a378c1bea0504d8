/*
 * Builds the tabbed video gallery screen. onCreate prepares a StorageHelper and an empty folders
 * list, onCreateView binds the card, tab strip, progress view, TabLayout and ViewPager2 into one
 * binding, and onViewCreated starts a background task. GalleryCallback.onConfigureTab later reads
 * the folders list and parses each entry as a folder key, so entries must be numeric.
 */
package gallery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import adapters.GalleryPagerAdapter;
import app.binding.ItemTabBinding;
import app.binding.PlaybackTracker;
import app.clicks.TaskRunnable;
import app.storage.StorageHelper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class VideoGalleryFragment extends Fragment {
    public ArrayList<Object> folders;
    public StorageHelper galleryData;
    public GalleryPagerAdapter pagerAdapter;
    public PlaybackTracker binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bl_fragment_video_gallery_main, viewGroup, false);
        int i = R.id.cvMain;
        // Views are looked up in order and i is updated before each lookup, so when one is missing
        // the exception names the first absent id.
        MaterialCardView materialCardView = (MaterialCardView) h0_2.r(inflate, R.id.cvMain);
        if (materialCardView != null) {
            i = R.id.linTabVideoGallery;
            LinearLayout linearLayout = (LinearLayout) h0_2.r(inflate, R.id.linTabVideoGallery);
            if (linearLayout != null) {
                i = R.id.progressView;
                View progressView = h0_2.r(inflate, R.id.progressView);
                if (progressView != null) {
                    // The progress view gets its own binding before the outer binding is built
                    // around it.
                    ItemTabBinding progressBinding = ItemTabBinding.bindWithProgress(progressView);
                    i = R.id.tabImageGallery;
                    TabLayout tabLayout = (TabLayout) h0_2.r(inflate, R.id.tabImageGallery);
                    if (tabLayout != null) {
                        i = R.id.vpImageGallery;
                        ViewPager2 viewPager2 = (ViewPager2) h0_2.r(inflate, R.id.vpImageGallery);
                        if (viewPager2 != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                            this.binding = new PlaybackTracker(relativeLayout, materialCardView, linearLayout, progressBinding, tabLayout, viewPager2);
                            return relativeLayout;
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both fields are set here, before onViewCreated runs and starts the background task.
        this.galleryData = new StorageHelper();
        this.folders = new ArrayList<>();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Each call creates a new single-thread executor to run the task off the UI thread; the
        // Handler on the main looper gives the task a way to post work back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, new Handler(Looper.getMainLooper()), 1));
    }
}
