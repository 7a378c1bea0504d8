/*
 * Shows caption strings in a list with their array brackets and quotes stripped, and gives each
 * row a CaptionSelectClickListener, which returns the chosen caption to the activity that opened
 * this screen. The context passed in must be an Activity, since it is cast at construction and
 * later used to set the result and finish.
 */
package app.solvarex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

import workers.CaptionItemBinding;

public final class CaptionListAdapter extends RecyclerView.Adapter {
    public Context               context;
    public List<SolvaRexDataModel> captions;
    public Activity              activity;

    public CaptionListAdapter(Context context, List<SolvaRexDataModel> captions) {
        this.context = context;
        this.captions = captions;
        // A context that is not an Activity fails here with ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return this.captions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptionListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bl_row_captionlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptionListViewHolder captionListViewHolder;
        captionListViewHolder = (CaptionListAdapter.CaptionListViewHolder)holder;
        String caption = this.captions.get(position).getCaption();
        // Turns the stored array form into plain text. ["Good","day"] loses the leading [" and the
        // trailing "], then "," becomes a space, giving Good day.
        caption = caption.replace("[\"", "");
        caption = caption.replace("\"]", "");
        caption = caption.replace("\",\"", " ");
        captionListViewHolder.binding.tvCaption.setText(caption);
        // The listener keeps the bind-time position and reads the caption from the list again when
        // tapped.
        captionListViewHolder.itemView.setOnClickListener(new CaptionSelectClickListener(this, position));
    }

    public static final class CaptionListViewHolder extends RecyclerView.ViewHolder {
        public CaptionItemBinding binding;

        public CaptionListViewHolder(View itemView) {
            super(itemView);
            TextView tvCaption = (TextView) h0_2.r(itemView, R.id.tvCaption);
            // A row layout without tvCaption fails when the holder is created, with the resource
            // name in the message.
            if (tvCaption == null) {
                throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(R.id.tvCaption));
            }
            this.binding = new CaptionItemBinding((MaterialCardView) itemView, tvCaption, 1);
        }
    }
}
