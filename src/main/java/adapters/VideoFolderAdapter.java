/*
 * Shows a list of VideoEntry items in a RecyclerView grid. onCreateViewHolder inflates one row
 * layout and wraps it in its generated binding. onBindViewHolder hides the row's selection marks,
 * loads the video's frame with Glide from its file path, and sets a click that starts a trimming
 * activity with the path and uri as extras. The trimmer that opens depends on the runtime type of
 * the context passed in, so the adapter needs the hosting activity, not an application context.
 * The list is kept by reference, so changes made to it elsewhere appear after refreshSelection.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.partical.Trimer.activity.VideoTrimActivityByTime;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.renrilin.videotrim.activity.RenriLinVideoTrimActivity;

import java.io.File;
import java.util.List;

import app.binding.RowImageByFolderBinding;
import model.VideoEntry;

/** The videos of one device folder as a grid of frames; a tap opens the video in a trimmer. */
public final class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.VideoViewHolder> {
    public final Context context;
    public final List<VideoEntry> videos;

    public VideoFolderAdapter(Context context, List<VideoEntry> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the adding of the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_image_by_folder, parent, false);
        return new VideoViewHolder(RowImageByFolderBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final VideoEntry video = videos.get(position);
        // These are reset on every bind because holders are reused, and a row recycled from
        // another position would otherwise keep its old marks.
        holder.binding.selectionView.setVisibility(View.GONE);
        holder.binding.selectionNumber.setVisibility(View.GONE);
        holder.binding.indicatorView.setVisibility(View.GONE);
        // centerCrop fills the image view and crops whatever overflows it.
        Glide.with(context).load(new File(video.path)).centerCrop().into(holder.binding.imageView);
        // The listener is set again on each bind so it captures this position's entry, not the one
        // the recycled holder showed before.
        holder.itemView.setOnClickListener(view -> {
            // the template pickers (VideoGallaryActivity) trim by time and load the template; the hub gallery's trimmer adds it
            Intent intent = new Intent(context, context instanceof VideoGallaryActivity ? VideoTrimActivityByTime.class : RenriLinVideoTrimActivity.class);
            intent.putExtra("SelectedVideoPath", video.path);
            intent.putExtra("SelectedVideoUri", video.uri);
            context.startActivity(intent);
        });
    }

    /** Redraws the rows after the picked videos changed. */
    public void refreshSelection() {
        // Rebinds every row, so each row resets its marks and reloads its frame.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final RowImageByFolderBinding binding;

        public VideoViewHolder(RowImageByFolderBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
