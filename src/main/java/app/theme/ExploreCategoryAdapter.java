/*
 * Binds explore category tiles from a list of ExploreCategory items, showing either a native-ad
 * layout or a plain image tile depending on each item's type. Non-ad tiles get an
 * ItemSelectListener for clicks. adListener calls navigateByTarget whether an interstitial closes
 * or fails, and navigateByTarget reads the target field to decide which activity to start. Every
 * branch finishes the home activity held in RenriLinMyApplication, when one is set, before
 * starting the next activity, and several branches also close an earlier copy of the destination
 * kept in the same application-wide fields.
 */
package app.theme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdBinder;
import app.binding.RequestQueue;
import app.model.ExploreCategory;
import app.ui.events.ActionClickListener;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.solvarex.activity.RenriLinCaptionAndHashtagSeeAllActivity;
import com.renrilin.gridmaker.activity.RenriLinPhotoGridMakerMainActivity;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.partical.activity.MaterialParticleActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class ExploreCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ExploreCategory> categories;
    /**
     * Picks the activity navigateByTarget starts: 0 MaterialParticleActivity, 1
     * RenriLinHighlightSeeAllActivity, 2 and 3 RenriLinCaptionAndHashtagSeeAllActivity, 4
     * RenriLinPhotoGridMakerMainActivity; any other value starts nothing.
     */
    public int target;

    /**
     * Closing and failing both lead to navigateByTarget, so the chosen activity opens whether or
     * not the interstitial was shown; onAdShown does nothing.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdClosed() {
            navigateByTarget(ExploreCategoryAdapter.this);
        }

        @Override
        public void onAdFailed() {
            navigateByTarget(ExploreCategoryAdapter.this);
        }
    };

    public ExploreCategoryAdapter(Context context, List<ExploreCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.bl_row_explore_cat_item, parent, false);
        return new ExploreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExploreViewHolder viewHolder = (ExploreViewHolder) holder;
        ExploreCategory category = categories.get(position);
        ((ImageView) viewHolder.binding.cache).setBackgroundResource(category.backgroundRes);
        ((TextView) viewHolder.binding.waitingRequests).setText(category.title);
        // The type check ignores case, so "AD" or "Ad" also selects the ad layout; ad rows show
        // the ad container, its label and image and hide the category background image.
        if (category.type.equalsIgnoreCase("ad")) {
            ((RelativeLayout) viewHolder.binding.network).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.binding.delivery).setVisibility(View.VISIBLE);
            ((ImageView) viewHolder.binding.cacheQueue).setVisibility(View.VISIBLE);
            ((ImageView) viewHolder.binding.cache).setVisibility(View.GONE);
            // The NativeAdBinder is not kept; it receives the ad image, the container and the
            // title view that was just given the category title.
            new NativeAdBinder(context, ((ImageView) viewHolder.binding.cacheQueue), ((LinearLayout) viewHolder.binding.currentRequests), ((TextView) viewHolder.binding.waitingRequests));
        } else {
            ((RelativeLayout) viewHolder.binding.network).setVisibility(View.GONE);
            ((TextView) viewHolder.binding.delivery).setVisibility(View.GONE);
            ((ImageView) viewHolder.binding.cacheQueue).setVisibility(View.GONE);
            ((ImageView) viewHolder.binding.cache).setVisibility(View.VISIBLE);
            ((ImageView) viewHolder.binding.cache).setImageResource(category.imageRes);
        }
        // Only non-ad tiles get a click listener, built with this adapter and the holder.
        if (!category.type.equalsIgnoreCase("ad")) {
            holder.itemView.setOnClickListener(new ItemSelectListener(this, viewHolder));
        }
    }

    /**
     * Reads only target and context from the given adapter; each branch finishes the recorded home
     * activity, if there is one, before starting its destination.
     */
    public static final void navigateByTarget(final ExploreCategoryAdapter exploreCategoryAdapter) {
        if(exploreCategoryAdapter.target==0){

        RenriLinMyApplication.isRemoteConfigReady = true;
        if (RenriLinMyApplication.homeActivity != null) {
            RenriLinMyApplication.homeActivity.finish();
        }
        Intent intent = new Intent(exploreCategoryAdapter.context, MaterialParticleActivity.class);
        exploreCategoryAdapter.context.startActivity(intent);
    }else if(exploreCategoryAdapter.target==1){

            RenriLinMyApplication.isRemoteConfigReady = true;
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }
            Intent intent = new Intent(exploreCategoryAdapter.context,
                    RenriLinHighlightSeeAllActivity.class);
            exploreCategoryAdapter.context.startActivity(intent);
        }else if(exploreCategoryAdapter.target==2){

            // Targets 2 and 3 differ only in the string left in lastErrorMessage before the same
            // see-all activity opens.
            RenriLinMyApplication.instance.lastErrorMessage = "hashtag";
            exploreCategoryAdapter.openSolvaRexSeeAll();
        }else if(exploreCategoryAdapter.target==3){

            RenriLinMyApplication.instance.lastErrorMessage = "caption";
            exploreCategoryAdapter.openSolvaRexSeeAll();
        }else if(exploreCategoryAdapter.target==4){
            // Unlike the other targets, this one leaves isRemoteConfigReady unchanged.
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            Intent intent = new Intent(exploreCategoryAdapter.context, RenriLinPhotoGridMakerMainActivity.class);
            exploreCategoryAdapter.context.startActivity(intent);
        }
    }

    /**
     * Finishes the home activity and any earlier caption and hashtag see-all activity recorded in
     * the application before starting a new one, so a previous copy referenced by that field does
     * not remain behind it.
     */
    public final void openSolvaRexSeeAll() {
        RenriLinMyApplication.isRemoteConfigReady = true;
        if (RenriLinMyApplication.homeActivity != null) {
            RenriLinMyApplication.homeActivity.finish();
        }
        if (RenriLinMyApplication.captionSeeAllActivity != null) {
            RenriLinMyApplication.captionSeeAllActivity.finish();
        }
        Intent intent = new Intent(context,
                RenriLinCaptionAndHashtagSeeAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Holds the row's views in a RequestQueue binding; construction throws when the inflated row
     * lacks any of the required views.
     */
    public final class ExploreViewHolder extends RecyclerView.ViewHolder {
        public final ExploreCategoryAdapter adapter = ExploreCategoryAdapter.this;
        public final RequestQueue binding;
        public ExploreViewHolder(View itemView) {
            super(itemView);
            // Looks up every row view and reports the first missing one by its resource name.
            int missingId = R.id.adRing;
            // missingId is set to each id just before its lookup, so when a lookup yields null the
            // id left in missingId is exactly the one that failed.
            ImageView adRing = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.adRing);
            if (adRing != null) {
                missingId = R.id.ivAD;
                ImageView ivAd = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivAD);
                if (ivAd != null) {
                    missingId = R.id.ivGridMaker;
                    ImageView ivGridMaker = (ImageView) androidx.core.view.h0_2.r(itemView, R.id.ivGridMaker);
                    if (ivGridMaker != null) {
                        // The row root itself serves as the main layout, so the inflated row must
                        // have a LinearLayout root or this cast throws ClassCastException.
                        LinearLayout mainLayout = (LinearLayout) itemView;
                        missingId = R.id.relAd;
                        RelativeLayout relAd = (RelativeLayout) androidx.core.view.h0_2.r(itemView, R.id.relAd);
                        if (relAd != null) {
                            missingId = R.id.rlGridMaker;
                            RelativeLayout rlGridMaker = (RelativeLayout) androidx.core.view.h0_2.r(itemView,
                                    R.id.rlGridMaker);
                            if (rlGridMaker != null) {
                                missingId = R.id.tvExploreSubTitle;
                                TextView tvExploreSubTitle = (TextView) androidx.core.view.h0_2.r(itemView, R.id.tvExploreSubTitle);
                                if (tvExploreSubTitle != null) {
                                    missingId = R.id.tvExploreTitle;
                                    TextView tvExploreTitle = (TextView) androidx.core.view.h0_2.r(itemView, R.id.tvExploreTitle);
                                    if (tvExploreTitle != null) {
                                        missingId = R.id.tvSelectGridMaker;
                                        TextView tvSelectGridMaker = (TextView) androidx.core.view.h0_2.r(itemView,
                                                R.id.tvSelectGridMaker);
                                        if (tvSelectGridMaker != null) {
                                            missingId = R.id.txtAd;
                                            TextView txtAd = (TextView) androidx.core.view.h0_2.r(itemView, R.id.txtAd);
                                            if (txtAd != null) {
                                                // The root LinearLayout is passed twice, once as the
                                                // root view and once as the main layout.
                                                binding = new RequestQueue(mainLayout, adRing, ivAd, ivGridMaker, mainLayout, relAd, rlGridMaker,
                                                        tvExploreSubTitle, tvExploreTitle, tvSelectGridMaker, txtAd);
                                                // tvSelectGridMaker gets its own
                                                // ActionClickListener, built with this holder and
                                                // the value 1.
                                                tvSelectGridMaker.setOnClickListener(new ActionClickListener(this, 1));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; for example, a row without tvExploreTitle
            // produces a message ending in that id's full resource name, in Android's
            // package:id/name form.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
