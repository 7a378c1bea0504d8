/*
 * Shows one category of highlight covers, or the saved favourites, in a three-column grid.
 * newInstance stores the category under "CATEGORY", and onCreate reads it back into catName,
 * falling back to "Favorite" when no category was given. For a category, onViewCreated copies its
 * theme list into themes and allItems, then builds the adapter at once with a PageScrollListener
 * for paging. For favourites, it starts TaskRunnable (kind 2) on a one-thread executor with a
 * main-looper handler, and initAdapter fills themes from favorites. refreshThemes clears the
 * loading flag and marks the last page when a page comes back empty.
 */
package app.highlight.background;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.model.RenriLinThemeDataBean;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HighlightsScrollListener;
import com.renrilin.network.HomeDataService;
import com.renrilin.network.HomeThemeRepository;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.binding.EmptyViewBinding;
import app.clicks.TaskRunnable;
import app.highlight.ui.HighlightItemAdapter;
import app.utils.PrefsManager;

/** One page of the highlight see-all screen: a category's highlight covers (loaded page by page) or the favourites. */
public final class HighlightsFragment extends Fragment {
    public static int defaultIndex;
    public String catName;
    public RenriLinThemeDataBean selectedCategory;
    public Context context;
    public PrefsManager prefs;
    public HomeThemeRepository repository;
    public HomeDataService homeDataService;
    public HighlightItemAdapter highlightAdapter;
    public Views binding;
    /** The themes the list shows. */
    public ArrayList<RenriLinThemesInfoDataBean> themes = new ArrayList<>();
    /** Every theme loaded so far. */
    public ArrayList<RenriLinThemesInfoDataBean> allItems = new ArrayList<>();
    public ArrayList<RenriLinThemesInfoDataBean> filteredItems = new ArrayList<>();
    /** The saved (liked) highlights, rebuilt by app.clicks.TaskRunnable. */
    public ArrayList<RenriLinThemesInfoDataBean> favorites = new ArrayList<>();
    /**
     * isLoadingMore is cleared, and isLastPageReached is set, by refreshThemes.
     */
    public int currentPage = 1;
    public boolean isLoadingMore;
    public boolean isLastPageReached;

    /**
     * Holds the views of the page, filled in onCreateView by looking each one up by id in the
     * inflated root.
     */
    public static final class Views {
        public final RelativeLayout rootView;
        public final EmptyViewBinding emptyLayout;
        public final LinearLayout progressView;
        public final RecyclerView recyclerView;

        public Views(RelativeLayout rootView, EmptyViewBinding emptyLayout, LinearLayout progressView, RecyclerView recyclerView) {
            this.rootView = rootView;
            this.emptyLayout = emptyLayout;
            this.progressView = progressView;
            this.recyclerView = recyclerView;
        }
    }

    /**
     * Keeps fragment pointing at the enclosing HighlightsFragment. The threshold and layout
     * manager go to HighlightsScrollListener unchanged.
     */
    public final class PageScrollListener extends HighlightsScrollListener {
        public final HighlightsFragment fragment = HighlightsFragment.this;

        public PageScrollListener(int visibleThreshold, RecyclerView.LayoutManager layoutManager) {
            super(visibleThreshold, layoutManager);
        }
    }

    /**
     * The category travels in the arguments, so it must be Serializable. Passing null produces the
     * favourites page, because onCreate then falls back to "Favorite".
     */
    public static HighlightsFragment newInstance(RenriLinThemeDataBean category) {
        HighlightsFragment fragment = new HighlightsFragment();
        Bundle args = new Bundle();
        args.putSerializable("CATEGORY", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is taken once the fragment is created. It is later used for the
        // adapter and the grid layout manager.
        context = requireActivity();
        prefs = PrefsManager.getInstance(context);
        repository = HomeThemeRepository.getInstance();
        homeDataService = new HomeDataService();
        if (getArguments() != null) {
            selectedCategory = (RenriLinThemeDataBean) getArguments().getSerializable("CATEGORY");
        }
        // A category named "Sports" gives catName "Sports", and no argument gives "Favorite".
        // Every later check compares ignoring case, so a category actually named "favorite" takes
        // the favourites path too.
        catName = selectedCategory != null ? selectedCategory.getCatName() : "Favorite";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bl_fragment_post_cat_theme, container, false);
        binding = new Views((RelativeLayout) root, EmptyViewBinding.bind(root.findViewById(R.id.noFavoriteView)),
                (LinearLayout) root.findViewById(R.id.progressView), (RecyclerView) root.findViewById(R.id.rvPostTheme));
        // The empty-favourites panel starts hidden.
        binding.emptyLayout.rootView.setVisibility(View.GONE);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (catName.equalsIgnoreCase("Favorite")) {
            // Favourites are gathered off the main thread, and the main-looper Handler lets the
            // task come back to the UI thread. The return skips the category path, so the adapter
            // is not built here.
            Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, new Handler(Looper.getMainLooper()), 2));
            return;
        }
        // selectedCategory is non-null here, because catName only differs from "Favorite" when a
        // category was given. For example, a category with 12 themes leaves 12 entries in both
        // themes and allItems.
        themes.addAll(selectedCategory.getThemesInfoDataBeanList());
        allItems.addAll(themes);
        hideProgress();
        initAdapter();
    }

    /** Hides the loading panel once the first list is at hand. */
    public void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    public void initAdapter() {
        // For favourites, themes is replaced by the contents of favorites, so initAdapter must run
        // only after favorites has been filled.
        if (catName.equalsIgnoreCase("Favorite")) {
            themes.clear();
            themes.addAll(favorites);
        }
        highlightAdapter = new HighlightItemAdapter(context, catName);
        // The adapter gets the same list object as themes, not a copy, so later changes to themes
        // appear after a notify.
        highlightAdapter.themes = themes;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(highlightAdapter);
        if (!catName.equalsIgnoreCase("Favorite")) {
            // Only category pages load more pages. The threshold of 9 equals three rows of this
            // three-column grid.
            binding.recyclerView.addOnScrollListener(new PageScrollListener(9, layoutManager));
        }
    }

    /** A page has arrived (app.highlight.background.ThemeTask): an empty page was the last one. */
    public void refreshThemes(int pageSize) {
        isLoadingMore = false;
        // An empty page means there is nothing more to load. A non-empty page leaves paging
        // allowed.
        if (pageSize == 0) {
            isLastPageReached = true;
        }
    }
}
