/*
 * Handles two unrelated kinds of tap, chosen by the type given at construction. Type 0 treats
 * target as a ThemeCategoryAdapter and data as its view holder, then opens the see-all screen for
 * that category. Any other type treats target as a music row holder and data as a MediaItem, and
 * confirms a trimmed music selection. The trim window runs from the static
 * MusicMainFragment.currentPosition to fragment.displayedTime. On Android N and above the window
 * goes to Unity via UnitySendMessage. Below N it is cut locally by an ffmpeg command run on the
 * AsyncTask thread pool, with adapter fields carrying the output path and arguments to the
 * holder's tasks.
 */
package app.theme;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ffmpeg.FfmpegPath;
import app.music.MusicAdapter;
import app.music2.MusicMainFragment;
import media.MediaItem;
import app.utils.AppUtils;
import com.adsdk.AdStateChecker;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * The casts of target and data below depend on this value, so a mismatched pair throws
     * ClassCastException on the first tap.
     */
    public final int type;
    public final Object target;
    public final Object data;

    public MultiClickListener(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                ThemeCategoryAdapter categoryAdapter = (ThemeCategoryAdapter) this.target;
                ThemeCategoryAdapter.ThemeViewHolder categoryHolder = (ThemeCategoryAdapter.ThemeViewHolder) this.data;
                // performClick runs the next arrow's own click handling synchronously before the
                // see-all activity is started.
                categoryHolder.binding.ivNext.performClick();
                Intent intent = new Intent(categoryAdapter.context, RenriLinStorySeeAllActivity.class);
                // The category string reaches the see-all activity under the "CAT_NAME" extra key.
                intent.putExtra("CAT_NAME", categoryAdapter.category);
                categoryAdapter.context.startActivity(intent);
                return;
            }
            default: {
                MusicAdapter.MusicViewHolder holder = (MusicAdapter.MusicViewHolder) this.target;
                MediaItem item = (MediaItem) this.data;
                final var adapter = holder.adapter;
                // Only the row whose id equals the activity's selectedMusicId can be confirmed;
                // any other row just shows the please-select toast.
                if (adapter.activity.selectedMusicId != item.id) {
                    AppUtils.showToast(adapter.context, adapter.context.getString(R.string.please_select_music));
                } else {
                    final Fragment currentFragment = adapter.activity.getCurrentFragment();
                    // If the current fragment is not a MusicMainFragment, the tap does nothing,
                    // without even a toast.
                    if (currentFragment instanceof MusicMainFragment) {
                        final var fragment = (MusicMainFragment) currentFragment;
                        // API 24 and up hands the trim range to Unity; older versions cut the
                        // audio file themselves with ffmpeg.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (fragment.isPlaying()) {
                                // The window must be at least 10000 ms; e.g. currentPosition 15000
                                // and displayedTime 22000 give 7000 and only show a toast.
                                if (fragment.displayedTime - MusicMainFragment.currentPosition < 10000L) {
                                    AppUtils.showToast(adapter.context, adapter.context.getString(R.string.select_min_sound));
                                } else {
                                    // toSeconds truncates, so 15000 ms to 42500 ms becomes start
                                    // 15 and end 42.
                                    long start = TimeUnit.MILLISECONDS.toSeconds(MusicMainFragment.currentPosition);
                                    long end = TimeUnit.MILLISECONDS.toSeconds(fragment.displayedTime);
                                    String musicPath;
                                    // Online, the range is packed into the path as "path#15#42".
                                    // Offline, Unity is muted, gets the range in a separate
                                    // message, and then receives the bare path.
                                    if (RenriLinMyApplication.isNetworkAvailable) {
                                        musicPath = item.path + "#" + start + "#" + end;
                                    } else {
                                        UnityPlayer.UnitySendMessage("MusicManager", "muteAudio", "");
                                        UnityPlayer.UnitySendMessage("MusicManager", "AudioStartEndTime", start + "#" + end);
                                        musicPath = item.path;
                                    }
                                    UnityPlayer.UnitySendMessage("MusicManager", "GetSelectedMusicPath", musicPath);
                                    // Both fields are set before the ad check, so they are in
                                    // place whether the interstitial is shown or finishSelection
                                    // runs right away.
                                    adapter.pendingAction = 101;
                                    RenriLinMyApplication.currentScreenIndex += 1;
                                    // The interstitial is shown only when one has been loaded onto
                                    // the adapter and AdStateChecker allows it; otherwise the
                                    // selection is finished immediately.
                                    if (adapter.interstitialAds != null && AdStateChecker.instance.canShowAd()) {
                                        adapter.interstitialAds.show();
                                    } else {
                                        MusicAdapter.finishSelection(adapter);
                                    }
                                }
                            } else {
                                AppUtils.showToast(adapter.context, adapter.context.getString(R.string.please_select_music));
                            }
                        } else {
                            // Keeps the player fragment on the adapter so the background tasks
                            // started below can reach it.
                            adapter.playerFragment = fragment;
                            if (fragment.isPlaying()) {
                                if (fragment.displayedTime - MusicMainFragment.currentPosition < 10000L) {
                                    Toast.makeText(adapter.context, "Please select minimum 10 second sound !", Toast.LENGTH_LONG).show();
                                } else {
                                    // Any leftover file at the generated output path is removed
                                    // before ffmpeg writes there.
                                    adapter.filePath = adapter.audioHelper.createOutputPath("music");
                                    var outFile = new File(adapter.filePath);
                                    if (outFile.exists()) {
                                        outFile.delete();
                                    }
                                    String path = item.path;
                                    // The extension includes the dot, so the path must contain
                                    // one; with no dot, lastIndexOf gives -1 and substring throws.
                                    String extension = path.substring(path.lastIndexOf("."));
                                    // The check is case-sensitive, so "song.MP3" takes the
                                    // re-encoding branch below.
                                    if (extension.endsWith(".mp3")) {
                                        // For MP3 input, "-acodec copy" copies the audio stream
                                        // without re-encoding, "-ss" and "-t" give the start and
                                        // length, and "-y" overwrites the output.
                                        adapter.commandArgs = new String[]{
                                                FfmpegPath.getBinaryPath(),
                                                "-i",
                                                path,
                                                "-ss",
                                                AppUtils.formatDuration(MusicMainFragment.currentPosition),
                                                "-t",
                                                AppUtils.formatDuration(fragment.displayedTime - MusicMainFragment.currentPosition),
                                                "-acodec",
                                                "copy",
                                                "-y",
                                                adapter.filePath
                                        };
                                        // This task is started with no arguments, so the command
                                        // and output path are available to it only through the
                                        // adapter fields set above.
                                        holder.new ProcessRunTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        // Times stay in milliseconds here, unlike the API N
                                        // branch, which sends whole seconds to Unity.
                                        long start = MusicMainFragment.currentPosition;
                                        long end = fragment.displayedTime;
                                        // Non-MP3 input is re-encoded as MP3 ("-f mp3") at 320000
                                        // bit/s ("-ab"), and "-vn" drops any video stream.
                                        adapter.commandArgs = new String[]{
                                                FfmpegPath.getBinaryPath(),
                                                "-y",
                                                "-i",
                                                path,
                                                "-ss",
                                                AppUtils.formatDuration(start),
                                                "-t",
                                                AppUtils.formatDuration(end - start),
                                                "-f",
                                                "mp3",
                                                "-ab",
                                                "320000",
                                                "-vn",
                                                adapter.filePath
                                        };
                                        // Unlike ProcessRunTask, CommandTask receives the
                                        // arguments and output path directly.
                                        holder.new CommandTask(adapter.commandArgs, adapter.filePath)
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            } else {
                                AppUtils.showToast(adapter.context, adapter.context.getString(R.string.please_select_music));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
