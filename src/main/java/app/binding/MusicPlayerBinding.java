/*
 * Holds the thirteen views of a music item, each in a typed final field, and builds them from an
 * inflated root with bind. bind checks twelve child ids in a fixed order and uses the root itself
 * as the ConstraintLayout. It throws NullPointerException naming the first id it cannot find, so a
 * layout that drops any of these ids fails at binding rather than later.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;

import com.renrilin.customviews.MusicBarIndicator;
import com.renrilin.partical.view.RoundProgressTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

public final class MusicPlayerBinding {
  public final AppCompatButton addMusicButton;

  public final ConstraintLayout root;

  public final RoundProgressTextView donutProgress;

  public final ImageView playPauseButton;

  public final LinearLayout audioInfoLayout;

  public final MusicBarIndicator musicIndicator;

  public final RelativeLayout downloadLayout;

  public final ShapeableImageView backgroundImage;

  public final TextView audioDurationText;

  public final TextView audioFileSizeText;

  public final TextView audioNameText;

  public final TextView downloadProgressText;

  /**
   * songView is a plain View, so the element bound to it may be any view type.
   */
  public final View songView;

  /**
   * Stores the arguments as given, with no null checks; bind is the path that ensures all thirteen
   * are present.
   */
  public MusicPlayerBinding(
      AppCompatButton addMusicButton,
      ConstraintLayout root,
      RoundProgressTextView donutProgress,
      ImageView playPauseButton,
      LinearLayout audioInfoLayout,
      MusicBarIndicator musicIndicator,
      RelativeLayout downloadLayout,
      ShapeableImageView backgroundImage,
      TextView audioDurationText,
      TextView audioFileSizeText,
      TextView audioNameText,
      TextView downloadProgressText,
      View songView) {
    this.addMusicButton = addMusicButton;
    this.root = root;
    this.donutProgress = donutProgress;
    this.playPauseButton = playPauseButton;
    this.audioInfoLayout = audioInfoLayout;
    this.musicIndicator = musicIndicator;
    this.downloadLayout = downloadLayout;
    this.backgroundImage = backgroundImage;
    this.audioDurationText = audioDurationText;
    this.audioFileSizeText = audioFileSizeText;
    this.audioNameText = audioNameText;
    this.downloadProgressText = downloadProgressText;
    this.songView = songView;
  }

  public static MusicPlayerBinding bind(View rootView) {
    
    // id is set before each lookup, so after a break it still holds the id that returned null, and
    // the final message names it.
    int id;
    missingId: {
      id = R.id.btnAddMusic;
      AppCompatButton addMusicButton = (AppCompatButton) h0_2.r(rootView, id);
      if (addMusicButton == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once btnAddMusic was found; if btnAddMusic is missing, the
      // NullPointerException comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.donut_progress;
      RoundProgressTextView donutProgress = (RoundProgressTextView) h0_2.r(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView playPauseButton = (ImageView) h0_2.r(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.linAudioInfo;
      LinearLayout audioInfoLayout = (LinearLayout) h0_2.r(rootView, id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.musicIndicator;
      MusicBarIndicator musicIndicator = (MusicBarIndicator) h0_2.r(rootView, id);
      if (musicIndicator == null) {
        break missingId;
      }

      id = R.id.rlDownloadTheme;
      RelativeLayout downloadLayout = (RelativeLayout) h0_2.r(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.siImageViewBG;
      ShapeableImageView backgroundImage = (ShapeableImageView) h0_2.r(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      TextView audioDurationText = (TextView) h0_2.r(rootView, id);
      if (audioDurationText == null) {
        break missingId;
      }

      id = R.id.tvAudioFileSize;
      TextView audioFileSizeText = (TextView) h0_2.r(rootView, id);
      if (audioFileSizeText == null) {
        break missingId;
      }

      id = R.id.tvAudioName;
      TextView audioNameText = (TextView) h0_2.r(rootView, id);
      if (audioNameText == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView downloadProgressText = (TextView) h0_2.r(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.viewSong;
      // No cast is needed here because songView is stored as a View.
      View songView = h0_2.r(rootView, id);
      if (songView == null) {
        break missingId;
      }

      return new MusicPlayerBinding(addMusicButton, root, donutProgress, playPauseButton, audioInfoLayout, musicIndicator, downloadLayout, backgroundImage, audioDurationText, audioFileSizeText, audioNameText, downloadProgressText, songView);
    }
    // getResourceName turns the numeric id into its resource name; for example a missing
    // tvAudioName yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
