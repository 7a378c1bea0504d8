/*
 * Shows a list of hashtags, capped at eight rows until the user asks for the rest. When there are
 * more than eight, the last visible slot is drawn as a "+N more..." row instead of its own tag.
 * Clicking it runs `MoreClickListener` with kind 0, which edits `visibleHashtags` in place and
 * sends the insert and remove notifications. So `visibleHashtags` is shared state that the
 * listener changes and that getItemCount reports.
 */
package app.solvarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HashtagItemBinding;
import app.utils.AppUtils;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

public final class HashtagAdapter extends RecyclerView.Adapter {
    public final List<String> hashtags;
    public final ArrayList visibleHashtags;
    public final Context context;

    public HashtagAdapter(Context context, List<String> s) {
        this.hashtags = s;
        this.context = context;
        visibleHashtags = new ArrayList();
        // List.copyOf throws if any tag is null, and `visibleHashtags` is filled from this
        // snapshot rather than from the caller's list.
        List<String> sad = List.copyOf(s);
        // With 12 tags the first 8 go in; with 8 or fewer all go in and no "more" row appears.
        visibleHashtags.addAll(s.size() > 8 ? sad.subList(0, 8) : sad);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.bl_row_hashtag_item, viewGroup, false);
        return new HashtagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        HashtagViewHolder h_holder = (HashtagViewHolder) holder;

        // The eighth stored tag is hidden behind the "more" label, hence the +1: with 12 tags, 12
        // - 8 + 1 shows "+5 more...", covering tags 8 to 12.
        if ((hashtags.size() != visibleHashtags.size()) && h_holder.getAdapterPosition() == visibleHashtags.size() - 1) {
            // "view more"
            int remaining = hashtags.size() - visibleHashtags.size();
            h_holder.binding.tvHashtag
                    .setText(new StringBuilder().append("+").append(remaining + 1).append(" more...").toString());
            h_holder.itemView.setOnClickListener(new MoreClickListener(this, 0));
        } else {
            h_holder.binding.tvHashtag
                    .setText(new StringBuilder().append("#").append((String) this.visibleHashtags.get(position)).toString());

            // A new random colour is picked on each bind, so a tag's colour changes whenever its
            // row is rebound.
            int randomColor = AppUtils.randomColor();
            h_holder.binding.tvHashtag.setBackgroundColor(randomColor);
            // Cleared because a recycled holder may have been the "more" row and still carry its
            // expand listener.
            h_holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return visibleHashtags.size();
    }

    public static final class HashtagViewHolder extends RecyclerView.ViewHolder {
        public final HashtagItemBinding binding;
        public HashtagViewHolder(View view) {
            super(view);
            // Id reported if a required child view is missing
            int missingId = R.id.cvHashtagsView;
            CardView cvHashtagsView = (CardView) h0_2.r(view, R.id.cvHashtagsView);
            if (cvHashtagsView != null) {
                missingId = R.id.tvHashtag;
                TextView tvHashtag = (TextView) h0_2.r(view, R.id.tvHashtag);
                if (tvHashtag != null) {
                    // The row's root must be a LinearLayout, or the cast throws
                    // ClassCastException.
                    binding = new HashtagItemBinding((LinearLayout) view, cvHashtagsView, tvHashtag);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
