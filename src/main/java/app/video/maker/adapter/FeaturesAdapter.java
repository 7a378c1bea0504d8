/*
 * Feeds a RecyclerView with fixed-width, centred text items that cycle through the pro_features
 * string array for as long as the list scrolls. The count is effectively endless, and binding maps
 * each position back into the array by remainder.
 */
package app.video.maker.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** The Pro screen's endless strip of what Pro gives (R.array.pro_features, round and round), each item the given width. */
public class FeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int itemWidth;

    public FeaturesAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE positions lets the strip keep scrolling forward without ever
        // reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView feature = new TextView(parent.getContext());
        // Each item takes the width given to the constructor, and its height wraps its text.
        feature.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        feature.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(feature) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The array is read from resources on every bind, and position modulo its length picks the
        // text; with 5 features, position 12 shows features[2].
        String[] features = holder.itemView.getResources().getStringArray(R.array.pro_features);
        ((TextView) holder.itemView).setText(features[position % features.length]);
    }
}
