/*
 * Feeds a list of onboarding pages into a RecyclerView. Each page becomes one inflated item whose
 * title text and image resource are copied from the page at bind time. View lookups happen once
 * per holder, in the holder constructor, so binding only sets values.
 */
package app.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import model.OnboardingPage;

import java.util.List;

public final class BoardingAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list reference as is. getItemCount reads its size on
     * every call, so a null list throws, and later changes need a notify call before they show.
     */
    public List<OnboardingPage> items;

    public BoardingAdapter(List<OnboardingPage> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the item gets layout params from it.
        return new BoardingViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.bl_item_container_boarding_one,
                        parent,
                        false
                )
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a BoardingViewHolder for every view
        // type.
        BoardingViewHolder boardingHolder = (BoardingViewHolder) holder;
        OnboardingPage page = this.items.get(position);
        boardingHolder.titleView.setText(page.title);
        boardingHolder.imageView.setImageResource(page.imageResId);
    }

    public final class BoardingViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public BoardingViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.textTitle);
            this.imageView = itemView.findViewById(R.id.imageOnboarding);
        }
    }
}
