/*
 * One callback object plays three roles, and each role reads the constructor's target as a
 * different type. It configures tabs for the gallery's tab layout, sends theme download progress
 * to open screens, and forwards bundle state saving. Each method casts target on entry, so the
 * object must be built with the type that matches the interface it is registered under; any other
 * method throws ClassCastException. Progress reaches screens through static activity fields on the
 * application class, so only screens stored there at that moment are updated.
 */
package app.clicks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.network.ThemeDownloader;
import com.downloader.Progress;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

import app.binding.ItemTabBinding;
import callbacks.BundleCallback;
import download.DownloadProgressListener;
import relays.BundleRelay;

public final class GalleryAdapterCallback implements  com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, DownloadProgressListener, BundleCallback {
    /**
     * Cast on each call to the activity, downloader or relay that the calling interface expects;
     * it is never reassigned.
     */
    public final Object target;

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        RenriLinGalleryMainActivity target = (RenriLinGalleryMainActivity) this.target;
        int noActionCode = RenriLinGalleryMainActivity.NO_ACTION_CODE;
        Objects.requireNonNull(target);
        // Inflated against the tab layout so it takes that parent's layout params, but it is not
        // attached; setCustomView below adds it to the tab.
        View custom = LayoutInflater.from(target).inflate(R.layout.bl_tab_music_home_item, target.binding.tabGalleryMain, false);
        TextView title = (TextView) ItemTabBinding.bindTabItem(custom).textView;
        // tabTitles must hold an entry for every position the mediator asks for, or this throws
        // ArrayIndexOutOfBoundsException.
        title.setText(target.tabTitles[position]);
        tab.setCustomView(custom);
    }
    @Override
    public void onDownloadProgress(Progress progress) {
        ThemeDownloader target = (ThemeDownloader) this.target;
        int percentage;
        // At stage 1, 50 of 200 bytes gives 5000 / 200 = 25 percent; with downloadStage 2 the same
        // bytes give 25 / 2 = 12 after integer division.
        if (target.downloadStage == 1) {
            percentage = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        } else {
            // Progress of one stage scaled down by the number of stages
            percentage = (int) ((progress.currentBytes * 100) / progress.totalBytes / target.downloadStage);
        }

        // Each screen is updated only when its static reference is non-null, so screens that are
        // not open are skipped without error.
        RenriLinHomeActivity home = RenriLinMyApplication.homeActivity;
        if (home != null) {
            home.updateDownloadProgress(target.theme, target.sourceTag, target.theme.getThemeBundleName(), percentage);
        }

        RenriLinReadyToShareActivity readyToShareActivity = RenriLinMyApplication.readyToShareActivity;
        if (readyToShareActivity != null) {
            readyToShareActivity.showThemeProgress(target.theme, target.theme.getThemeBundleName(), percentage);
        }

        RenriLinStorySeeAllActivity storySeeAllActivity = RenriLinMyApplication.storySeeAllActivity;
        if (storySeeAllActivity != null) {
            storySeeAllActivity.updateDownloadProgress(target.theme, target.sourceTag, target.theme.getThemeBundleName(), percentage);
        }

        RenriLinPostSeeAllActivity postSeeAllActivity = RenriLinMyApplication.postSeeAllActivity;
        if (postSeeAllActivity != null) {
            postSeeAllActivity.updateDownloadProgress(target.theme, target.sourceTag, target.theme.getThemeBundleName(), percentage);
        }

        RenriLinUnityPlayerActivity unityPlayerActivity = RenriLinMyApplication.unityPlayerActivity;
        if (unityPlayerActivity != null) {
            unityPlayerActivity.notifyThemeFragmentsProgress(target.theme, target.sourceTag, target.theme.getThemeBundleName(), percentage);
        }
    }
    @Override
    public void saveState(Bundle outState) {
        BundleRelay target = (BundleRelay) this.target;
        // Forwards to the relay's delegate with the same bundle.
        target.delegate.saveState(outState);
    }

    public GalleryAdapterCallback(Object target) {
        this.target = target;
    }
}
