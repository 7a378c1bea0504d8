/*
 * Plays one local video file inside a pager page. The path is stored in the fragment arguments,
 * read back once the view exists, and handed to a VideoView that starts playing as soon as it is
 * prepared. init builds its controller with the context saved in onAttach, which the fragment
 * lifecycle calls before the view is created. A play/pause image shows the pause icon once
 * playback starts and is hidden after five seconds.
 */
package com.example.mbitinternationalnew.whtsapp.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;

public class FragmentWhtsappPlayVideo extends Fragment   {
    public VideoView viedeoPlayer;
    public MediaController waMediaController;
    public Uri uri;
    public File file;
    public ImageView imgPlayPause;
    public Context ctx;
    public String videoPath;

    public FragmentWhtsappPlayVideo() {
    }

    /**
     * Puts the path into the arguments under "path" because onViewCreated reads only the argument,
     * and a recreated fragment is built through the empty constructor.
     */
    public FragmentWhtsappPlayVideo(String path) {
        videoPath = path;
        Bundle args = new Bundle();
        args.putString("path", path);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_video_viewpager_item, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if no arguments were ever set, for example when the no-argument
        // constructor was used directly.
        videoPath = requireArguments().getString("path");
        imgPlayPause = view.findViewById(R.id.imgPlayPause);
        viedeoPlayer = view.findViewById(R.id.videoPlayer);

        init();
    }

    private void init() {

        try {
            file = new File(videoPath);
            waMediaController = new MediaController(ctx, false);
            waMediaController.setAnchorView(viedeoPlayer);
            uri = Uri.parse(file.getAbsolutePath());
            // The controller is created and anchored but not attached to the player, so no
            // standard controls show; only its child layouts are adjusted in onPrepared.
            viedeoPlayer.setMediaController(null);
            viedeoPlayer.setVideoURI(uri);
            viedeoPlayer.requestFocus();
            preparePlayer();

            // The Handler binds to the looper of the calling thread, which here is the main
            // thread, and hides the icon after 5000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgPlayPause.setVisibility(View.GONE);
                }
            }, 5000);

        } catch (Exception e) {
            // Any failure during setup is only printed, and the page is left without playback.
            e.printStackTrace();
        }
    }
    private void preparePlayer() {
        viedeoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The casts expect the controller's first child to be a LinearLayout that holds
                // another LinearLayout; the third child of the inner layout is hidden.
                LinearLayout controlHolder = (LinearLayout) waMediaController.getChildAt(0);
                LinearLayout MediaAPI = (LinearLayout) controlHolder.getChildAt(0);
                MediaAPI.getChildAt(2).setVisibility(View.GONE);
                controlHolder.setMinimumHeight(200);
                controlHolder.setGravity(Gravity.CENTER_VERTICAL);
                // Playback starts as soon as the source is ready, and the icon switches to pause
                // to match.
                viedeoPlayer.start();
                imgPlayPause.setImageResource(R.drawable.vdo_pause);

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for init, which runs later from onViewCreated.
        this.ctx = context;
    }

}
