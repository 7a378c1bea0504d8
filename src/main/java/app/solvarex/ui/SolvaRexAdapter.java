/*
 * Lists caption-and-hashtag items, mixing items flagged native, shown as banner ads, with content
 * rows. Each content row shows the cleaned caption and splits the hashtag string into chips
 * through a wrapping FlexboxLayoutManager and a HashtagAdapter. The application's lastErrorMessage
 * works as the mode: when it equals "hashtag" (any case), rows hide the caption and Copy and Edit
 * act on hashtags; otherwise they act on the caption. Editing a caption records selectedPosition,
 * may show an interstitial ad, and then calls openEditActivity, which reads that position. The
 * context must be a RenriLinCaptionAndHashtagSeeAllActivity, because ad code casts it to Activity
 * and openEditActivity finishes it.
 */
package app.solvarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdStateChecker;
import com.adsdk.BannerAdView;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.solvarex.activity.RenriLinSolvaRexEditActivity;
import com.renrilin.solvarex.activity.HashtagSelectionActivity;
import com.renrilin.solvarex.model.SolvaRexDataModel;
import com.renrilin.layoutmanagerrv.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.SolvaRexItemBinding;
import app.utils.AppUtils;

public final class SolvaRexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Shared with openEditActivity, which picks the item at selectedPosition when the edit screen
     * opens.
     */
    public final List<SolvaRexDataModel> items;
    /**
     * Set only by the caption-mode Edit button, before any ad is shown, so it is already in place
     * when adListener later calls openEditActivity.
     */
    public int selectedPosition;
    /**
     * Replaced on every content-row bind, so it holds the tags of whichever row was bound most
     * recently.
     */
    public ArrayList<String> selectedHashtags;

    public SolvaRexAdapter(Context context, List<SolvaRexDataModel> items) {
        this.context = context;
        this.items = items;
        com.bumptech.glide.b_2.d(context).b(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Native ad rows use view type 2, caption/hashtag rows use 1
        if (items.get(position).isNative()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 2) {
            BannerAdView bannerAdView = new BannerAdView(   (Activity) context);
            return new NativeAdViewHolder(bannerAdView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.bl_row_caption_hashtag_item, parent, false);
            return new SolvaRexViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type decides the holder class, so the casts below match what onCreateViewHolder
        // built for this position.
        if (getItemViewType(position) == 2) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // The banner is requested again each time an ad row is bound, using the remote key for
            // this placement.
            nativeAdViewHolder.adView.loadBanner((Activity) context, "remote_caption_and_hashtag_see_all_adapter_banner_type");
        } else {
            SolvaRexViewHolder solvaRexViewHolder = (SolvaRexViewHolder) holder;
            final SolvaRexDataModel item = items.get(position);
            // In hashtag mode the caption text is hidden, while the chip list stays visible in
            // both modes.
            if(RenriLinMyApplication.instance.lastErrorMessage.equalsIgnoreCase("hashtag")){
                solvaRexViewHolder.binding.tvHashtagCaption.setVisibility(View.GONE);
            }else{
                solvaRexViewHolder.binding.tvHashtagCaption.setVisibility(View.VISIBLE);
            }
            solvaRexViewHolder.binding.rvSolvaRex.setVisibility(View.VISIBLE);
            String caption = item.getCaption();
            String hashtag = item.getHashtag();

            // Same cleanup as the caption list: ["a","b"] becomes a b.
            caption = caption.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");
            hashtag = hashtag.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");

            // Splitting on # gives an empty first piece when the string starts with #, and the
            // loop drops it. For "#love #fun", the chips get "love " and "fun", with the space
            // before the next # kept.
            String[] split1 = hashtag.split("#");
            selectedHashtags = new ArrayList<>();
            for (String tag : split1) {
                if (!tag.isEmpty()) {
                    selectedHashtags.add(tag);
                }
            }

            solvaRexViewHolder.binding.tvHashtagCaption.setText(caption);

            // Flex wrap lets the chips continue onto more lines when a line is full.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(0);
            layoutManager.enableFlexWrap();
            layoutManager.setAlignItems(2);

            solvaRexViewHolder.binding.rvSolvaRex.setLayoutManager(layoutManager);

            AppUtils.randomColor();

            // A new HashtagAdapter is attached on each bind, using the list built just above.
            HashtagAdapter hashtagAdapter = new HashtagAdapter(context, selectedHashtags);
            solvaRexViewHolder.binding.rvSolvaRex.setAdapter(hashtagAdapter);

            solvaRexViewHolder.binding.btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is read again at tap time. Hashtag mode copies the cleaned hashtag
                    // string with its # signs, such as "#love #fun". Caption mode copies the text
                    // currently shown in the row.
                    if (RenriLinMyApplication.instance.lastErrorMessage.equalsIgnoreCase("hashtag")) {
                        String hashtag = item.getHashtag();
                        hashtag = hashtag.replace("[\"", "").replace("\"]", "").replace("\",\"", " ");
                        AppUtils.copyToClipboard(context, hashtag);
                        Toast.makeText(context, context.getResources().getString(R.string.hashtag_copy_suceessfully), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.copyToClipboard(context, solvaRexViewHolder.binding.tvHashtagCaption.getText().toString());
                        Toast.makeText(context, context.getResources().getString(R.string.caption_copy_suceessfully), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            solvaRexViewHolder.binding.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RenriLinMyApplication.instance.lastErrorMessage.equalsIgnoreCase("hashtag")) {
                        Intent intent = new Intent(context, HashtagSelectionActivity.class);
                        // The raw, uncleaned hashtag string is passed on, and this screen is not
                        // finished in this branch.
                        intent.putExtra("CAPTION_HASHTAG_DATA", item.getHashtag());
                        context.startActivity(intent);
                    } else {
                        // The bind-time position is stored first because every path below ends in
                        // openEditActivity, either directly or after the ad.
                        selectedPosition = position;
                        RenriLinMyApplication.currentScreenIndex++;
                        // A remote value of "0" turns the interstitial off. Otherwise the ad is
                        // shown only if the ad checker allows it and an ad object exists, and
                        // every other case opens the edit screen at once.
                        if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_caption_and_hashtag_see_all_adapter_inter_ad_on_off").equals("0")) {
                            if(AdStateChecker.instance.canShowAd()){
                                if (RenriLinMyApplication.instance.interstitialAd != null) {
                                    // The ad is pointed at this activity and at adListener just
                                    // before show, so its close or failure callback continues the
                                    // flow here.
                                    RenriLinMyApplication.instance.interstitialAd.activity = (Activity) context;
                                    RenriLinMyApplication.instance.interstitialAd
                                            .listener =  adListener;
                                    RenriLinMyApplication.instance.interstitialAd.show();
                                } else {
                                    openEditActivity(SolvaRexAdapter.this);
                                }
                            }else{
                                openEditActivity(SolvaRexAdapter.this);
                            }
                        } else {
                            openEditActivity(SolvaRexAdapter.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class SolvaRexViewHolder extends RecyclerView.ViewHolder {

        public SolvaRexItemBinding binding;

        public SolvaRexViewHolder(View itemView) {
            super(itemView);
            // Each required view is looked up in turn; a missing one fails with its resource name
            int id = R.id.btnCopy;
            AppCompatButton btnCopy = (AppCompatButton) h0_2.r(itemView, R.id.btnCopy);
            if (btnCopy != null) {
                id = R.id.btnEdit;
                AppCompatImageView btnEdit = (AppCompatImageView) h0_2.r(itemView, R.id.btnEdit);
                if (btnEdit != null) {
                    id = R.id.linHashtag;
                    LinearLayout linHashtag = (LinearLayout) h0_2.r(itemView, R.id.linHashtag);
                    if (linHashtag != null) {
                        id = R.id.rvSolvaRex;
                        RecyclerView rvSolvaRex = (RecyclerView) h0_2.r(itemView, R.id.rvSolvaRex);
                        if (rvSolvaRex != null) {
                            id = R.id.tvHashtagCaption;
                            TextView tvHashtagCaption = (TextView) h0_2.r(itemView, R.id.tvHashtagCaption);
                            if (tvHashtagCaption != null) {
                                binding = new SolvaRexItemBinding((MaterialCardView) itemView, btnCopy, btnEdit, linHashtag, rvSolvaRex, tvHashtagCaption);
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Both closing and failing continue to the edit screen, so the user reaches it whether or not
     * the ad displays. onAdShown does nothing and waits for the close.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdClosed() {
            openEditActivity(SolvaRexAdapter.this);
        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdFailed() {
            openEditActivity(SolvaRexAdapter.this);

        }
    };

    /**
     * Opens the edit screen for the item at selectedPosition, then finishes the see-all screen
     * through a cast of the context, so Back from the editor does not return to this list.
     */
    public static void openEditActivity(SolvaRexAdapter adapter) {
        RenriLinMyApplication.isAppInForeground = true;
        Intent intent = new Intent(adapter.context, RenriLinSolvaRexEditActivity.class);
        Bundle bundle = new Bundle();
        // The item is sent as a Serializable under "CAPTION_HASHTAG_DATA", inside a Bundle stored
        // under the extra "BUNDLE".
        bundle.putSerializable("CAPTION_HASHTAG_DATA", adapter.items.get(adapter.selectedPosition));
        intent.putExtra("BUNDLE", bundle);
        adapter.context.startActivity(intent);
        ((RenriLinCaptionAndHashtagSeeAllActivity) adapter.context).finish();
    }

    public static final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdView adView;

        /**
         * The banner view itself serves as the row's item view.
         */
        public NativeAdViewHolder(BannerAdView adView) {
            super(adView);
            this.adView = adView;
        }

    }

}
