/*
 * Lists songs parsed from the stored "searchlist" JSON, marks which ones already exist on disk
 * with the expected size, and tracks download state per song. Each text change in the search field
 * is passed to the adapter's filter. startDownload builds a download request whose callbacks route
 * to the onDownload methods, which update matching entries and refresh the adapter. Back opens
 * OnlineSongActivity, and pausing stops the shared player held by JsonParser.
 */
package com.example.mbitinternationalnew.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.b.k.c_2;

import c.c.e_2;
import c.c.f_2;
import c.c.g_2;
import c.c.j_2;
import app.main.core.adapter.SongAdapter2;
import app.main.core.music.JsonParser;
import app.main.core.music.ParticleItem;
import app.main.core.util.AppLog;
import app.main.core.util.JsonUtils;
import app.main.core.util.PathHelper;

import com.example.mbitinternationalnew.application.MyApplication;
import com.example.mbitinternationalnew.foldergallery.view.EmptyRecyclerView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.util.ArrayList;

public class SongSearchActivity extends c_2 {

    public Toolbar toolbar;
    public EmptyRecyclerView songList;
    public LinearLayoutManager layoutManager;
    public SongAdapter2 songAdapter;
    public EditText searchInput;
    public RelativeLayout searchLayout;
    public JsonParser songManager;
    public ArrayList<ParticleItem> songs = new ArrayList<>();
    /**
     * loadOfflineSongs points this at the same list as songs, so state set through it is what the
     * adapter built from songs shows.
     */
    public ArrayList<ParticleItem> filteredSongs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        MyApplication.songSearchActivity = this;

        bindViews();
        initData();
        setListeners();
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The adapter is null until setupRecyclerView runs with a non-empty list; typing
                // before then does nothing.
                SongAdapter2 myAdapter = songAdapter;
                if (myAdapter != null) {
                    myAdapter.getFilter().filter(cs);
                }
            }
        });
    }

    public final void bindViews() {
        searchInput = findViewById(R.id.inputSearch);
        searchLayout = findViewById(R.id.rlMainSearch);
        songList = findViewById(R.id.rvSearch);
        searchInput = findViewById(R.id.inputSearch);
        toolbar = findViewById(R.id.toolbar);
        P(toolbar);
    }

    public void startDownload(String downloadURL, String songId) {
        // Target path is the song directory plus MyApplication.getFileName of the URL, the same
        // path checkDownloadedFiles checks later.
        c.c.r.a_2 request = g_2.b(downloadURL, new PathHelper().getSongDirectory(), MyApplication.getFileName(downloadURL)).a();
        request.F(new f_2() {
            @Override
            public void a() {
                onDownloadStart(songId);
            }
        });
        request.D(new c.c.d_2() {
            @Override
            public void onPause() {
            }
        });
        request.C(new c.c.b_2() {

        });
        request.E(new e_2() {
            @Override
            public void a(j_2 progress) {
                // Integer percent from the values logged as current and total bytes; for example
                // 512,000 of 2,048,000 gives 25, and fractions are truncated.
                long progressPercent = ((progress.c * 100) / progress.d);
                onDownloadProgress(songId, progressPercent);
                AppLog.trace("OnProgressListener", "currentBytes :-  " + progress.c + "  totalBytes :-  " + progress.d);
            }
        });
        request.K(new c.c.c_2() {
            @Override
            public void a() {
                AppLog.trace("OnProgressListener", "Complete");
                onDownloadComplete(songId);
            }

            @Override
            public void b(c.c.a_2 error) {
                AppLog.trace("OnProgressListener", "Error");
                onDownloadError(songId);
            }
        });
    }

    public final void initData() {
        songManager = new JsonParser();
        loadOfflineSongs();
    }

    public void loadOfflineSongs() {
        AppLog.log("WWW", "manageOfflineCatData() called");

        String listScreenCatData = JsonUtils.getStoredData("searchlist");
        if (listScreenCatData != null) {
            if (songs == null) {
                songs = new ArrayList<>();
            }
            songs.clear();
            songs.addAll(songManager.parseSongs(listScreenCatData, SongSearchActivity.this));
            filteredSongs = songs;
            setupRecyclerView();
        }
    }

    /**
     * Every entry with a matching id is updated and the adapter refreshed for each match.
     */
    public final void onDownloadStart(String songId) {
        for (int i = 0; i < filteredSongs.size(); i++) {
            if (filteredSongs.get(i).id.equals(songId)) {
                filteredSongs.get(i).isDownloaded = false;
                filteredSongs.get(i).isDownloading = true;
                songAdapter.refreshList();
            }
        }

    }

    public final void onDownloadError(String songId) {
        for (int i = 0; i < filteredSongs.size(); i++) {
            if (filteredSongs.get(i).id.equals(songId)) {
                filteredSongs.get(i).isDownloaded = false;
                filteredSongs.get(i).isDownloading = false;
                songAdapter.refreshList();
            }
        }
    }

    public final void onDownloadComplete(String songId) {
        for (int i = 0; i < filteredSongs.size(); i++) {
            if (filteredSongs.get(i).id.equals(songId)) {
                filteredSongs.get(i).isDownloaded = true;
                filteredSongs.get(i).isDownloading = false;
                songAdapter.refreshList();
            }
        }
    }

    public final void onDownloadProgress(String songId, long progressPercent) {
        for (int i = 0; i < filteredSongs.size(); i++) {
            if (filteredSongs.get(i).id.equals(songId)) {
                filteredSongs.get(i).isDownloaded = false;
                filteredSongs.get(i).isDownloading = true;
                filteredSongs.get(i).progress = progressPercent;
                songAdapter.refreshList();
            }
        }
    }


    /**
     * A song counts as downloaded only if its file exists and its length equals fileSize, so a
     * partial file reads as not downloaded. filePath is set either way.
     */
    public void checkDownloadedFiles() {
        for (int i = 0; i < songs.size(); i++) {
            String filePath = new PathHelper().getSongDirectory() + File.separator + MyApplication.getFileName(songs.get(i).songUrl);
            songs.get(i).filePath = filePath;
            File destFile = new File(filePath);
            if (destFile.exists() && destFile.length() == songs.get(i).fileSize) {
                songs.get(i).isDownloaded = true;
            } else {
                songs.get(i).isDownloaded = false;
            }
            if (songs.get(i).isDownloaded) {
                songs.get(i).filePath = filePath;
            }
        }
    }


    /**
     * An empty list returns before the adapter exists, which leaves the search filter inactive.
     * Files are checked before the adapter is built so the first draw shows downloaded state.
     */
    public void setupRecyclerView() {
        if (songs.size() == 0)
            return;
        checkDownloadedFiles();
        layoutManager = new LinearLayoutManager(SongSearchActivity.this);
        songList.setEmptyView(findViewById(R.id.list_empty));
        songList.setLayoutManager(layoutManager);
        songAdapter = new SongAdapter2(SongSearchActivity.this, songs);
        songList.setAdapter(songAdapter);
    }

    /**
     * Opens OnlineSongActivity instead of the default back step, then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent songSearchIntent = new Intent(SongSearchActivity.this, OnlineSongActivity.class);
        startActivity(songSearchIntent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer(JsonParser.mediaPlayer);
    }

    /**
     * Stop and release are wrapped so a player in a state that rejects stop only logs the error.
     */
    public void stopPlayer(MediaPlayer mediaPlayer) {
        AppLog.trace("stopPlaying", "" + mediaPlayer);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                AppLog.log("ERR", "stopPlaying() = " + e.getMessage());
            }
        }
    }
}
