package app.clicks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.highlight.ui.HighlightItemAdapter;
import app.theme.OverlayDownloadListener;
import app.theme.ThemeVideoAdapter;
import app.utils.AppUtils;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.gallery.SelectedImageAdapter;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

import workers.DispatchRunnable;

import config.AppConfig;

/**
 * One click handler serving three adapters, chosen by action. 0 removes a selected gallery image,
 * 1 opens or downloads a highlight theme, and any other value opens or downloads a video theme.
 * The roles of item and holder swap by action: for 0, item is the view holder and holder is the
 * media item; otherwise item is the theme and holder is the view holder. A wrong pairing fails
 * with ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Indicates the action type to be performed on click.
    public final int action;

    // Holds the adapter that owns the click event.
    public final RecyclerView.Adapter owner;

    // First object related to the action (a view holder or a theme).
    public final Object item;

    // Second object related to the action (an item or a view holder).
    public final Object holder;

    // Constructor initializing action type, owner, item, and holder data.
    public ActionClickListener(RecyclerView.Adapter owner, Object item, Object holder, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Determine the action to perform based on the action type
        switch (action) {

            // The arguments are cast in the order the constructor received them, so the item and
            // holder roles are swapped relative to the other cases.
            case 0: {
                // Extract necessary data from owner, item, and holder
                SelectedImageAdapter adapter = (SelectedImageAdapter) owner;
                SelectedImageAdapter.ImageViewHolder viewHolder = (SelectedImageAdapter.ImageViewHolder) item;
                MediaItem media = (MediaItem) holder;

                Objects.requireNonNull(adapter);

                // Get the position of the clicked item
                int position = viewHolder.getAdapterPosition();

                // getAdapterPosition returns -1 when the holder is no longer bound or a layout is
                // pending, so a stale tap changes nothing.
                if (position != -1) {
                    // Mark the item as removed
                    adapter.dataStore.markRemoved(position);

                    // Count selected images and update the selection status
                    RenriLinGalleryMainActivity activity = (RenriLinGalleryMainActivity) adapter.listener;
                    int selectedCount = 0;

                    // Slots with an empty path are not counted, but the total counts every slot.
                    // For example, 3 filled slots out of 5 show "3/5".
                    for (MediaItem img : activity.selectionStore.items) {
                        if (!img.path.equals("")) {
                            selectedCount++;
                        }
                    }

                    // Update the UI with the number of selected items
                    activity.binding.tvImageCounter.setText(selectedCount + "/" + activity.selectionStore.items.size());

                    // Post an update to the main thread
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // Because this is posted from the click, the runnable runs only after this
                    // method returns, that is, after the refresh and notify calls below.
                    mainHandler.post(new DispatchRunnable(activity, 4));

                    // Update further status information
                    activity.refreshSelectionStates();

                    // Update the view for the modified item
                    adapter.notifyItemChanged(position);

                    // Set the selected position for the adapter
                    SelectedImageAdapter.selectedPosition = position;

                    // Handle any reload requirements
                    if (media.needsReload) {
                        // Removing an item flagged with needsReload turns off the application-wide
                        // ad flag.
                        RenriLinMyApplication.instance.isAdEnabled = false;
                    }

                    // A full rebind follows the single-row update so every row picks up the static
                    // selectedPosition, not just the removed one.
                    adapter.notifyDataSetChanged();
                }

                return;
            }

            case 1: {
                // Extract necessary data from owner, item, and holder
                HighlightItemAdapter adapter = (HighlightItemAdapter) owner;
                RenriLinThemesInfoDataBean theme = (RenriLinThemesInfoDataBean) item;
                HighlightItemAdapter.HighlightViewHolder viewHolder = (HighlightItemAdapter.HighlightViewHolder) holder;

                Objects.requireNonNull(adapter);

                // Set the template path for highlight editing
                RenriLinMyApplication.templateKind = "Highlight";

                // Handle action based on whether the file exists
                if (adapter.fileManager.themeFilesExist(theme)) {
                    // File exists: select and open the theme
                    adapter.selectedTheme = theme;
                    // The screen counter is incremented before the editor opens, only on this
                    // path.
                    RenriLinMyApplication.currentScreenIndex++;
                    adapter.openEditor();

                } else {

                    // File does not exist: check for concurrent download
                    if (ThemeDownloader.otherDownloadActive) {
                        // Show message if another download is in progress
                        AppUtils.showToast(
                                adapter.context,
                                adapter.context.getResources().getString(R.string.wait_until_other_download_complete)
                        );
                    } else {
                        // Check if the network is connected
                        if (AppUtils.isNetworkConnected(adapter.context)) {
                            // Show download UI and initialize progress indicators
                            ((RelativeLayout) viewHolder.binding.rootLayout).setVisibility(View.VISIBLE);
                            ((ProgressBar) viewHolder.binding.subtitleText).setProgress(1);
                            ((TextView) viewHolder.binding.titleText).setText("1%");

                            // Mark download as active and start the download
                            ThemeDownloader.otherDownloadActive = true;
                            // otherDownloadActive is static and is set before the download starts.
                            // While it is set, any highlight tap shows the wait toast instead of
                            // starting a second download. The progress row starts at 1 and "1%" so
                            // it shows before the first progress update.
                            adapter.downloader.prepareHighlightAssets(theme, "");
                        } else {
                            // Show message if there is no internet connection
                            AppUtils.showToast(
                                    adapter.context,
                                    adapter.context.getResources().getString(R.string.no_internet)
                            );
                        }
                    }
                }
                return;
            }

            // Every action value other than 0 and 1 lands here.
            default: {
                // Extract necessary data from owner, item, and holder
                ThemeVideoAdapter adapter = (ThemeVideoAdapter) owner;
                RenriLinThemesInfoDataBean theme = (RenriLinThemesInfoDataBean) item;
                ThemeVideoAdapter.VideoViewHolder viewHolder = (ThemeVideoAdapter.VideoViewHolder) holder;

                Objects.requireNonNull(adapter);


                // Prepare file paths
                String portraitPath =
                        theme.getThemeVideoOverlayPortraitStoragePath()
                                + theme.getThemeBundle().substring(theme.getThemeBundle().lastIndexOf("/") + 1);
                // Local file names are the part after the last "/" of the remote name, for example
                // "a/b/c.mp4" gives "c.mp4". A name without "/" gives lastIndexOf -1, so the whole
                // name is kept. Portrait uses the theme bundle and square uses the big thumbnail.
                String squarePath =
                        theme.getThemeVideoOverlaySquareStoragePath()
                                + theme.getThumbBig().substring(theme.getThumbBig().lastIndexOf("/") + 1);

                // Set availability flags based on file existence
                if (AppConfig.orientationMode == 0) {
                    // Only the current orientation is checked, and flags are only ever set to true
                    // here, never cleared.
                    if (MiscUtils.fileExists(portraitPath)) {
                        theme.setOfflineAvailablePortrait(true);
                    }
                } else {
                    if (MiscUtils.fileExists(squarePath)) {
                        theme.setOfflineAvailableSquare(true);
                    }
                }

                // Handle action based on availability
                if (AppConfig.orientationMode == 0
                        ? theme.isOfflineAvailablePortrait()
                        : theme.isOfflineAvailableSquare()) {
                    // File exists: load the overlay video for the theme
                    int defaultType = ThemeVideoAdapter.VideoViewHolder.DEFAULT_TYPE;
                    // A failure to load the overlay is only logged, and the list is still
                    // refreshed.
                    try {
                        viewHolder.loadOverlayVideo(theme);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // File does not exist: check for concurrent download
                    if (ThemeDownloader.assetFlag) {
                        // Show message if another download is in progress
                        AppUtils.showToast(adapter.context,
                                adapter.context.getResources().getString(R.string.wait_until_other_download_complete));
                    } else {
                        // Check if network is connected
                        if (AppUtils.isNetworkConnected(adapter.context)) {
                            // Show download UI and initialize progress indicators
                            ((RelativeLayout) viewHolder.binding.adConfig).setVisibility(View.VISIBLE);
                            ((ProgressBar) viewHolder.binding.themeListProvider).setProgress(1);
                            ((TextView) viewHolder.binding.adFormat).setText("1%");

                            // Prepare download URL and file name
                            String downloadUrl, savePath, fileName;
                            // The download URL is the remote base path plus the full relative
                            // name. The file is saved under its last path segment only, matching
                            // the path checked above.
                            if (AppConfig.orientationMode == 0) {
                                downloadUrl = adapter.themesManager.homeData.getData().getThemesPath().getBundlePath() + theme.getThemeBundle();
                                savePath = theme.getThemeVideoOverlayPortraitStoragePath();
                                fileName = theme.getThemeBundle();
                                fileName = fileName.substring(theme.getThemeBundle().lastIndexOf("/") + 1);
                            } else {
                                downloadUrl = adapter.themesManager.homeData.getData().getThemesPath().getThumbBigPath() + theme.getThumbBig();
                                savePath = theme.getThemeVideoOverlaySquareStoragePath();
                                fileName = theme.getThumbBig();
                                fileName = fileName.substring(theme.getThumbBig().lastIndexOf("/") + 1);
                            }

                            // Set asset flag and start the download
                            ThemeDownloader.assetFlag = true;
                            // assetFlag is separate from the highlight flag, so a video download
                            // and a highlight download do not block each other.
                            adapter.downloadManager.downloadFile(
                                    downloadUrl, savePath, fileName, new OverlayDownloadListener(viewHolder, theme));
                        } else {
                            // Show message if there is no internet connection
                            AppUtils.showToast(adapter.context,
                                    adapter.context.getResources().getString(R.string.no_internet));
                        }
                    }
                }
                return;
            }
        }
    }
}
