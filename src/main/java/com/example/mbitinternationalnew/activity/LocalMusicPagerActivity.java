/*
 * Lists audio files from the device's MediaStore, grouped by parent folder, with one tab per
 * folder, and plays a chosen song through a bottom controller. onCreate starts LoadSongsTask. Its
 * background step calls loadAllSongs to fill songs, folders and songsByFolder, all keyed by
 * computeFolderId. Its UI-thread step then runs initPlayerViews and setupViewPager. playSong
 * records the song's tab and row in static fields, refreshes that tab's adapter and hands off to
 * startPlayback, which prepares the player and starts a once-a-second progress loop. musicPlayer
 * is created in onStart, so play, pause and stop handling all depend on onStart having run first.
 */
package com.example.mbitinternationalnew.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.RemoteConfig;
import app.ads.banner.AdBannerView;
import app.media.core.adapter.SongAdapter;
import app.media.core.fragment.SongListFragment;
import app.media.core.model.MusicItem;
import app.media.core.player.MusicPlayer;
import app.media.core.util.AppLog;
import app.media.core.util.AppPreferences;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.view.PlayMusicControllerView;
import com.google.android.material.tabs.TabLayout;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the controller view's listener, so duration, seek, play and pause events from
 * musicPlayerView arrive in the on... callbacks below.
 */
public class LocalMusicPagerActivity extends AppCompatActivity
        implements PlayMusicControllerView.OnMusicPlayControllerListener {
    /**
     * Id of the song last passed to playSong, or -1 for none. It is static, so it outlives the
     * instance and is reset in onCreate.
     */
    public static int currentSongId = -1;
    /**
     * Index of the playing song's folder within bucketIds, or -1. resetSelectedItemView and
     * getSongAdapter use it as the pager position in the fragment tag.
     */
    public static int currentTabIndex = -1;
    public ImageView btnPlayMusic;
    public RelativeLayout cutterLayout;
    public TextView musicEndTime;

    /**
     * Formats millisecond values as minutes:seconds. The GMT zone keeps the local offset from
     * shifting the result: 65000 ms prints "01:05". Because only mm:ss is shown, 3665000 ms also
     * prints "01:05".
     */
    public SimpleDateFormat musicInnerFormatter;
    public TextView musicPlayTime;
    public PlayMusicControllerView musicPlayerView;
    public TextView noMusicText;
    public RelativeLayout loadingLayout;
    public MusicPlayer musicPlayer;
    public ViewPager viewPager;

    public Toolbar toolbar;
    public TabLayout tabLayout;
    /**
     * Maps folder id to FolderItem. Its key order, copied into tabFolderIds, fixes the order of
     * the tabs.
     */
    public Map<Integer, FolderItem> folders;
    /**
     * Keys of songsByFolder in that map's iteration order. playSong uses indexOf on this list to
     * turn a folder id into a tab index.
     */
    public List<Integer> bucketIds;
    /**
     * Snapshot of the keys of folders: pager position i shows folder tabFolderIds[i]. It stays
     * null until loading finishes.
     */
    public Integer[] tabFolderIds = null;

    /**
     * Songs grouped by folder id, using the same ids as folders. Within each list, songs keep
     * cursor order.
     */
    public Map<Integer, List<MusicItem>> songsByFolder;
    public List<MusicItem> songs;

    public MusicPagerAdapter pagerAdapter;
    /**
     * Adapter position of the selected row inside its tab's list, or -1 when no row is selected.
     */
    public static int currentItemPosition = -1;

    /**
     * Last total reported through onTotalDurationChanged. The progress loop seeks back once the
     * player's position reaches this value.
     */
    public static long totalDuration;
    public Handler handler = new Handler();
    /**
     * Position in ms that resumePlayback seeks to after starting the player. pausePlayback and the
     * seek callback overwrite it.
     */
    public long playPosition;
    public TextView seekTextDialog;

    /**
     * Last position reported by the controller view. onPlayRequested and the end-of-track check in
     * the progress loop both return to it.
     */
    public static long seekPosition;

    public FrameLayout adContainer;
    /**
     * Makes onStart create the MusicPlayer only once, so the same player survives stop/start
     * cycles.
     */
    public boolean firstStart = true;

    public static boolean destroyed;
    /**
     * Each progress loop started by startPlayback keeps polling while this is true. onDestroy
     * clears it, so the loops end within about one sleep period.
     */
    public boolean running = true;

    /**
     * Finishes the activity directly, without calling the superclass's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are static and outlive previous instances, so a new screen starts with no selected
        // tab, row or song.
        currentTabIndex = -1;
        currentItemPosition = -1;
        currentSongId = -1;

        // The layout must be set before loadBannerAd, because that method looks up the ad
        // container view.
        setContentView(R.layout.activity_local_music);
        loadBannerAd();
        musicInnerFormatter = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        musicInnerFormatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        this.seekTextDialog = (TextView) findViewById(R.id.seektime);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.rl_load_sound_activity);
        this.noMusicText = (TextView) findViewById(R.id.tv_no_music_found);
        this.cutterLayout = (RelativeLayout) findViewById(R.id.rl_cuttor_main);

        // The toolbar becomes the action bar with its up arrow hidden, and its navigation click
        // still routes to onBackPressed.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The song scan runs off the main thread, and the pager is built only after it completes.
        startLoadingSongs();
    }

    /**
     * Runs loadAllSongs in the background, then builds the controller and tabs in onPostExecute on
     * the main thread, where views may be touched.
     */
    public class LoadSongsTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            // loadAllSongs replaces folders and songsByFolder before it queries anything. So even
            // if the query throws, the next line reads a fresh, possibly empty map rather than a
            // null one.
            LocalMusicPagerActivity.this.songs = loadAllSongs();

            LocalMusicPagerActivity.this.bucketIds = new ArrayList(songsByFolder.keySet());
            if(folders != null) {
                // Fixing the keys in an array gives each pager position a stable folder id for the
                // adapter's lookups.
                tabFolderIds = folders.keySet().toArray(new Integer[folders.size()]);
            }

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Controller views are bound before the tabs are created, so the play button and time
            // labels already exist when song lists appear.
            initPlayerViews();
            setupViewPager();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Shows the loading overlay. setupViewPager hides it again whether or not any music was found.
     */
    public void startLoadingSongs() {
        loadingLayout.setVisibility(View.VISIBLE);
        new LoadSongsTask().execute();
    }

    public void setupViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With no folders, the empty-state text and a toast replace the pager setup, and the
        // overlay is still hidden below.
        if (folders != null && folders.size() > 0) {
            this.noMusicText.setVisibility(View.GONE);
            pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), this);
            // Keeps the pages on either side of the current one created while a tab is shown.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(this.pagerAdapter);
            tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(viewPager);

            // Each tab's default title is replaced by an inflated view showing the folder name.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(this.pagerAdapter.getTabView(i));
            }

            // folders is non-empty in this branch, so tab 0 exists and can be selected.
            tabLayout.getTabAt(0).select();
        } else {
            this.noMusicText.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.no_music_found), Toast.LENGTH_SHORT).show();
        }
        AppLog.info("GetIndex", "offLoading");
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Maps each pager position to folder tabFolderIds[position]. The page count comes from
     * folders.size(), which matches the array's length because both come from the same map after
     * loading.
     */
    public class MusicPagerAdapter extends FragmentPagerAdapter {

        public MusicPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Two different folders with the same name produce the same title, because only the
            // name, not the path, is shown.
            return
                folders.get(tabFolderIds[position]).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its folder id under "dirid" and its own position under "TabIndex" in
            // its arguments.
            Fragment fragment = new SongListFragment(LocalMusicPagerActivity.this);
            Bundle bundle = new Bundle();
            bundle.putInt("dirid", tabFolderIds[position]);
            bundle.putInt("TabIndex", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Inflated with a null parent, so the item layout's root is not attached to any container
         * here.
         */
        public View getTabView(int i) {
            View view = LayoutInflater.from(LocalMusicPagerActivity.this).inflate(R.layout.cat_items_dark_theme, null);
            ((TextView) view.findViewById(R.id.textView1)).setText(
                    folders.get(tabFolderIds[i]).getName());
            return view;
        }
    }

    /**
     * Returns the previously selected row of the current tab to its idle look: play icon, default
     * thumbnail, default background. Nothing happens when no tab is selected, the page or its
     * layout manager is missing, or the row is off screen.
     */
    public void resetSelectedItemView() {
        SongListFragment page;

        if(currentTabIndex != -1){
            // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>
            page = (SongListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + currentTabIndex);

            if (page != null) {
                if (page.recyclerView.getLayoutManager() == null) {
                    return;
                }

                if(currentItemPosition != -1) {
                    RecyclerView recyclerView = page.recyclerView;
                    if (recyclerView != null) {
                        // A RecyclerView child index counts from the first visible row. For
                        // example, adapter position 12 with first visible position 9 gives child
                        // 3; a row scrolled out of view yields null.
                        View v = recyclerView.getChildAt(currentItemPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                        if (v == null) {
                            AppLog.debug("UUU","IN IF v == null");
                            return;
                        }

                        // Missing views or failed casts are logged and swallowed, so onPause
                        // carries on with its remaining steps.
                        try {
                            v.findViewById(R.id.image_content).setSelected(false);
                            ((ImageView) v.findViewById(R.id.ivPopularPlayPause)).setImageResource(R.drawable.ic_icon_play);
                            ((ImageView) v.findViewById(R.id.image_content)).setImageResource(R.drawable.icon_song_thumb);
                            v.findViewById(R.id.tvUseMusic).setBackground(ContextCompat.getDrawable(LocalMusicPagerActivity.this, R.drawable.ringtone_icon_background));
                        } catch (Exception e) {
                            AppLog.debug("LocalMusic", "E : " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the tab's page through the same "android:switcher" tag scheme and returns its adapter.
     * The result is null when no fragment with that tag exists.
     */
    public final SongAdapter getSongAdapter(int tabIndex){
        SongAdapter adapter = null;
        SongListFragment page = (SongListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tabIndex);
        if (page != null) {
            AppLog.debug("AASS", "page != null Page YES Found");
            adapter = page.adapter;
        } else {
            AppLog.debug("AASS", "page == null Page Not Found");
        }
        return adapter;
    }

    /**
     * Queries external audio sorted by TITLE_KEY. It keeps rows whose IS_MUSIC is non-zero and
     * whose path ends in .mp3, .ogg, .wav or .aif, ignoring case. Each kept song goes into the
     * returned list and into its folder's list, and the folder is registered in folders. An empty
     * cursor returns null, a null cursor returns an empty list, and an exception leaves whatever
     * was collected so far.
     */
    public List<MusicItem> loadAllSongs() {
        // These maps are filled on the AsyncTask thread and read afterwards on the main thread.
        folders = new ConcurrentHashMap<>();
        songsByFolder = new ConcurrentHashMap<>();
        Cursor cursor;
        String[] query = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.IS_MUSIC,
                MediaStore.Audio.Media.ALBUM_ID
        };

        List<MusicItem> songsList = new ArrayList<>();

        try {
            ContentResolver contentResolver = getContentResolver();
            cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    query,
                    null,
                    null,
                    MediaStore.Audio.Media.TITLE_KEY);

            // A null cursor adds nothing, so the empty list is returned.
            if (cursor == null) {
            } else if (cursor.getCount() == 0) {
                cursor.close();
                // An empty result returns null rather than an empty list.
                songsList = null;
            } else {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long duration = (long) cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                    long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                    Uri songThumbUri = Uri.parse("content://media/external/audio/albumart");
                    Uri thumbUri = ContentUris.withAppendedId(songThumbUri, albumId);

                    if (isMusic != 0) {
                        // Titles and artists that are "<unknown>" or empty are shown as "unknown".
                        if (title.equals("<unknown>") || title.equals("")) {
                            title = "unknown";
                        }

                        if ("<unknown>".equals(artist) || "".equals(artist)) {
                            artist = "unknown";
                        }

                        // Lower-casing the path makes the extension check case-insensitive:
                        // "SONG.MP3" passes, while .m4a or .flac files are skipped.
                        if (dataPath.toLowerCase().endsWith(".mp3") ||
                                dataPath.toLowerCase().endsWith(".ogg") ||
                                dataPath.toLowerCase().endsWith(".wav") ||
                                dataPath.toLowerCase().endsWith(".aif")) {

                            MusicItem song = createSong(id, title, artist, dataPath, duration, thumbUri.toString());
                            songsList.add(song);

                            File parentFile = new File(dataPath).getParentFile();
                            // The id comes from the parent directory, so every song in the same
                            // directory lands in the same tab.
                            Integer folderId = computeFolderId(parentFile.getAbsolutePath(), parentFile.getName());

                            // Both branches add the folder only when it is not yet known, so the
                            // first song seen in a folder creates its entry.
                            if(folders != null && (folders.size() == 0)) {
                                folders.put(folderId, new FolderItem(parentFile.getName(), parentFile.getAbsolutePath()));
                            }else if(folders.get(folderId) == null) {
                                folders.put(folderId, new FolderItem(parentFile.getName(), parentFile.getAbsolutePath()));
                            }

                            // Gets or creates the folder's song list. Appending in cursor order
                            // keeps each list sorted by title key.
                            List<MusicItem> ghostItems;
                            if(songsByFolder.size() == 0) {
                                songsByFolder.put(folderId, new ArrayList<>());
                                ghostItems = songsByFolder.get(folderId);
                            }else if(songsByFolder.get(folderId) == null) {
                                songsByFolder.put(folderId, new ArrayList<>());
                                ghostItems = songsByFolder.get(folderId);
                            }else {
                                ghostItems = songsByFolder.get(folderId);
                            }
                            ghostItems.add(song);
                        }
                    }
                }

                AppLog.info("getAllAudio", "close");
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return songsList;
    }

    // Folder key: hash of the hex MD5 of "<path>/<name>"
    public static int computeFolderId(String parentFilePath, String folderName) {

        // The full path is followed by the folder name again, for example "/sdcard/Music" + "/" +
        // "Music". The 32-character hex digest is reduced to an int by String.hashCode, so two
        // folders whose strings give the same int share one entry.
        String hashString = parentFilePath + File.separator + folderName;

        MessageDigest digest;
        byte[] hash;
        try {
            // Every Java platform must provide MD5, and the checked exception is rethrown as an
            // unchecked one.
            digest = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
            hash = digest.digest(hashString.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e); //$NON-NLS-1$
        }

        StringBuilder builder = new StringBuilder(hash.length * 2);
        for (byte hashItem : hash) {
            final int B = 0xFF;
            final int hexParse = 0x10;
            // Masking with 0xFF makes each byte 0 to 255, so byte -1 prints "ff". Bytes below 0x10
            // get a leading zero: 0x0a becomes "0a", keeping two digits per byte.
            if ((hashItem & B) < hexParse) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(hashItem & B));
        }
        String crypted = builder.toString();

        // The resulting int is the key used by folders, songsByFolder, bucketIds and tabFolderIds.
        return crypted.hashCode();
    }

    /**
     * Holds the folder's display name, which the pager uses for tab titles.
     */
    public class FolderItem{
        public String name;

        public FolderItem(String _name, String path){
            name = _name;
        }

        public String getName(){
            return name;
        }
    }

    /**
     * Builds a MusicItem from one cursor row, always starting unselected.
     */
    public final MusicItem createSong(int id, String title, String artist, String dataPath, long duration, String thumb) {
        MusicItem song = new MusicItem();
        song.setId(id);
        song.setTitle(title);
        song.setArtist(artist);
        song.setPath(dataPath);
        song.setDuration(duration);
        song.setAlbumArt(thumb);
        song.setSelected(false);
        return song;
    }

    /**
     * Stores the total for the progress loop's end check and shows it as mm:ss.
     */
    @Override
    public void onTotalDurationChanged(long time) {
        this.totalDuration = time;
        this.musicEndTime.setText(musicInnerFormatter.format(time));
    }

    /**
     * Updating both fields means the next play request or end-of-track jump resumes from the seek
     * point. The time is followed by " - " so it reads as "elapsed - total" beside the end time.
     */
    @Override
    public void onSeekPositionChanged(long time) {
        this.seekPosition = time;
        this.playPosition = time;
        this.musicPlayTime.setText(musicInnerFormatter.format(time) + " - ");
    }

    @Override
    public void onPauseRequested() {
        pausePlayback();
    }

    @Override
    public void onPlayRequested() {
        // A play request from the controller resumes from the last seek point, not from where the
        // pause happened.
        this.playPosition = this.seekPosition;
        resumePlayback();
    }

    /**
     * The position is read after pausing, so resumePlayback continues from exactly there.
     */
    public final void pausePlayback() {
        musicPlayer.pause();
        playPosition = musicPlayer.getCurrentPosition();
        btnPlayMusic.setImageResource(R.drawable.ic_icon_play);
    }

    /**
     * The player starts first and then seeks to playPosition, and the button switches to the pause
     * icon.
     */
    public final void resumePlayback() {
        musicPlayer.play();
        musicPlayer.seekTo(this.playPosition);
        btnPlayMusic.setImageResource(R.drawable.ic_icon_pause_white);
    }

    /**
     * Binds the controller's views, registers this activity for its callbacks, and makes the play
     * frame toggle playback.
     */
    public final void initPlayerViews() {
        this.btnPlayMusic = (ImageView) findViewById(R.id.img_play_music);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.btn_play_music);
        this.musicPlayerView = (PlayMusicControllerView) findViewById(R.id.music_controller_view);
        this.musicPlayerView.setOnMusicPlayControllerListener(this);
        this.musicPlayTime = (TextView) findViewById(R.id.txt_play_time);
        this.musicEndTime = (TextView) findViewById(R.id.txt_end_time);
        TextView musicLabel = (TextView) findViewById(R.id.music);
        this.seekTextDialog = (TextView) findViewById(R.id.seektime);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until the MusicPlayer holds a media player.
                if (musicPlayer.getMediaPlayer() != null) {
                    if (musicPlayer.isPlaying()) {
                        pausePlayback();
                    }else {
                        resumePlayback();
                    }
                }
            }
        });
    }

    /**
     * Pauses when the screen is no longer visible; pausePlayback saves the position for a later
     * resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(musicPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created here, not in onCreate, so musicPlayer exists from the first onStart onward.
        if(firstStart){
            this.musicPlayer = new MusicPlayer(this);
            firstStart = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the controller, clears the row highlight, and forgets the selected tab and row. Errors
     * are printed so the lifecycle call completes.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            cutterLayout.setVisibility(View.GONE);
            resetSelectedItemView();
            currentTabIndex = -1;
            currentItemPosition = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether and how the banner shows. A remote "tag_beely_sub_active" value of "1", a
     * disabled global banner flag, or a screen preference of "off" hides the container. Mode "0"
     * builds a new AdBannerView. Any other mode reuses the application's shared banner view. A
     * null view leaves the container untouched.
     */
    public void loadBannerAd(){

        try {

            adContainer = findViewById(R.id.ad_view_container);

            if(RemoteConfig.getInstance(this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")){
                adContainer.setVisibility(View.GONE);
                return;
            }
            String adPlaceholder;
            if(MyApplication.isBannerDisplay){
                adPlaceholder = AppPreferences.getInstance(this).getString("tag_beely_story_banner_song_liberary_screen", "0");
                if(adPlaceholder.equalsIgnoreCase("off")){
                    adContainer.setVisibility(View.GONE);
                    return;
                }

                    View view;

                // Mode "0" builds a banner for this screen from the ad unit ids in resources and
                // the stored placeholder value.
                if(MyApplication.bannerLoadMode.equalsIgnoreCase("0")){

                    AdBannerView adBannerView = new AdBannerView(this,getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), adPlaceholder);
                    view = adBannerView.getView();

                    if(view == null){
                        return;
                    }
                    adContainer.removeAllViews();

                    adContainer.addView(view);

                }else {
                    if(MyApplication.bannerLoadMode.equalsIgnoreCase("0")) return;

                    // Reuses the application-wide banner. It is placed here after clearing the
                    // container of any earlier child.
                    view = MyApplication.getInstance().bannerAdView.getView();
                    if(view == null){
                        return;
                    }
                    adContainer.removeAllViews();

                    adContainer.addView(view);
                }

            }else{
                adContainer.setVisibility(View.GONE);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Finds the song's tab as the index of its folder id in bucketIds, which is -1 if absent. It
     * records the row, slides the controller up only when hidden, refreshes that tab's adapter,
     * and starts playback from zero.
     */
    public void playSong(MusicItem songItem, int itemPosition) {
        int folderId = this.getFolderId(songItem.getPath());

        this.currentTabIndex = this.bucketIds.indexOf(Integer.valueOf(folderId));
        this.currentItemPosition = itemPosition;
        if(this.cutterLayout.getVisibility() == View.GONE){
            this.cutterLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_up);
            animation.setInterpolator(new LinearInterpolator());
            this.cutterLayout.setAnimation(animation);
        }
        // Set before the adapter refresh below, so the refresh runs with the new song id already
        // stored.
        currentSongId = songItem.getId();

        SongAdapter adapter = getSongAdapter(this.currentTabIndex);
        adapter.refresh();

        // Zero makes the resumePlayback inside startPlayback seek to the start of the new song.
        this.playPosition = 0L;
        startPlayback(songItem);
        // This call runs before the runnable posted by startPlayback, which later sets the source,
        // prepares and resumes.
        musicPlayer.play();

    }

    /**
     * Posts source setup, prepare, resume and controller start to the handler, which was created
     * on the main thread. It also starts a background loop that, about once a second, pushes the
     * position to the controller, applies the end-of-track jump and updates the time label. Each
     * call starts another loop thread; all of them stop when running becomes false.
     */
    public final void startPlayback(final MusicItem songItem){
        this.handler.post(new Runnable() {
            public void run() {
                LocalMusicPagerActivity.this.musicPlayer.setDataSource(songItem.getPath());
                LocalMusicPagerActivity.this.musicPlayer.prepare();

                boolean destroyedState = destroyed;
                LocalMusicPagerActivity.this.resumePlayback();
                LocalMusicPagerActivity.this.musicPlayerView.setDurations(songItem.getDuration(), 30000L);
                LocalMusicPagerActivity.this.musicPlayerView.start();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    musicPlayerView.setPlayProgress(musicPlayer.getCurrentPosition());
                            // Reaching totalDuration jumps back to seekPosition, so playback
                            // repeats from the last seek point. For example, with a total of
                            // 180000 and a seek of 30000, the player returns to 30000 at 180000.
                            if(musicPlayer.getCurrentPosition() >= totalDuration) {
                                AppLog.warn("TAG","start : "+ seekPosition);
                                musicPlayer.seekTo(seekPosition);
                            }
                        // The label is a view, so its update is sent to the main thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                musicPlayTime.setText(musicInnerFormatter.format(musicPlayer.getCurrentPosition()) + " - ");
                            }
                        });
                            try {
                            // The one-second sleep sets the refresh rate of the progress bar and
                            // time label.
                            Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            e.printStackTrace();
                            }
                        }
                    }
        }).start();
    }

    /**
     * Computes the same key that loadAllSongs used for this path, so playSong can find the song's
     * folder in bucketIds.
     */
    public final int getFolderId(String path) {
        File parentFile = new File(path).getParentFile();
        return computeFolderId(parentFile.getAbsolutePath(), parentFile.getName());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running ends every progress loop, and the player is then released.
        running = false;
        destroyed = false;
        try {
            if(musicPlayer != null){
                musicPlayer.release();
                AppLog.info("onDestroy", "destroy : "+musicPlayer.isPlaying());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between pause and resume based on the player's current state.
     */
    public void togglePlayPause() {

        if(musicPlayer.isPlaying()){
            pausePlayback();
        }else{
            resumePlayback();
        }

    }

    /**
     * Reports whether the player is currently playing.
     */
    public boolean isMusicPlaying(){
        if(musicPlayer.isPlaying()){
            return true;
        }else if(musicPlayer.isPlaying()){
            return false;
        }else{
            return false;
        }
    }
}
