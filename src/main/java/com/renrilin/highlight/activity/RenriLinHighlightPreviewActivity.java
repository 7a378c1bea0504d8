/*
 * Previews one saved highlight file whose path comes from the intent. The picture is loaded with
 * Glide into the preview image, and a play button appears only for files ending in ".mp4".
 * Pressing play sets currentState to 1 and starts the VideoView on the same path. Tapping the
 * preview layout, or the video reaching its end, pauses it, sets currentState back to 0 and hands
 * the tap to the toggle listener, so both ways of stopping run one path.
 */
package com.renrilin.highlight.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import base.BaseActivity;
import ui.listener.PreviewActionListener;
import ui.listener.PreviewNavListener;
import ui.listener.PreviewToggleListener;

/** Shows a saved highlight ("PATH": image, or video played over it with the play button). */
public class RenriLinHighlightPreviewActivity extends BaseActivity {
    /** 0 = showing the cover, 1 = playing. */
    public int currentState;
    public String path;
    public Binding binding;

    public static final class Binding {
        public final ImageView ivPreview;
        public final View btnPlayBuy;
        public final View bely_video_preview_layout;
        public final VideoView videoView;

        /**
         * Must run after setContentView, because each lookup searches the layout inflated there.
         */
        Binding(RenriLinHighlightPreviewActivity activity) {
            ivPreview = activity.findViewById(R.id.ivPreview);
            btnPlayBuy = activity.findViewById(R.id.btnPlayBuy);
            bely_video_preview_layout = activity.findViewById(R.id.bely_video_preview_layout);
            videoView = activity.findViewById(R.id.videoView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_highlight_preview);
        binding = new Binding(this);
        path = getIntent().getStringExtra("PATH");
        if (path != null) {
            Glide.with(this).load(path).into(binding.ivPreview);
        }
        // The test is case-sensitive, so a name ending in ".MP4" keeps the play button hidden; a
        // null path hides it as well.
        boolean isVideo = path != null && path.endsWith(".mp4");
        binding.btnPlayBuy.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(new PreviewNavListener(this, 0));
        binding.btnPlayBuy.setOnClickListener(v -> {
            // The action listener runs before playback starts, while currentState still holds its
            // old value.
            new PreviewActionListener(this, 0).onClick(v);
            currentState = 1;
            binding.videoView.setVideoURI(Uri.parse(path));
            binding.videoView.start();
        });
        binding.bely_video_preview_layout.setOnClickListener(v -> {
            binding.videoView.pause();
            currentState = 0;
            new PreviewToggleListener(this).onClick(v);
        });
        // Completion reuses the layout's click handler, so the end of playback pauses, resets
        // currentState and toggles exactly as a tap does.
        binding.videoView.setOnCompletionListener(mp -> binding.bely_video_preview_layout.performClick());
    }
}
