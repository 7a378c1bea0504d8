/*
 * Shows the activity's category names as a list of selectable text rows and highlights the row
 * whose name equals the activity's currentCategory. The row count and the labels are read live
 * from activity.categoryNames, so the adapter keeps no copy of the data. A tap hands the chosen
 * name to the listener and then rebinds every row so the highlight is worked out again.
 */
package app.particle;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.ui.events.UnityPlayerSelectListener;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RenriLinUnityPlayerActivity activity;
    /**
     * This listener must also implement UnityPlayerSelectListener, because a click casts it to
     * that type; the CategorySelectListener method is not called by this class.
     */
    public CategorySelectListener listener;

    public CategoryAdapter(RenriLinUnityPlayerActivity activity, CategorySelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        Log.e("catSize", "" + this.activity.categoryNames.size());
        return this.activity.categoryNames.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.label.setText(this.activity.categoryNames.get(position));
        Log.d("loadParticleData", "name : " + holder.label.getText());
        // currentCategory must not be null, since equals is called on it; a row is selected only
        // when its name matches exactly.
        if (activity.currentCategory.equals(activity.categoryNames.get(position))) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ((UnityPlayerSelectListener) listener).onItemSelected(activity.categoryNames.get(position));
                        // Rebinding every row makes each one read currentCategory again, which is
                        // what clears the old highlight and sets the new one.
                        notifyDataSetChanged();
                    }
                });
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bl_particle_cat_items, parent, false);
        return new CategoryViewHolder(view);
    }

    public interface CategorySelectListener {
        void onItemSelected(String category);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout container;

        public CategoryViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.textView1);
            this.container = (LinearLayout) view.findViewById(R.id.llMain);
            LinearLayout indicator = (LinearLayout) view.findViewById(R.id.indictor);
        }
    }

}
