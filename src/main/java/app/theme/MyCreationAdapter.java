/*
 * Shows MediaItem creations as cards with a thumbnail, a title, a video badge, and share and
 * delete buttons. Row taps go to CreationAdClickListener. The interstitial listener held here
 * calls openReadyToShare when the ad closes or fails. openReadyToShare reads the adapter's
 * requestCode and position fields to open the share screen for that item. CreationViewHolder does
 * the view lookups for each card and throws when the layout lacks a required view.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreationItemBinding;
import media.MediaItem;
import app.storage.StorageHelper;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class MyCreationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final com.bumptech.glide.RequestManager glide;
    public final List<MediaItem> items;
    public final StorageHelper helper;
    public final Fragment fragment;
    /**
     * openReadyToShare acts only when this is 101 and does nothing for any other value.
     */
    public int requestCode;
    /**
     * Index into items of the creation to open. openReadyToShare reads it without checking its
     * range.
     */
    public int position;
    public Uri uri;
    public int selectedIndex;
    /**
     * A closed ad and a failed ad both open the share screen, while onAdShown does nothing, so the
     * screen opens either after the ad or in its place.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {

            MyCreationAdapter.openReadyToShare(MyCreationAdapter.this);
        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdFailed() {
            MyCreationAdapter.openReadyToShare(MyCreationAdapter.this);
        }


    };

    public MyCreationAdapter(Context context, List<MediaItem> items, Fragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
        this.glide = com.bumptech.glide.Glide.with(context);
        this.helper = new StorageHelper();
    }


    /**
     * Finishes each see-all activity still held on RenriLinMyApplication, skipping any that are
     * null, before it opens the share screen. SAVE_MEDIA_TYPE is "story" when the path contains
     * ".mp4" and "STORY_IMAGE" otherwise.
     */
    public static void openReadyToShare(MyCreationAdapter adapter) {

        if (adapter.requestCode == 101 ) {
            Activity activity = RenriLinMyApplication.storySeeAllActivity;
            if (activity != null) {
                activity.finish();
            }
            Activity activity2 = RenriLinMyApplication.postSeeAllActivity;
            if (activity2 != null) {
                activity2.finish();
            }
            Activity activity2p = RenriLinMyApplication.captionSeeAllActivity;
            if (activity2p != null) {
                activity2p.finish();
            }
            Activity activity3 = RenriLinMyApplication.highlightSeeAllActivity;
            if (activity3 != null) {
                activity3.finish();
            }
            Intent intent = new Intent(adapter.context, RenriLinReadyToShareActivity.class);
            intent.putExtra("SAVE_MEDIA_TYPE", (adapter.items.get(adapter.position).path.contains(".mp4") ? "story" : "STORY_IMAGE"));
            intent.putExtra("PATH", adapter.items.get(adapter.position).path);
            intent.putExtra("URI", adapter.items.get(adapter.position).uri.toString());
            // IS_CIRCLE_IMAGE is true for any path containing "Profile" and for any path
            // containing none of "Highlights", "Story" or "Caption". So ".../Story/a.mp4" gives
            // false, ".../Profile/Story/a.png" gives true and ".../Other/a.png" gives true.
            if (adapter.items.get(adapter.position).path.contains("Profile") || (!adapter.items.get(adapter.position).path.contains("Highlights") && !adapter.items.get(adapter.position).path.contains("Story") && !adapter.items.get(adapter.position).path.contains("Caption"))) {
                intent.putExtra("IS_CIRCLE_IMAGE", true);
            } else {
                intent.putExtra("IS_CIRCLE_IMAGE", false);
            }
            adapter.context.startActivity(intent);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CreationViewHolder h = (CreationViewHolder) holder;
        MediaItem item = items.get(h.getAdapterPosition());

        // The video badge is set in both branches because holders are recycled and would otherwise
        // keep the previous row's state.
        if (item.isVideo) {
            h.binding.videoIcon.setVisibility(View.VISIBLE);
        } else {
            h.binding.videoIcon.setVisibility(View.GONE);
        }

        glide.load(item.uri).into(h.binding.thumbnail);
        h.binding.nameText.setText(item.title);
        // Selecting the TextView is what lets a marquee ellipsize scroll a long title.
        h.binding.nameText.setSelected(true); // marquee

        // Each bind creates new listeners holding this row's position and item, replacing those of
        // the item previously shown in this recycled holder.
        h.itemView.setOnClickListener(new CreationAdClickListener(this, position));
        h.binding.shareButton.setOnClickListener(new ShareClickListener(this, item));
        (h.binding.deleteButton).setOnClickListener(new DeleteDialogListener(h, item, position));
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_my_creation, parent, false);
        return new CreationViewHolder(view);
    }



    /**
     * An inner class, so every holder keeps its adapter, which DeleteDialogListener uses for the
     * dialog context.
     */
    public final class CreationViewHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, read by the row's click listeners
        final MyCreationAdapter adapter = MyCreationAdapter.this;
        public CreationItemBinding binding;

        /**
         * Each required view is looked up in turn and checked for null. missingId always holds the
         * id being checked, so the first failed lookup names that id in the exception. The binding
         * is built only when all six lookups succeed. ivMore is checked but not stored, and the
         * root is cast to MaterialCardView.
         */
        public CreationViewHolder(View itemView) {
            super(itemView);
            int missingId = R.id.ivDelete;
            ImageView deleteButton = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivDelete);
            if (deleteButton != null) {
                missingId = R.id.ivIsVideo;
                ImageView videoIcon = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivIsVideo);
                if (videoIcon != null) {
                    missingId = R.id.ivMore;
                    if ((LinearLayout) androidx.core.view.h0_2.r(itemView, R.id.ivMore) != null) {
                        missingId = R.id.ivMyCreationThumb;
                        ShapeableImageView thumbnail = (ShapeableImageView) androidx.core.view.h0_2.r(itemView,
                                R.id.ivMyCreationThumb);
                        if (thumbnail != null) {
                            missingId = R.id.ivShare;
                            ImageView shareButton = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivShare);
                            if (shareButton != null) {
                                missingId = R.id.tvCreationName;
                                TextView nameText = (TextView) androidx.core.view.h0_2.r(itemView, R.id.tvCreationName);
                                if (nameText != null) {
                                    binding = new CreationItemBinding((MaterialCardView) itemView, deleteButton, videoIcon, thumbnail, shareButton, nameText);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the full name of the missing id in package:type/entry form,
            // for example ending in id/ivShare, and the exception message appends it.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
