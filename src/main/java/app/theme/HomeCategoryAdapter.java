/*
 * Builds the home screen's vertical list, where each category string picks one of five row kinds:
 * highlight, explore grid, banner ad, pro upsell or a horizontal strip of themes. getItemViewType
 * maps the string to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it with theme lists from HomeThemeRepository. The position and targetType
 * fields steer openCategorySeeAll, which adListener runs whether an interstitial closes or fails.
 * Several click handlers finish the home activity recorded in RenriLinMyApplication before
 * starting the next activity.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CategoryThemeBinding;
import app.binding.ExploreBinding;
import app.binding.GlTextureSurface;
import app.binding.HashtagItemBinding;
import app.highlight.ui.HighlightThemeAdapter;
import app.ui.decor.CategoryGridDecoration;
import app.ui.events.ActionClickListener2;
import com.adsdk.BannerAdView;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.VipActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.List;

public final class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> categories;
    public final HomeThemeRepository repository;
    /**
     * Reassigned from the repository's fontList each time a highlight row binds.
     */
    public List<RenriLinThemesInfoDataBean> themes;
    /**
     * Category index whose name openCategorySeeAll sends as CAT_NAME; it must be a valid index
     * into categories when targetType is 101. It is separate from the position parameter of
     * onBindViewHolder.
     */
    public int position;
    /**
     * 101 opens the post see-all activity and 102 the highlight see-all activity; any other value
     * makes openCategorySeeAll do nothing.
     */
    public int targetType;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view types come from getItemViewType: 1 highlight, 2 explore, 4 ad, 3 try-pro,
            // and anything else, which in practice is 0, gives a theme strip.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.bl_row_story_theme_cat_highlight_item, parent, false);
                return new HighlightViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.bl_row_story_theme_cat_explore, parent, false);
                return new CategoryExploreViewHolder(view);
            } else if (viewType == 4) {
                // The banner is created in code rather than inflated, and the adapter's context
                // must be an Activity or this cast throws.
                BannerAdView buttonAdView = new BannerAdView((Activity) context);
                return new AdViewHolder(buttonAdView);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(context).inflate(R.layout.bl_row_story_theme_try_pro_item, parent, false);
                return new TryProViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.bl_row_story_theme_cat_item, parent, false);
                return new ThemeViewHolder(view);
            }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // A holder of another kind is left unbound.
            if (!(holder instanceof HighlightViewHolder)) return;
            HighlightViewHolder viewHolder = (HighlightViewHolder) holder;

            // When the repository list is null or empty the grid is not set up, but the three
            // click listeners below are still attached.
            themes = repository.fontList;
            if (themes != null && themes.size() > 0) {

                // getDimension returns pixels as a float; the cast drops the fraction.
                int firstRowMarginTop = (int) context.getResources().getDimension(R.dimen.home_cat_margin_top);

                ((RecyclerView) viewHolder.binding.surfaceTexture).setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
                // A new inner adapter is created on every bind and is laid out by the two-row
                // horizontal grid set just above.
                HighlightThemeAdapter adapter = new HighlightThemeAdapter(context, themes);
                ((RecyclerView) viewHolder.binding.surfaceTexture).setAdapter(adapter);
                // Recycled holders keep their decorations and each addItemDecoration call adds
                // another one, so checking the count keeps a single CategoryGridDecoration on the
                // list.
                if (((RecyclerView) viewHolder.binding.surfaceTexture).getItemDecorationCount() == 0) {
                    ((RecyclerView) viewHolder.binding.surfaceTexture).addItemDecoration(new CategoryGridDecoration(firstRowMarginTop, -1, "Highlight"));
                }
            }
            ((CardView) viewHolder.binding.eglDisplay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets several application-wide flags before the gallery opens with the
                    // NoOfImages extra, passed as the string "6", and then finishes the home
                    // activity.
                    RenriLinMyApplication.isPhotoPermissionGranted = true;
                    RenriLinMyApplication.isNetworkAvailable = true;
                    RenriLinMyApplication.instance.currentSizeLabel = "null";
                    RenriLinMyApplication.isGalleryOpenedFromHome = true;
                    context.startActivity(new Intent(context, VideoGallaryActivity.class).putExtra("NoOfImages", "6"));
                    if (RenriLinMyApplication.homeActivity != null) {
                        RenriLinMyApplication.homeActivity.finish();
                    }

                }
            });


            ((CardView) viewHolder.binding.eglConfig).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RenriLinMyApplication.homeActivity != null) {
                        RenriLinMyApplication.homeActivity.finish();
                    }

                    Intent intent = new Intent(context,
                            RenriLinMyCreationActivity.class);
                    context.startActivity(intent);
                }
            });
            ((LinearLayout) viewHolder.binding.eglSurface).setOnClickListener(new ActionClickListener2(this, 1));
        } else if (getItemViewType(position) == 2) {
            if (holder instanceof CategoryExploreViewHolder){
                CategoryExploreViewHolder viewHolder = (CategoryExploreViewHolder) holder;
                float firstRowMarginTop = context.getResources().getDimension(R.dimen.home_cat_margin_top_half);
                ((RecyclerView) viewHolder.binding.defaultHandler).setLayoutManager(new GridLayoutManager(context, 3));
                // The explore grid has three columns and shows repository.bgThemeList through a
                // new ExploreCategoryAdapter on each bind.
                ExploreCategoryAdapter adapter = new ExploreCategoryAdapter(context, repository.bgThemeList);
                ((RecyclerView) viewHolder.binding.defaultHandler).setAdapter(adapter);
            }
        } else if (getItemViewType(position) == 3) {
            ((LinearLayout) ((TryProViewHolder) holder).binding.container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VipActivity.class));
                }
            });
        } else if (getItemViewType(position) == 4) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            // The banner is asked to load on every bind, using the placement string given here.
            viewHolder.adView.loadBanner((Activity) context, "remote_home_post_activity_adapter_medium_banner_type");
        } else {
            if (holder instanceof ThemeViewHolder) {
                ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
                // Trending Post rows read the cache entry under "New" and show their name alone;
                // every other category reads the entry under its own name and appends the tab_post
                // string, so "Love" reads key "Love" and is titled "Love " followed by that
                // string.
                List<RenriLinThemesInfoDataBean> themeInfos = (List<RenriLinThemesInfoDataBean>) repository.homeCacheMap.get(categories.get(position).equals("Trending Post") ? "New" : categories.get(position));
                if (categories.get(position).equals("Trending Post")) {
                    ((TextView) viewHolder.binding.categoryNameText).setText(categories.get(holder.getAdapterPosition()));
                } else {
                    ((TextView) viewHolder.binding.categoryNameText).setText(categories.get(holder.getAdapterPosition()) + " " + context.getResources().getString(R.string.tab_post));
                }
                if (themeInfos != null && themeInfos.size() > 0) {
                    int defaultSize=8;
                    List<RenriLinThemesInfoDataBean>cacheInfo=themeInfos;
                    holder.getAdapterPosition();

                    // At most the first eight themes are shown in the row.
                    if (cacheInfo.size() >= defaultSize) {
                        // subList returns a view of the cached list, so twelve themes give a strip
                        // of the first eight, while five themes show all five.
                        cacheInfo = cacheInfo.subList(0, defaultSize);
                    }

                    ((RecyclerView) viewHolder.binding.thumbList).setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // The inner ThemeAdapter also receives this row's category name.
                    ThemeAdapter adapter = new ThemeAdapter(context, cacheInfo, categories.get(viewHolder.getAdapterPosition()));
                    ((RecyclerView) viewHolder.binding.thumbList).setAdapter(adapter);
                }
                ((LinearLayout) viewHolder.binding.seeAllLayout).setOnClickListener(new ThemeClickListener(this, holder, 0));
            }
        }
    }

    /**
     * Both branches finish the home activity and an earlier copy of the destination recorded in
     * the application before starting it; for 101 the CAT_NAME extra is categories.get(position),
     * read from the field rather than from any bound row.
     */
    public final void openCategorySeeAll() {
        if (targetType == 101) {
            RenriLinMyApplication.isRemoteConfigReady = true;
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.postSeeAllActivity != null) {
                RenriLinMyApplication.postSeeAllActivity.finish();
            }
            Intent intent = new Intent(context,
                    RenriLinPostSeeAllActivity.class);
            intent.putExtra("CAT_NAME", categories.get(position));
            context.startActivity(intent);
        } else if (targetType == 102) {
            RenriLinMyApplication.isRemoteConfigReady = true;
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }
            context.startActivity(new Intent(context,
                    RenriLinHighlightSeeAllActivity.class));
        }

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public HomeCategoryAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
        repository = HomeThemeRepository.getInstance();
    }

    /**
     * Matching ignores case, and "Ad" maps to 4 while "TRY_PRO" maps to 3; for example "explore"
     * gives 2 and "Trending Post" gives 0, a theme strip.
     */
    @Override
    public int getItemViewType(int position) {
        if (categories.get(position).equalsIgnoreCase("Highlight")) {
            return 1;
        } else if (categories.get(position).equalsIgnoreCase("Explore")) {
            return 2;
        } else if (categories.get(position).equalsIgnoreCase("Ad")) {
            return 4;
        } else if (categories.get(position).equalsIgnoreCase("TRY_PRO")) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * The banner view is the whole row and is kept in adView for binding.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public BannerAdView adView;
        public AdViewHolder(BannerAdView itemView) {
            super(itemView);
            adView = itemView;
        }
    }

    public final class CategoryExploreViewHolder extends RecyclerView.ViewHolder {
        public final ExploreBinding binding;
        public CategoryExploreViewHolder(View itemView) {
            super(itemView);
            binding = ExploreBinding.bind(itemView);
        }
    }

    public final class TryProViewHolder extends RecyclerView.ViewHolder {

        public final HashtagItemBinding binding;

        public TryProViewHolder(View itemView) {
            super(itemView);
            this.binding = HashtagItemBinding.bind(itemView);
        }
    }

    public final class HighlightViewHolder extends RecyclerView.ViewHolder{
        public final HomeCategoryAdapter adapter = HomeCategoryAdapter.this;
        public final GlTextureSurface binding;
        public HighlightViewHolder(View itemView) {
            super(itemView);
            binding = GlTextureSurface.bindHighlightView(itemView);
        }
    }


    /**
     * Closing and failing both lead to openCategorySeeAll, so the see-all activity opens whether
     * or not the interstitial appeared.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {

        @Override
        public void onAdShown() { }

        @Override
        public void onAdClosed() {
            openCategorySeeAll();
        }

        @Override
        public void onAdFailed() {
            openCategorySeeAll();
        }
    };

    /**
     * Row for a theme strip: a category title, a horizontal thumbnail list and a see-all layout.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder{
        public final HomeCategoryAdapter adapter = HomeCategoryAdapter.this;
        public final CategoryThemeBinding binding;
        public ThemeViewHolder(View itemView) {
            super(itemView);
            binding = CategoryThemeBinding.bind(itemView);
        }

    }

}
