/*
 * Shows a list of theme sound tracks in a RecyclerView, where each row can download its sound,
 * decrypt it to local storage and play or pause it. onBindViewHolder fills a row from its bean and
 * attaches click listeners to the row and its add button. The holder's startDownload fetches the
 * encrypted sound file, and prepareAndPlay decrypts it when the playable copy is missing and then
 * calls togglePlayback. Rows share playback state through the activity's selectedThemeId and the
 * MusicPlayerFragment's AudioPlayer. The constructor needs a context that is a
 * RenriLinMusicMainActivity whose current fragment is a MusicPlayerFragment.
 */
package app.music3;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.music.RenriLinMusicMainActivity;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.renrilin.partical.view.RoundProgressTextView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.AudioPlayer;

import app.binding.MusicPlayerBinding;
import app.highlight.ui.ThemeDownloadClickListener;
import app.musiclist.MusicPlayerFragment;
import app.theme.ThemeClickListener;
import app.utils.AppUtils;

public final class MusicAdapter extends RecyclerView.Adapter {
    public final RenriLinMusicMainActivity activity;
    public final Context context;
    /**
     * Each adapter creates its own downloader, but ThemeDownloader.soundFlag is static and so is
     * shared across all of them.
     */
    public final ThemeDownloader downloader;
    public final MusicPlayerFragment musicFragment;
    public final HomeThemeRepository themeRepository;
    public final List<RenriLinThemesInfoDataBean> themeBeans;
    /**
     * Six background drawables that rows cycle through by position in onBindViewHolder.
     */
    public ArrayList iconResIds = new ArrayList();
    public RenriLinThemesInfoDataBean selectedTheme;

    public final class MusicViewHolder extends RecyclerView.ViewHolder {
        public final MusicAdapter adapter = MusicAdapter.this;
        public final MusicPlayerBinding binding;
        /**
         * Copies the margins the row had when it was inflated, so a recycled row that was last
         * bound as the final item can get its original margins back.
         */
        private final ViewGroup.MarginLayoutParams defaultMargins;
        /**
         * Holds songView's visibility from inflation, which is restored for every row except the
         * last.
         */
        private final int defaultSongVisibility;

        public MusicViewHolder(View view) {
            super(view);
            this.binding = MusicPlayerBinding.bind(view);
            // The layout params are copied rather than kept, because the last-row branch of
            // onBindViewHolder changes the live params in place.
            this.defaultMargins = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            this.defaultSongVisibility = this.binding.songView.getVisibility();
        }

        public final void prepareAndPlay(RenriLinThemesInfoDataBean bean) {
            try {

                // The encrypted download sits in the asset storage folder, and the decrypted,
                // playable copy goes to the sound storage folder under the sound file name.
                String assetStoragePath = bean.getSoundAssetStoragePath();
                String sourcePath = assetStoragePath + bean.getSoundFile();

                String destinationPath = bean.getSoundStoragePath() + bean.getSoundFileName();

                // Decryption happens only when the destination file is absent, so an existing file
                // is reused as it is on later taps.
                if (!(new File(destinationPath)).exists()) {
                    MusicAdapter.this.themeRepository.decryptFile(MusicAdapter.this.context, new File(sourcePath), new File(destinationPath));
                }

                togglePlayback(bean);

            } catch (Exception e) {
                // Any failure, from decryption or from togglePlayback, skips playback and is only
                // logged.
                e.printStackTrace();
            }
        }

        // Helper method for starting downloads
        public final void startDownload(RenriLinThemesInfoDataBean bean) {
            // With no network, only a toast is shown and the row keeps its current state.
            if (!AppUtils.isNetworkConnected(MusicAdapter.this.context)) {
                Context context1 = MusicAdapter.this.context;
                AppUtils.showToast(context1, context1.getResources().getString(R.string.no_internet));
            } else {
                // soundFlag is static on ThemeDownloader; it is set while a sound download runs
                // and cleared by onSuccess or onError.
                ThemeDownloader.soundFlag = true;
                this.binding.addMusicButton.setVisibility(View.GONE);
                this.binding.downloadLayout.setVisibility(View.VISIBLE);
                // Shows 1% straight away, before the first progress callback arrives.
                this.binding.downloadProgressText.setText("1%");

                // The URL is the server's sound folder from the home data plus the sound file
                // name, and the file is saved under that same name in the asset storage path that
                // prepareAndPlay decrypts from.
                String asset_fullPathUrl = MusicAdapter.this.themeRepository.homeData.getData().getThemesPath().getSoundPath() + bean.getSoundFile();
                MusicAdapter.this.downloader.downloadFile(asset_fullPathUrl, bean.getSoundAssetStoragePath(), bean.getSoundFile(), new ThemeDownloader.ThemeDownloadListener() {
                    @Override
                    public final void onError() {
                        ThemeDownloader.soundFlag = false;
                        bean.setDownloadRunning(false);
                        bean.setOfflineAvailable(false);
                        MusicViewHolder.this.binding.addMusicButton.setVisibility(View.VISIBLE);
                        MusicViewHolder.this.binding.downloadLayout.setVisibility(View.GONE);
                        MusicViewHolder.this.binding.addMusicButton.setText(MusicAdapter.this.context.getString(R.string.download));
                    }

                    @Override
                    public final void onSuccess() {
                        ThemeDownloader.soundFlag = false;
                        bean.setDownloadRunning(false);
                        bean.setOfflineAvailable(true);
                        MusicViewHolder.this.binding.addMusicButton.setVisibility(View.VISIBLE);
                        MusicViewHolder.this.binding.downloadLayout.setVisibility(View.GONE);
                        MusicViewHolder.this.binding.addMusicButton.setText(MusicAdapter.this.context.getString(R.string.add));
                    }

                    @Override
                    public final void onStart() {
                        ThemeDownloader.soundFlag = true;
                        bean.setDownloadRunning(true);
                        bean.setOfflineAvailable(false);
                        MusicViewHolder.this.binding.addMusicButton.setVisibility(View.GONE);
                        MusicViewHolder.this.binding.downloadLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onProgress(int percent) {
                        ThemeDownloader.soundFlag = true;
                        bean.setDownloadRunning(true);
                        bean.setOfflineAvailable(false);
                        MusicViewHolder.this.binding.donutProgress.setText(percent + "%");
                        RoundProgressTextView roundProgressTextView = MusicViewHolder.this.binding.donutProgress;

                        // The percent is scaled by 100 and capped at maxValue; for example, 42
                        // gives 4200 unless maxValue is smaller.
                        int clampedProgress = Math.min(roundProgressTextView.maxValue, percent * 100);
                        // The path is measured and redrawn only when the progress value actually
                        // changes.
                        if (roundProgressTextView.progress != clampedProgress) {
                            Path path = roundProgressTextView.progressPath;
                            PathMeasure pathMeasure = new PathMeasure(path, false);
                            float length = pathMeasure.getLength();
                            roundProgressTextView.progress = clampedProgress;
                            // Dash and gap both equal the path length, and the phase (max -
                            // progress) / max * length hides the unfinished part; with maxValue
                            // 10000 and progress 4200 the phase is 0.58 * length, so 42% of the
                            // path is drawn.
                            roundProgressTextView.progressPaint.setPathEffect(new DashPathEffect(new float[]{length, length}, (((float) (roundProgressTextView.maxValue - clampedProgress)) / ((float) roundProgressTextView.maxValue)) * length));
                            roundProgressTextView.invalidate();
                        }

                    }
                });
            }
        }

        // Helper method for handling play/pause


        public final void togglePlayback(RenriLinThemesInfoDataBean bean) {
            // The same id pauses or resumes the shared player; a different id makes this bean the
            // selected track and starts it from the beginning.
            int selectedId = MusicAdapter.this.activity.selectedThemeId;
            // Theme ids must be numeric strings, because parseInt throws otherwise.
            int themeId = Integer.parseInt(bean.getId());
            if (selectedId == themeId) {
                if (musicFragment.audioPlayer.isPlaying()) {
                    AudioPlayer player = musicFragment.audioPlayer;
                    try {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            // Stores the pause position so that the resume branch can seek back to
                            // it.
                            player.pausedPosition = player.getCurrentPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.addMusicButton.setSelected(false);
                    binding.playPauseButton.setImageResource(R.drawable.bl_ic_play_icon);
                    binding.musicIndicator.setVisibility(View.INVISIBLE);
                } else {
                    AudioPlayer player = musicFragment.audioPlayer;
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null) {
                        // Resume seeks to the stored position before starting, so playback
                        // continues where it was paused.
                        mediaPlayer.seekTo(player.pausedPosition);
                        player.mediaPlayer.start();
                    }
                    // The selected button, pause icon and visible indicator are the same states
                    // onBindViewHolder gives the selected row.
                    binding.addMusicButton.setSelected(true);
                    binding.playPauseButton.setImageResource(R.drawable.bl_ic_pause_icon);
                    binding.musicIndicator.setVisibility(View.VISIBLE);
                }
            } else {
                // The id is saved before play is attempted, so it changes even if starting
                // playback throws.
                activity.selectedThemeId = Integer.parseInt(bean.getId());
                MusicPlayerFragment fragment = musicFragment;
                try {
                    String soundPath = bean.getSoundStoragePath() + bean.getSoundFileName();
                    fragment.audioPlayer.uri = Uri.parse(soundPath);
                    fragment.audioPlayer.play(fragment.requireActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rebinding through the activity moves the pause icon and indicator from the
                // previously selected row to this one.
                activity.refreshItems();
            }
        }
    } // End of inner class MusicViewHolder

    public MusicAdapter(Context context, List<RenriLinThemesInfoDataBean> themeBeans) {
        this.context = context;
        this.themeBeans = themeBeans;
        // Throws ClassCastException if the context is not the music activity.
        activity = (RenriLinMusicMainActivity) context;
        String[] backgroundColors = context.getResources().getStringArray(R.array.music_bg_color);
        String[] iconColors = context.getResources().getStringArray(R.array.music_icon_color);

        ArrayList<String> list_backgroundColors = new ArrayList(Arrays.asList(backgroundColors));
        ArrayList<String> list_iconColors = new ArrayList(Arrays.asList(iconColors));

        downloader = new ThemeDownloader();
        themeRepository = HomeThemeRepository.getInstance();
        // The fragment is read once, at construction, and kept for the adapter's lifetime.
        musicFragment = (MusicPlayerFragment) activity.getCurrentFragment();

        iconResIds.add(R.drawable.bl_m_three);
        iconResIds.add(R.drawable.bl_m_four);
        iconResIds.add(R.drawable.bl_m_five);
        iconResIds.add(R.drawable.bl_m_six);
        iconResIds.add(R.drawable.bl_m_seven);
        iconResIds.add(R.drawable.bl_m_eight);

    }

    @Override
    public final int getItemCount() {
        return this.themeBeans.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        // The last row gets half top and bottom margins, no side margins and a hidden songView.
        // Other rows restore the holder's saved defaults, because recycled holders would otherwise
        // keep the last-row layout.
        if (position == this.themeBeans.size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            layoutParams.topMargin = (int) this.context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = (int) this.context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
            layoutParams.rightMargin = 0;
            holder.binding.root.setLayoutParams(layoutParams);
            holder.binding.songView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            layoutParams.setMargins(holder.defaultMargins.leftMargin, holder.defaultMargins.topMargin, holder.defaultMargins.rightMargin, holder.defaultMargins.bottomMargin);
            holder.binding.root.setLayoutParams(layoutParams);
            holder.binding.songView.setVisibility(holder.defaultSongVisibility);
        }
        RenriLinThemesInfoDataBean bean = this.themeBeans.get(position);
        holder.binding.audioInfoLayout.setVisibility(View.GONE);
        holder.binding.audioNameText.setText(bean.getThemeName());
        holder.binding.audioNameText.setSelected(true);
        // The icon cycles by position; for example, position 7 gives 7 % 6 = 1, which is
        // bl_m_four.
        holder.binding.backgroundImage.setImageResource((Integer) iconResIds.get(holder.getAdapterPosition() % iconResIds.size()));

        // The row for selectedThemeId shows the pause icon and indicator, and all other rows show
        // the play icon.
        if (this.activity.selectedThemeId == Integer.parseInt(bean.getId())) {
            holder.binding.addMusicButton.setSelected(true);
            holder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_pause_icon);
            holder.binding.musicIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.addMusicButton.setSelected(false);
            holder.binding.playPauseButton.setImageResource(R.drawable.bl_ic_play_icon);
            holder.binding.musicIndicator.setVisibility(View.INVISIBLE);
        }

        if (bean.isOfflineAvailable()) {
            holder.binding.addMusicButton.setText(this.context.getString(R.string.add));
        } else {
            holder.binding.addMusicButton.setText(this.context.getString(R.string.download));
        }

        // New listeners are attached on every bind, replacing those tied to the recycled holder's
        // previous bean.
        holder.itemView.setOnClickListener(new ThemeDownloadClickListener(this, bean, holder, 1));
        holder.binding.addMusicButton.setOnClickListener(new ThemeClickListener(holder, bean, 1));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.bl_row_music_item, parent, false);
        return new MusicViewHolder(view);
    }
}
