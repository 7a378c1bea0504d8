/*
 * Builds the home screen as a vertical list of sections, one per category name, and picks the view
 * type from the name: highlight, explore, ad banner, pro upsell or an ordinary category row. Each
 * section fills its own nested RecyclerView from lists held by the HomeThemeRepository singleton,
 * so that data has to be loaded before binding. The highlight section pages through the premium
 * themes 20 at a time and keeps the offset in preferences. The interstitial listener leads to
 * openSeeAll, which reads selectedPosition and seeAllType.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.BannerAdView;
import com.adsdk.CustomInterstitialAds;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.VipActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.partical.videogallary.activity.VideoGallaryActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.binding.CategoryThemeBinding;
import app.binding.ExploreBinding;
import app.binding.GlTextureSurface;
import app.binding.HashtagItemBinding;
import app.highlight.ui.HighlightThemeAdapter;
import app.ui.decor.CategoryGridDecoration;
import app.utils.PrefsManager;
import ui.listener.PreviewActionListener;
import ui.listener.PreviewNavListener;

import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Closing and failing both continue to openSeeAll, so the see-all screen opens whether or not
     * the ad appeared; being shown alone does nothing.
     */
    public CustomInterstitialAds.InterstitialAdListener adListener = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public final void onAdClosed() {
            HomeAdapter.this.openSeeAll();
        }

        @Override
        public final void onAdFailed() {
            HomeAdapter.this.openSeeAll();
        }

        @Override
        public final void onAdShown() {
        }
    };
    /**
     * One entry per section. Names are matched case-insensitively to choose the view type, and the
     * exact strings "Trending Story" and "Reels" get extra handling when bound.
     */
    public final List<String> categories;
    public final Context context;
    public final HomeThemeRepository repository;
    /**
     * Set on each highlight bind to the repository's fontList, meaning the same list instance and
     * not a copy.
     */
    public List<RenriLinThemesInfoDataBean> themeList;
    /**
     * Index into categories that openSeeAll reads for the CAT_NAME extra; this class never assigns
     * it.
     */
    public int selectedPosition;
    /**
     * A value of 101 opens the story see-all screen and 102 the highlight one; any other value
     * makes openSeeAll do nothing.
     */
    public int seeAllType;

    public HomeAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
        this.repository = HomeThemeRepository.getInstance();
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.categories.get(position).equalsIgnoreCase("Highlight")) {
            return 1;
        }
        if (this.categories.get(position).equalsIgnoreCase("Explore")) {
            return 2;
        }
        if (this.categories.get(position).equalsIgnoreCase("Ad")) {
            return 4;
        }
        return this.categories.get(position).equalsIgnoreCase("TRY_PRO") ? 3 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HighlightViewHolder(
                    LayoutInflater.from(this.context).inflate(
                            R.layout.bl_row_story_theme_cat_highlight_item,
                            parent,
                            false
                    )
            );
        }
        if (viewType == 2) {
            return new ExploreViewHolder(
                    LayoutInflater.from(this.context).inflate(
                            R.layout.bl_row_story_theme_cat_explore,
                            parent,
                            false
                    )
            );
        }
        if (viewType == 4) {
            // The banner view is itself the item view, and the cast requires the adapter's context
            // to be an Activity.
            return new AdViewHolder(new BannerAdView((Activity) this.context));
        }
        if (viewType == 3) {
            return new TryProViewHolder(
                    LayoutInflater.from(this.context).inflate(
                            R.layout.bl_row_story_theme_try_pro_item,
                            parent,
                            false
                    )
            );
        }
        // Type 0, or any other unmatched type, falls through to the ordinary category row.
        return new CategoryViewHolder(
                LayoutInflater.from(this.context).inflate(
                        R.layout.bl_row_story_theme_cat_item,
                        parent,
                        false
                )
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the category name here. The instanceof checks below return
        // early if the holder is of a different class.
        int categoryType = getItemViewType(position);
        if (categoryType != 1) {
            if (categoryType == 2) {
                // A new three-column grid adapter over the repository's bgThemeList is created on
                // every bind.
                ExploreViewHolder viewHolder = (ExploreViewHolder) holder;
                ((RecyclerView) viewHolder.binding.defaultHandler).setLayoutManager(
                        new GridLayoutManager(this.context, 3)
                );
                ((RecyclerView) viewHolder.binding.defaultHandler).setAdapter(
                        new ExploreCategoryAdapter(
                                this.context,
                                this.repository.bgThemeList
                        )
                );
                return;
            } else if (categoryType == 3) {
                ((LinearLayout) ((TryProViewHolder) holder).binding.container).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                context.startActivity(new Intent(context, VipActivity.class));
                            }
                        }
                );
                return;
            } else if (categoryType == 4) {
                ((AdViewHolder) holder).binding.loadBanner(
                        (Activity) this.context,
                        "remote_home_story_activity_adapter_medium_banner_type"
                );
                // The ad row calls loadBanner on every bind, using a remote config key name.
                return;
            } else if (holder instanceof CategoryViewHolder) {
                CategoryViewHolder viewHolder2 = (CategoryViewHolder) holder;
                String selectedCategory = this.categories.get(position);
                // "Trending Story" is looked up under the cache key "New" and its title is shown
                // without the story suffix. Other names use their own key and get the tab_story
                // string appended, so "Love" becomes "Love " followed by that string.
                if (this.categories.get(position).equals("Trending Story")) {
                    selectedCategory = "New";
                }
                // A missing key yields null, and the nested list's adapter is then cleared below.
                List filterList = (List) this.repository.homeSectionCache.get(selectedCategory);
                if (this.categories.get(position).equals("Trending Story")) {
                    ((TextView) viewHolder2.binding.categoryNameText).setText(this.categories.get(holder.getAdapterPosition()));
                } else {
                    ((TextView) viewHolder2.binding.categoryNameText).setText(
                            this.categories.get(holder.getAdapterPosition())
                                    + " "
                                    + this.context.getResources().getString(R.string.tab_story)
                    );
                }
                // Binding the "Reels" row sets a global flag as a side effect.
                if (this.categories.get(holder.getAdapterPosition()).equalsIgnoreCase("Reels")) {
                    RenriLinMyApplication.isPhotoPermissionGranted = true;
                }
                // An empty or absent list leaves the row with no adapter, so a recycled holder
                // does not go on showing another category's thumbnails.
                if (filterList != null && filterList.size() > 0) {
                    int position2 = holder.getAdapterPosition();
                    // At most 8 themes are shown, and subList is a view onto the cached list. For
                    // example, 12 cached themes show the first 8, while 5 show all 5.
                    if (filterList.size() >= 8) {
                        filterList = filterList.subList(0, 8);
                    }
                    ((RecyclerView) viewHolder2.binding.thumbList).setLayoutManager(
                            new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                    );
                    ((RecyclerView) viewHolder2.binding.thumbList).setAdapter(
                            new ThemeCategoryAdapter(
                                    this.context,
                                    filterList,
                                    this.categories.get(position2)
                            )
                    );
                    return;
                }
                ((RecyclerView) viewHolder2.binding.thumbList).setAdapter(null);
                return;
            } else {
                return;
            }
        }
        // Only type 1 reaches here; a holder of any other class returns without binding.
        if (!(holder instanceof HighlightViewHolder)) {
            return;
        }
        HighlightViewHolder viewHolder3 = (HighlightViewHolder) holder;
        HomeThemeRepository homeThemeRepository = this.repository;
        Context context2 = this.context;
        // Shows the next page of 20 highlight themes, wrapping to the start when the list runs out
        try {
            // fontList is cleared and refilled with 20 premium themes on every bind, so each
            // rebind moves on to the next page.
            homeThemeRepository.fontList.clear();
            PrefsManager instance = PrefsManager.getInstance(context2);
            if (instance != null) {
                int getInt = instance.getInt("HIGHLIGHT_POSITION", 0);
                // When the next page would run past the end, paging restarts at 0 and stores 20 as
                // the next start. With 50 themes: a stored 0 shows items 0 to 19 and saves 20,
                // then 20 to 39 saves 40, then 40 + 20 > 50 gives 0 to 19 again and saves 20.
                if (getInt + 20 > homeThemeRepository.premiumThemeBeans.size()) {
                    homeThemeRepository.fontList.addAll(homeThemeRepository.premiumThemeBeans.subList(0, 20));
                    instance.putInt("HIGHLIGHT_POSITION", 20);
                } else {
                    homeThemeRepository.fontList.addAll(
                            homeThemeRepository.premiumThemeBeans.subList(getInt, getInt + 20)
                    );
                    instance.putInt("HIGHLIGHT_POSITION", getInt + 20);
                }
            } else {
                // Without preferences the first page is shown and no offset is stored.
                homeThemeRepository.fontList.addAll(homeThemeRepository.premiumThemeBeans.subList(0, 20));
            }
        } catch (Exception e) {
            // The fallback tries the first 20 themes again and leaves the stored offset unchanged.
            e.printStackTrace();
            homeThemeRepository.fontList.addAll(homeThemeRepository.premiumThemeBeans.subList(0, 20));
        }
        this.themeList = homeThemeRepository.fontList;
        List<RenriLinThemesInfoDataBean> list = this.themeList;
        // The themes are shown in a grid of two rows that scrolls horizontally; the layout manager
        // and adapter are replaced on every bind.
        if (list != null && list.size() > 0) {
            int margin = (int) this.context.getResources().getDimension(R.dimen.home_cat_margin_top);
            ((RecyclerView) viewHolder3.binding.surfaceTexture).setLayoutManager(
                    new GridLayoutManager(this.context, 2, LinearLayoutManager.HORIZONTAL, false)
            );
            ((RecyclerView) viewHolder3.binding.surfaceTexture).setAdapter(
                    new HighlightThemeAdapter(this.context, this.themeList)
            );
            ((RecyclerView) viewHolder3.binding.surfaceTexture).setClipToPadding(true);
            // The decoration is added only once, because decorations pile up on a reused
            // RecyclerView instead of being replaced.
            if (((RecyclerView) viewHolder3.binding.surfaceTexture).getItemDecorationCount() == 0) {
                ((RecyclerView) viewHolder3.binding.surfaceTexture).addItemDecoration(
                        new CategoryGridDecoration(margin, -1, "Highlight")
                );
            }
        }
        ((CardView) viewHolder3.binding.eglDisplay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Sets global flags, opens the gallery with "6" as the NoOfImages extra,
                        // then finishes the home activity if one is registered.
                        RenriLinMyApplication.isNetworkAvailable = true;
                        RenriLinMyApplication.instance.currentSizeLabel = "null";
                        RenriLinMyApplication.isGalleryOpenedFromHome = true;
                        context.startActivity(
                                new Intent(context, VideoGallaryActivity.class)
                                        .putExtra("NoOfImages", "6")
                        );
                        if (RenriLinMyApplication.homeActivity != null) {
                            RenriLinMyApplication.homeActivity.finish();
                        }
                    }
                }
        );
        ((CardView) viewHolder3.binding.eglConfig).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The home activity is finished before My Creations is started, so it does
                        // not stay in the back stack.
                        if (RenriLinMyApplication.homeActivity != null) {
                            RenriLinMyApplication.homeActivity.finish();
                        }
                        context.startActivity(
                                new Intent(
                                        context,
                                        RenriLinMyCreationActivity.class
                                )
                        );
                    }
                }
        );
        ((LinearLayout) viewHolder3.binding.eglSurface).setOnClickListener(new PreviewActionListener(this, 1));
    }

    /**
     * Both branches set isRemoteConfigReady, then finish the home activity and any existing
     * see-all activity of the same kind, and start a new one. Only the story branch passes the
     * selected category name as CAT_NAME.
     */
    public final void openSeeAll() {
        int i = this.seeAllType;
        if (i == 101) {
            RenriLinMyApplication.isRemoteConfigReady = true;
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.storySeeAllActivity != null) {
                RenriLinMyApplication.storySeeAllActivity.finish();
            }
            Intent intent = new Intent(this.context, RenriLinStorySeeAllActivity.class);
            // selectedPosition must be a valid index into categories at this point, or get throws.
            intent.putExtra("CAT_NAME", this.categories.get(this.selectedPosition));
            this.context.startActivity(intent);
        } else if (i == 102) {
            RenriLinMyApplication.isRemoteConfigReady = true;
            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }
            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }
            this.context.startActivity(new Intent(this.context, RenriLinHighlightSeeAllActivity.class));
        }
    }

    public final class HighlightViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public final GlTextureSurface binding;

        public HighlightViewHolder(View itemView) {
            super(itemView);
            this.binding = GlTextureSurface.bindHighlightView(itemView);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter adapter = HomeAdapter.this;
        public final CategoryThemeBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The see-all click listener is attached once, when the holder is created, rather than
            // on every bind.
            this.binding = CategoryThemeBinding.bind(itemView);
            ((LinearLayout) this.binding.seeAllLayout).setOnClickListener(new PreviewNavListener(this, 1));
        }
    }

    public final class ExploreViewHolder extends RecyclerView.ViewHolder {
        public final ExploreBinding binding;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            this.binding = ExploreBinding.bind(itemView);
        }
    }

    public final class TryProViewHolder extends RecyclerView.ViewHolder {
        public final HashtagItemBinding binding;

        public TryProViewHolder(View itemView) {
            super(itemView);
            this.binding = HashtagItemBinding.bind(itemView);
        }
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * The banner view itself, on which onBindViewHolder calls loadBanner.
         */
        public BannerAdView binding;

        public AdViewHolder(BannerAdView view) {
            super(view);
            this.binding = view;
        }
    }
}
