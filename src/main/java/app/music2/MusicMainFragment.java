/*
 * Hosts the local music screen: a tabbed pager of music lists, a MusicPlayControllerView for
 * picking a segment, start and end time labels, and an AudioPlayer. onCreate builds the helpers,
 * and onCreateView binds every required view or throws. onViewCreated shows the progress view,
 * starts ThemeLoadTask on a single-thread executor and registers as the controller's listener. The
 * controller calls showStartTime and showEndTime, which format milliseconds as mm:ss. onPause
 * hides the cutter, clears the activity's selected music id, notifies the list adapters and stops
 * playback.
 */
package app.music2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.emoji2.text.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.audio.AudioPlayer;
import app.binding.ItemTabBinding;
import app.binding.ThemeRowBinding;
import app.highlight.background.ThemeLoadTask;
import app.music.FolderPagerAdapter;
import app.storage.StorageHelper;

import com.renrilin.customviews.MusicPlayControllerView;
import com.renrilin.music.RenriLinMusicMainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MusicMainFragment extends Fragment implements MusicPlayControllerView.OnMusicPlayControllerListener {

    public ThemeRowBinding binding;
    public ArrayList tabPositions;
    public FolderPagerAdapter pagerAdapter;
    /**
     * Static, so it is shared by every instance and outlives the fragment; it is written by
     * showStartTime.
     */
    public static long currentPosition;
    public static final int defaultOffset = 0;
    public AudioPlayer playerHelper;
    /**
     * Last end time, in milliseconds, passed to showEndTime.
     */
    public long displayedTime;
    public LinkedHashMap sectionMap;
    public SimpleDateFormat timeFormat;
    public StorageHelper musicStore;
    /**
     * Last start time set by showStartTime; task 0 of DispatchRunnable also resets it to 0 before
     * seeking.
     */
    public long savedPosition;
    public Context appContext;


    @Override
    public final void onAttach(Context context){

        super.onAttach(context);
        appContext = context;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        sectionMap = new LinkedHashMap();
        musicStore = new StorageHelper();
        tabPositions = new ArrayList();
        // A fresh AudioPlayer is made per onCreate; DispatchRunnable task 0 later sets its uri and
        // prepares it.
        playerHelper = new AudioPlayer();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.bl_fragment_local_music_main, container, false);
        // i always holds the id currently being looked up, so the exception below names the first
        // missing view.
        int i = R.id.cvMain;
        MaterialCardView materialCardView = (MaterialCardView) h0_2.r(view, R.id.cvMain);
        if (materialCardView != null) {
            i = R.id.linTabImageGallery;
            LinearLayout linTabImageGallery = (LinearLayout) h0_2.r(view, R.id.linTabImageGallery);
            if (linTabImageGallery != null) {

                i = R.id.linTime;
                LinearLayout linTime = (LinearLayout) h0_2.r(view, R.id.linTime);
                if (linTime != null) {

                    i = R.id.music_controller_view;
                    MusicPlayControllerView music_controller_view = (MusicPlayControllerView) h0_2.r(view, R.id.music_controller_view);
                    if (music_controller_view != null) {

                        i = R.id.progressView;
                        View progressView = h0_2.r(view, R.id.progressView);
                        if (progressView != null) {
                            ItemTabBinding linProgressView = ItemTabBinding.bindWithProgress(progressView);

                            i = R.id.rl_cuttor_main;
                            RelativeLayout rl_cuttor_main = (RelativeLayout) h0_2.r(view, R.id.rl_cuttor_main);
                            if (rl_cuttor_main != null) {

                                i = R.id.tabImageGallery;
                                TabLayout tabIImage = (TabLayout) h0_2.r(view, R.id.tabImageGallery);
                                if (tabIImage != null) {

                                    i = R.id.txt_end_time;
                                    TextView textEndTime = (TextView) h0_2.r(view, R.id.txt_end_time);
                                    if (textEndTime != null) {
                                        i = R.id.txt_play_time;
                                        TextView textStartTime = (TextView) h0_2.r(view, R.id.txt_play_time);
                                        if (textStartTime != null) {

                                            i = R.id.vpLocalMusic;
                                            ViewPager2 vpLocalMusic = (ViewPager2) h0_2.r(view, R.id.vpLocalMusic);
                                            if (vpLocalMusic != null) {
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new ThemeRowBinding(root, linTabImageGallery, linTime, music_controller_view, linProgressView, rl_cuttor_main, tabIImage, textEndTime, textStartTime, vpLocalMusic);
                                                return root;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){

        // The progress view is shown before the background load starts.
        if (((LinearLayout)((ItemTabBinding) binding.progressView).rootView).getVisibility() != View.VISIBLE) {
            ((LinearLayout)((ItemTabBinding) binding.progressView).rootView).setVisibility(View.VISIBLE);
        }

        Executor executor = Executors.newSingleThreadExecutor();
        // Created on the thread running onViewCreated, whose Looper the no-argument Handler binds
        // to.
        Handler handler = new Handler();
        // ThemeLoadTask gets this fragment, the handler and the value 2; the executor is a local,
        // so no reference to it is kept.
        executor.execute(new ThemeLoadTask(this, handler,2));
        ((MusicPlayControllerView) binding.musicControllerView).setOnMusicPlayControllerListener(this);
        // GMT keeps the local offset out of the result, so 75000 ms formats as 01:15. Minutes wrap
        // at the hour, so 3660000 ms also shows as 01:00.
        timeFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

    }

    /**
     * Walks tabPositions, fetching fragments from the pager adapter's map by a running position
     * and calling notifyDataSetChanged on each LocalMusicListFragment whose adapter exists.
     */
    public final void refreshFragmentAdapters() {
        if (tabPositions != null && tabPositions.size() > 0) {
            Iterator iterator = tabPositions.iterator();

            int position = 0;
            while(iterator.hasNext()){
                Integer tab = (Integer)iterator.next();
                Fragment fragment = (Fragment) pagerAdapter.fragmentsByPosition.get(position);
                if (fragment instanceof LocalMusicListFragment) {
                    RecyclerView.Adapter adapter = ((LocalMusicListFragment)fragment).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                position++;
                }

            }
        }

    }

    /**
     * Continues from pausedPosition rather than from the start; when mediaPlayer is null nothing
     * plays, but the k_2 thread below is still started.
     */
    public final void resumePlayback() {
        AudioPlayer player = this.playerHelper;
        if (player.mediaPlayer != null) {
            player.mediaPlayer.seekTo(player.pausedPosition);
            player.mediaPlayer.start();
        }

        try {
            Thread thread = new Thread(new k_2(this, 4));
            thread.start();
        } catch (Exception e) {
            e.getMessage();
        }

    }



    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The cutter panel is hidden and the activity's selected id is reset to -1 before the
        // adapters are notified and the player is stopped.
        binding.rlCuttorMain.setVisibility(View.GONE);
        ((RenriLinMusicMainActivity)requireActivity()).selectedMusicId = -1;
        refreshFragmentAdapters();
        stopPlayback();
    }







    /**
     * Uses timeFormat, which exists only after onViewCreated. Stores the time in both the static
     * currentPosition and savedPosition; the trailing " - " leaves the label reading, for example,
     * "00:12 - " before the end time.
     */
    public final void showStartTime(long time) {
        currentPosition = time;
        this.savedPosition = time; // Store the position here
        String timeString = timeFormat.format(time) + " - ";
        this.binding.txtPlayTime.setText(timeString);
    }


    /**
     * Also needs timeFormat; 30000 shows as 00:30.
     */
    public final void showEndTime(long time) {
        this.displayedTime = time;
        String timeString = timeFormat.format(time);
        this.binding.txtEndTime.setText(timeString);
    }



    public final boolean isPlaying() {
        return this.playerHelper.isPlaying();
    }

    /**
     * stop() is wrapped because MediaPlayer throws IllegalStateException when stopped from an
     * invalid state; the exception is only printed.
     */
    public final void stopPlayback() {
        AudioPlayer player = this.playerHelper;
        try {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }









}
