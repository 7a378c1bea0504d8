/*
 * Lists audio tracks and, once an external command has produced a usable file for a chosen track,
 * sends that path and a time span in seconds to the Unity player and closes the screen. The
 * adapter binds each MediaItem row from the shared list, taking the selected state from the host
 * activity's selectedMusicId. The task classes inside each view holder run a command on a
 * background thread behind a progress dialog, then check the output file before messaging Unity.
 * After ProcessRunTask succeeds it sets pendingAction to 102 and either shows an interstitial,
 * whose close or failure calls finishSelection through InterstitialListener, or calls
 * finishSelection directly.
 */
package app.music;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MusicPlayerBinding;
import media.MediaItem;
import app.music2.MusicMainFragment;
import app.storage.StorageHelper;
import app.theme.ItemActionListener;
import app.theme.MultiClickListener;
import app.ui.decor.ProgressDialogHelper;
import app.utils.AppUtils;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.music.RenriLinMusicMainActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for displaying and managing music list items in a RecyclerView.
 * Shows an interstitial ad after a selected track has been prepared.
 */
public final class MusicAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<MediaItem> items;
    /**
     * Taken by casting the context, so the adapter can only be built from a
     * RenriLinMusicMainActivity; any other context throws ClassCastException in the constructor.
     */
    public final RenriLinMusicMainActivity activity;

    /**
     * Six background drawables, filled in the constructor, that rows cycle through by adapter
     * position.
     */
    public ArrayList iconResIds = new ArrayList<Integer>();
    /**
     * Read once at construction; the task callbacks use it for the time span and finishSelection
     * uses it to decide whether to finish and stop playback.
     */
    public MusicMainFragment playerFragment;
    public CustomInterstitialAds interstitialAds;

    public final ProgressDialogHelper progressHelper;
    public final StorageHelper audioHelper;
    /**
     * Starts at 0, which makes finishSelection do nothing; only ProcessRunTask sets it, to 102,
     * right before the ad or finish step.
     */
    public int pendingAction;

    /**
     * Output path checked by ProcessRunTask; it must be set, together with commandArgs, before
     * that task is executed, since the task takes no constructor arguments.
     */
    public String filePath;
    public String[] commandArgs;

    /**
     * Initializes the adapter with context and item list.
     */
    public MusicAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        this.activity = (RenriLinMusicMainActivity) context;

        this.audioHelper = new StorageHelper();
        this.progressHelper = new ProgressDialogHelper(context);

        String[] colorArray = context.getResources().getStringArray(R.array.music_bg_color);
        String[] iconTintArray = context.getResources().getStringArray(R.array.music_icon_color);

        ArrayList<Object> colorList = new ArrayList<>(Arrays.asList(colorArray));
        ArrayList<Object> tintList = new ArrayList<>(Arrays.asList(iconTintArray));

        this.iconResIds.add(R.drawable.bl_m_three);
        this.iconResIds.add(R.drawable.bl_m_four);
        this.iconResIds.add(R.drawable.bl_m_five);
        this.iconResIds.add(R.drawable.bl_m_six);
        this.iconResIds.add(R.drawable.bl_m_seven);
        this.iconResIds.add(R.drawable.bl_m_eight);

        // getCurrentFragment must return a MusicMainFragment or null here, otherwise the cast
        // throws.
        this.playerFragment = (MusicMainFragment) activity.getCurrentFragment();
        this.interstitialAds = new CustomInterstitialAds((Activity) context);
        // The ad loads when the adapter is created so it may be ready by the time a track has
        // finished processing.
        this.interstitialAds.loadAd("remote_music_adapter_inter_ad_on_off", "remote_inter_id");
        // Closing or failing the ad both lead to finishSelection, so the screen is completed
        // whether or not the ad is seen.
        this.interstitialAds.listener = new InterstitialListener(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderCandidate, int position) {
        MusicViewHolder holder = (MusicViewHolder) holderCandidate;

        // Only the last row gets half-margins on top and bottom; every other row is reset to zero
        // because recycled views would otherwise keep the last row's margins.
        if (position == items.size() - 1) {
            RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            marginParams.topMargin = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
            marginParams.leftMargin = 0;
            marginParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
            marginParams.rightMargin = 0;
            holder.binding.root.setLayoutParams(marginParams);
        } else {
            RecyclerView.LayoutParams marginParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            marginParams.setMargins(0, 0, 0, 0);
            holder.binding.root.setLayoutParams(marginParams);
        }

        MediaItem item = items.get(position);
        holder.binding.audioNameText.setText(item.title);
        holder.binding.audioNameText.setSelected(true);

        String duration = AppUtils.formatTime(item.duration);
        holder.binding.audioDurationText.setText(duration);

        // Size is in bytes and divided by 1000, not 1024. For example 2,500,000 bytes gives 2500.0
        // KB, which is over 1000 and shows as "2.50 MB" (the decimal separator follows the device
        // locale); 640,500 bytes gives 640.5 KB, cast to 640 and shown as "640 KB", so KB values
        // never carry decimals.
        double fileSizeKB = item.size / 1000.0;
        DecimalFormat formatter = new DecimalFormat("##.##");
        String sizeText = fileSizeKB > 1000
                ? String.format(Locale.getDefault(), "%.2f", fileSizeKB / 1000) + " MB"
                : formatter.format((int) fileSizeKB) + " KB";

        holder.binding.audioFileSizeText.setText(sizeText);

        // Selection is matched by id against the activity, so after selectedMusicId changes the
        // rows only update once they are rebound.
        if (activity.selectedMusicId == item.id) {
            holder.binding.addMusicButton.setSelected(true);
            holder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_pause_icon);
            holder.binding.musicIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.addMusicButton.setSelected(false);
            holder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_play_icon);
            holder.binding.musicIndicator.setVisibility(View.INVISIBLE);
        }

        // Uses the holder's current adapter position modulo the list size, so with six icons
        // position 7 picks index 1, bl_m_four.
        holder.binding.backgroundImage.setImageResource(
                (Integer) this.iconResIds.get(holder.getAdapterPosition() % this.iconResIds.size()));

        // Listeners are replaced on every bind so a recycled holder always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener(new ItemActionListener(this, item, holder, 1));
        holder.binding.addMusicButton.setOnClickListener(new MultiClickListener(holder, item, 1));
    }

    /**
     * Static and driven by pendingAction: 101 just finishes the activity, 102 finishes it and
     * stops playback, and any other value, including the initial 0, does nothing.
     */
    public static void finishSelection(MusicAdapter adapter) {
        switch (adapter.pendingAction) {
            case 101: {
                adapter.activity.finish();
                break;
            }
            case 102: {
                // Finishing and each stopPlayback call are guarded by the null check and wrapped
                // separately, so an exception from one call is logged and the following steps
                // still run.
                if (adapter.playerFragment != null) {
                    adapter.activity.finish();
                }

                try {
                    if (adapter.playerFragment != null) {
                        adapter.playerFragment.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (adapter.playerFragment != null) {
                        adapter.playerFragment.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (adapter.playerFragment != null) {
                        adapter.playerFragment.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (adapter.playerFragment != null) {
                        adapter.playerFragment.stopPlayback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (adapter.playerFragment != null) {
                    adapter.activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_music_item, parent, false);
        return new MusicViewHolder(view);
    }

    public final class MusicViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets code holding a view holder reach its owning adapter.
         */
        public final MusicAdapter adapter = MusicAdapter.this;

        public final MusicPlayerBinding binding;

        public MusicViewHolder(View root) {
            super(root);

            binding = MusicPlayerBinding.bind(root);
        }

        /**
         * Like ProcessRunTask but takes its command and output path as arguments, and after
         * success only messages Unity, without setting pendingAction, showing the ad or finishing.
         */
        public final class CommandTask extends AsyncTask<Void, String, Void> {

            public String[] command;
            public String path;

            public CommandTask(String[] command, String path) {
                this.command = command;
                this.path = path;
            }

            @Override
            public final void onPreExecute() {
                // AsyncTask runs onPreExecute and onPostExecute on the main thread, so the
                // progress dialog is shown and dismissed there while the command runs in
                // doInBackground on a worker thread.
                super.onPreExecute();
                try {
                    progressHelper.showProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final Void doInBackground(Void... param) {
                Process process = null;
                try {
                    // exec with a String array runs the program directly with those arguments,
                    // without a shell; an IOException from starting it or reading its stream is
                    // caught and logged.
                    process = Runtime.getRuntime().exec(command);

                    // Drain the error stream until the process has finished
                    while (true) {
                        // The loop keeps reading the error stream to its end while h0_2.u(process)
                        // is false and leaves as soon as it returns true.
                        if (!h0_2.u(process)) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                            while (true) {
                                String errorLine = bufferedReader.readLine();
                                if (errorLine == null) {
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.toString();
                    e.printStackTrace();
                } finally {
                    // Runs on success and on IOException alike, and receives null if exec itself
                    // failed.
                    h0_2.l(process);
                }

                return null;
            }

            @Override
            public final void onPostExecute(Void _result) {
                super.onPostExecute(_result);

                try {
                    progressHelper.dismissProgress();

                    // The file must both exist and be non-empty; a zero-length output counts as
                    // unsupported and only shows a toast.
                    boolean check = new File(path).exists();
                    boolean check1 = new File(path).length() > 0;

                    if (check && check1) {
                        // Difference in milliseconds, converted to whole seconds with truncation,
                        // so 45,900 ms becomes 45.
                        long i = playerFragment.displayedTime - MusicMainFragment.currentPosition;

                        long j = TimeUnit.MILLISECONDS.toSeconds(i);
                        String k = path;
                        // With the network flag set the span travels inside the path string, for
                        // example "song.mp3#0#45"; otherwise it is sent first as a separate "0#45"
                        // message and the bare path follows.
                        if (RenriLinMyApplication.isNetworkAvailable) {
                            k = path + "#0#" + j;
                        } else {
                            UnityPlayer.UnitySendMessage("MusicManager", "AudioStartEndTime", "0#" + j);
                        }
                        UnityPlayer.UnitySendMessage("MusicManager", "GetSelectedMusicPath", k);

                    } else {
                        Toast.makeText(context, "File not supported!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Reads filePath and commandArgs from the adapter rather than taking arguments, and is the
         * only path that sets pendingAction and closes the screen after a successful command.
         */
        public final class ProcessRunTask extends AsyncTask<Void, String, Void> {

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                try {
                    progressHelper.showProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final Void doInBackground(Void... param) {
                Process process = null;
                try {

                    process = Runtime.getRuntime().exec(commandArgs);

                    // Drain the error stream until the process has finished
                    while (true) {
                        if (!h0_2.u(process)) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                            }
                        } else break;
                    }
                } catch (IOException e) {
                    e.toString();
                    e.printStackTrace();
                } finally {
                    // As in CommandTask, this runs even when exec threw and process is still null.
                    h0_2.l(process);
                }

                return null;
            }

            @Override
            public final void onPostExecute(Void param) {

                super.onPostExecute(param);
                try {
                    progressHelper.dismissProgress();
                    boolean check = new File(filePath).exists();
                    boolean check2 = new File(filePath).length() > 0;

                    if (check && check2) {
                        long i = playerFragment.displayedTime - MusicMainFragment.currentPosition;

                        long i1 = TimeUnit.MILLISECONDS.toSeconds(i);
                        String k = filePath;
                        if (RenriLinMyApplication.isNetworkAvailable) {
                            k = filePath + "#0#" + i1;
                        } else {
                            UnityPlayer.UnitySendMessage("MusicManager", "AudioStartEndTime", "0#" + i1);
                        }
                        UnityPlayer.UnitySendMessage("MusicManager", "GetSelectedMusicPath", k);

                        // Set before showing the ad because InterstitialListener calls
                        // finishSelection on close or failure and needs 102 to finish the activity
                        // and stop playback.
                        pendingAction = 102;
                        RenriLinMyApplication.currentScreenIndex++;

                        // When no ad instance exists or AdStateChecker refuses, finishSelection
                        // runs immediately so the user is not left on the screen.
                        if (interstitialAds != null && AdStateChecker.instance.canShowAd()) {
                            interstitialAds.show();
                        } else {
                            finishSelection(MusicAdapter.this);
                        }

                    } else {
                        Toast.makeText(context, "File not supported!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
