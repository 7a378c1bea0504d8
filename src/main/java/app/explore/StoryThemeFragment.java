/*
 * Shows one category of theme beans in a RecyclerView, either as a two-column grid or as a
 * horizontal row, and keeps each row's download overlay in step with download events. newInstance
 * stores the category in the arguments and onCreate reads it back. onViewCreated fetches the
 * shared repository and prefs singletons that onResume then uses to pick and show the list. The
 * four download callbacks find a bean by bundle name in the list the adapter was given and update
 * the on-screen holder at that index. onItemRemoved keeps the favorites list and hint in step with
 * removals.
 */
package app.explore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloader;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import app.binding.EmptyViewBinding;
import app.binding.ItemTabBinding;
import app.binding.ThemeListBinding;
import app.callbacks.ItemRemoveCallback;
import app.tasks.CategoryLoader;
import app.theme.ThemeAdapter2;
import app.theme.ThemeAdapter3;
import app.utils.PrefsManager;
import app.ui.decor.GridSpacingDecoration;

/**
 * Passes itself to ThemeAdapter2 as the ItemRemoveCallback, so removals arrive in onItemRemoved.
 */
public class StoryThemeFragment extends Fragment implements ItemRemoveCallback {
    /**
     * For "All" this is an unsorted copy of homeThemes, and for named categories it is the cached
     * section list. showThemes checks this list, not its argument, before building anything.
     */
    public List<RenriLinThemesInfoDataBean> themes;

    /**
     * Created by the first showThemes call that finds themes and reused after that, so the grid's
     * spacing decoration is added only once.
     */
    public ThemeAdapter2 catAdapter;
    /**
     * Set in onViewCreated. Named-category lookups in onResume and in the download callbacks go
     * through its homeSectionCache.
     */
    public HomeThemeRepository themeRepository;
    public PrefsManager categoryHelper;
    /**
     * Comes from the CAT_NAME argument. onResume rewrites "Trending" to "New" before the cache
     * lookup, so adapters built afterwards get "New".
     */
    public String catName;
    /**
     * When true, the category is shown as one horizontal row through rowAdapter instead of the
     * grid.
     */
    public boolean horizontalRv;

    public ThemeListBinding binding;

    /**
     * Theme-name-sorted copy used for "All". Download callbacks for "All" search this list, so
     * their indices follow the grid's order.
     */
    public ArrayList<RenriLinThemesInfoDataBean> allThemes;
    /**
     * showRowThemes replaces this adapter on every call.
     */
    public ThemeAdapter3 rowAdapter;

    public StoryThemeFragment() {
    }

    /**
     * Searches the category's list and, at the first bean whose bundle name matches ignoring case,
     * hides that row's overlay and marks the bean offline-available and not running. The match's
     * index is used as the layout position, so it hits the right row only when the adapter shows
     * this same list in the same order. If that row is off screen, the holder is null and only the
     * flags change.
     */
    public final void onDownloadComplete(RenriLinThemesInfoDataBean bean, String categoryName, String bundleName) {
        List themeList;
        // "Favorite" searches themes and "All" searches allThemes. Any other name looks up the
        // bean's own category in the cache, and a null or empty result ends the call with no
        // change.
        if (categoryName.equalsIgnoreCase("Favorite")) {
            themeList = this.themes;
        } else if (categoryName.equalsIgnoreCase("All")) {
            themeList = this.allThemes;
        } else {
            themeList = (List) themeRepository.homeSectionCache.get(bean.getCatName());
        }
        if (themeList != null && themeList.size() > 0) {
            int i = 0;
            // The loop only ends by return, either at the first match or when the iterator runs
            // out. i counts the beans passed over.
            Iterator it = themeList.iterator();
            while (true) {
                if (it.hasNext()) {
                    RenriLinThemesInfoDataBean dataBean = (RenriLinThemesInfoDataBean) it.next();
                    if (dataBean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                        RecyclerView.ViewHolder viewHolder = this.binding.thumbList.findViewHolderForLayoutPosition(i);
                        if (viewHolder instanceof ThemeAdapter2.ThemeViewHolder) {
                            ThemeAdapter2.ThemeViewHolder holder = (ThemeAdapter2.ThemeViewHolder) viewHolder;
                            holder.binding.downloadLayout.setVisibility(View.GONE);
                        } else if (viewHolder instanceof ThemeAdapter3.ThemeViewHolder) {
                            ThemeAdapter3.ThemeViewHolder holder = (ThemeAdapter3.ThemeViewHolder) viewHolder;
                            holder.binding.rlDownloadTheme.setVisibility(View.GONE);
                        }
                        // The flag is cleared even when no holder is on screen.
                        ThemeDownloader.isDownloading = false;
                        dataBean.setOfflineAvailable(true);
                        dataBean.setDownloadRunning(false);
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Does the same search as onDownloadComplete. On a match it hides the overlay, resets its bar
     * and label to zero and marks the bean neither offline-available nor running.
     */
    public final void onDownloadCancelled(RenriLinThemesInfoDataBean bean, String categoryName, String bundleName) {
        List themeList;
        if (categoryName.equalsIgnoreCase("Favorite")) {
            themeList = this.themes;
        } else if (categoryName.equalsIgnoreCase("All")) {
            themeList = this.allThemes;
        } else {
            themeList = (List) themeRepository.homeSectionCache.get(bean.getCatName());
        }
        if (themeList != null && themeList.size() > 0) {
            int i = 0;
            Iterator it = themeList.iterator();
            while (true) {
                if (it.hasNext()) {
                    RenriLinThemesInfoDataBean dataBean = (RenriLinThemesInfoDataBean) it.next();
                    if (dataBean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                        RecyclerView.ViewHolder viewHolder = this.binding.thumbList.findViewHolderForLayoutPosition(i);
                        if (viewHolder instanceof ThemeAdapter2.ThemeViewHolder) {
                            ThemeAdapter2.ThemeViewHolder holder = (ThemeAdapter2.ThemeViewHolder) viewHolder;
                            holder.binding.downloadLayout.setVisibility(View.GONE);
                            // Grid labels show the bare number and row labels add " %", the same
                            // formats onDownloadProgress writes.
                            holder.binding.pbDownload.setProgress(0);
                            holder.binding.tvDownloadProgress.setText("0");
                        } else if (viewHolder instanceof ThemeAdapter3.ThemeViewHolder) {
                            ThemeAdapter3.ThemeViewHolder holder = (ThemeAdapter3.ThemeViewHolder) viewHolder;
                            holder.binding.rlDownloadTheme.setVisibility(View.GONE);
                            holder.binding.pbDownload.setProgress(0);
                            holder.binding.tvDownloadProgress.setText("0 %");
                        }
                        ThemeDownloader.isDownloading = false;
                        dataBean.setOfflineAvailable(false);
                        dataBean.setDownloadRunning(false);
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Does the same search. On a match it writes the percentage to the visible holder's bar and
     * label and makes the overlay visible.
     */
    public final void onDownloadProgress(RenriLinThemesInfoDataBean bean, String categoryName, String bundleName, int progress) {
        List themeList;
        if (categoryName.equalsIgnoreCase("Favorite")) {
            themeList = this.themes;
        } else if (categoryName.equalsIgnoreCase("All")) {
            themeList = this.allThemes;
        } else {
            themeList = (List) themeRepository.homeSectionCache.get(bean.getCatName());
        }
        if (themeList != null && themeList.size() > 0) {
            int i2 = 0;
            Iterator it = themeList.iterator();
            while (true) {
                if (it.hasNext()) {
                    RenriLinThemesInfoDataBean dataBean = (RenriLinThemesInfoDataBean) it.next();
                    if (dataBean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                        RecyclerView.ViewHolder viewHolder = this.binding.thumbList.findViewHolderForLayoutPosition(i2);
                        // Here the running flags are set only inside the holder branches, so an
                        // off-screen row leaves ThemeDownloader.isDownloading and the bean
                        // unchanged.
                        if (viewHolder instanceof ThemeAdapter2.ThemeViewHolder) {
                            ThemeAdapter2.ThemeViewHolder holder = (ThemeAdapter2.ThemeViewHolder) viewHolder;
                            ThemeDownloader.isDownloading = true;
                            dataBean.setDownloadRunning(true);
                            holder.binding.pbDownload.setProgress(progress);
                            holder.binding.tvDownloadProgress.setText("" + progress);
                            holder.binding.downloadLayout.setVisibility(View.VISIBLE);
                        } else if (viewHolder instanceof ThemeAdapter3.ThemeViewHolder) {
                            ThemeAdapter3.ThemeViewHolder holder = (ThemeAdapter3.ThemeViewHolder) viewHolder;
                            ThemeDownloader.isDownloading = true;
                            dataBean.setDownloadRunning(true);
                            holder.binding.pbDownload.setProgress(progress);
                            holder.binding.tvDownloadProgress.setText(progress + " %");
                            holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    i2++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Does the same search. On a match it shows the overlay and marks the bean as running. The
     * grid holder also hides ivAnimateTheme.
     */
    public final void onDownloadStarted(RenriLinThemesInfoDataBean bean, String categoryName, String bundleName) {
        List themeList;
        if (categoryName.equalsIgnoreCase("Favorite")) {
            themeList = this.themes;
        } else if (categoryName.equalsIgnoreCase("All")) {
            themeList = this.allThemes;
        } else {
            themeList = (List) themeRepository.homeSectionCache.get(bean.getCatName());
        }
        if (themeList != null && themeList.size() > 0) {
            int i = 0;
            Iterator it = themeList.iterator();
            while (true) {
                if (it.hasNext()) {
                    RenriLinThemesInfoDataBean dataBean = (RenriLinThemesInfoDataBean) it.next();
                    if (dataBean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                        RecyclerView.ViewHolder viewHolder = this.binding.thumbList.findViewHolderForLayoutPosition(i);
                        if (viewHolder instanceof ThemeAdapter2.ThemeViewHolder) {
                            ThemeAdapter2.ThemeViewHolder holder = (ThemeAdapter2.ThemeViewHolder) viewHolder;
                            ThemeDownloader.isDownloading = true;
                            holder.binding.downloadLayout.setVisibility(View.VISIBLE);
                            holder.binding.ivAnimateTheme.setVisibility(View.GONE);
                            dataBean.setDownloadRunning(true);
                        } else if (viewHolder instanceof ThemeAdapter3.ThemeViewHolder) {
                            ThemeAdapter3.ThemeViewHolder holder = (ThemeAdapter3.ThemeViewHolder) viewHolder;
                            ThemeDownloader.isDownloading = true;
                            holder.binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                            dataBean.setDownloadRunning(true);
                        }
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, catName stays null. newInstance always sets both keys.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.catName = arguments.getString("CAT_NAME");
            this.horizontalRv = this.getArguments().getBoolean("IS_SET_HORIZONTAL_RV");
        }
    }

    /**
     * Inflates the layout and binds its three required children. binding is assigned only when all
     * three are found, and every later method reads it.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.bl_fragment_story_cat_them, viewGroup, false);
        // missingId starts on the first required child and moves to the next one at each failed
        // check, so the exception names the first missing view in check order.
        int missingId = R.id.noFavoriteView;
        View noFavoriteView = h0_2.r(view, R.id.noFavoriteView);
        if (noFavoriteView != null) {
            EmptyViewBinding noFavoriteBinding = EmptyViewBinding.bind(noFavoriteView);
            View progressView = h0_2.r(view, R.id.progressView);
            if (progressView != null) {
                ItemTabBinding progressBinding = ItemTabBinding.bindWithProgress(progressView);
                RecyclerView recyclerView = (RecyclerView) h0_2.r(view, R.id.rvStoryTheme);
                if (recyclerView != null) {
                    this.binding = new ThemeListBinding((RelativeLayout) view, noFavoriteBinding, progressBinding, recyclerView);
                    return view;
                }
                missingId = R.id.rvStoryTheme;
            } else {
                missingId = R.id.progressView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.catName.equalsIgnoreCase("All")) {
            // themes becomes a fresh copy of homeThemes and allThemes a name-sorted copy. The
            // TreeSet keeps one bean per distinct name, so two beans both named "Rain" leave one,
            // and allThemes can be shorter than themes.
            ArrayList themeList = new ArrayList();
            this.themes = themeList;
            themeList.addAll(themeRepository.homeThemes);
            TreeSet sortedThemes = new TreeSet(new ThemeNameComparator());
            sortedThemes.addAll(this.themes);
            this.allThemes = new ArrayList<>(sortedThemes);
            // Passing true makes the grid show allThemes, while showThemes still checks themes for
            // emptiness.
            showThemes(this.allThemes, true);
        } else if (this.catName.equalsIgnoreCase("Favorite")) {
            // Shows the no-favorite view before the favorites load starts.
            if (((LinearLayout) this.binding.footerBinding.textView).getVisibility() != View.VISIBLE) {
                ((LinearLayout) this.binding.footerBinding.textView).setVisibility(View.VISIBLE);
            }
            loadFavorites();
        } else {
            // The comparison is case-sensitive, so "trending" in any other case is looked up
            // unchanged.
            if (this.catName.equals("Trending")) {
                this.catName = "New";
            }
            List<RenriLinThemesInfoDataBean> sectionThemes = (List) themeRepository.homeSectionCache.get(this.catName);
            this.themes = sectionThemes;
            if (this.horizontalRv) {
                // Row mode pads the start, top and bottom by the half top margin and leaves the
                // end edge at zero. It then returns so that the grid is not built.
                int i = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);
                this.binding.thumbList.setPadding(i, i, 0, i);
                showRowThemes();
                return;
            }
            showThemes(sectionThemes, false);
        }
    }

    /**
     * Builds the fragment with exactly the argument keys onCreate reads.
     */
    public static StoryThemeFragment newInstance(String catName, boolean horizontal) {
        StoryThemeFragment storyThemeFragment = new StoryThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAT_NAME", catName);
        bundle.putBoolean("IS_SET_HORIZONTAL_RV", horizontal);
        storyThemeFragment.setArguments(bundle);
        return storyThemeFragment;
    }

    public final void loadFavorites() {
        // Each call creates a new single-thread executor and hands CategoryLoader this fragment
        // and a Handler bound to the main looper.
        Executors.newSingleThreadExecutor().execute(new CategoryLoader(this, new Handler(Looper.getMainLooper()), 1));
    }

    public final void hideFavoriteHintView() {
        if (this.binding.headerBinding.rootView.getVisibility() == View.VISIBLE) {
            this.binding.headerBinding.rootView.setVisibility(View.GONE);
        }
    }

    public final void hideNoFavoriteView() {
        // The footer's textView is cast to LinearLayout here. onResume's Favorite branch makes the
        // same view visible again.
        if (((LinearLayout) this.binding.footerBinding.textView).getVisibility() == View.VISIBLE) {
            ((LinearLayout) this.binding.footerBinding.textView).setVisibility(View.GONE);
        }
    }

    /**
     * Whether anything happens is judged on themes. The list argument is used only when
     * useGivenList is true and only when the adapter is first created.
     */
    public final void showThemes(List<RenriLinThemesInfoDataBean> list, boolean useGivenList) {
        List<RenriLinThemesInfoDataBean> list2 = this.themes;
        if (list2 != null && list2.size() > 0) {
            hideFavoriteHintView();
            if (this.catAdapter == null) {
                int dimension = (int) getResources().getDimension(R.dimen.see_all_cat_item_spacing);
                // The two-column layout and its spacing decoration are set only on the first call,
                // so later calls don't stack decorations.
                this.binding.thumbList.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
                ThemeAdapter2 catAdapter2 = new ThemeAdapter2(requireActivity(), this.catName, this);
                this.catAdapter = catAdapter2;
                catAdapter2.setItems(!useGivenList ? this.themes : list);
                this.binding.thumbList.setAdapter(this.catAdapter);
                this.binding.thumbList.addItemDecoration(new GridSpacingDecoration(2, dimension));
                this.binding.thumbList.setItemViewCacheSize(RenriLinMyApplication.selectedThemePosition);
            } else {
                // On later calls only the favorites category hands the adapter a new list. Other
                // categories just refresh the list the adapter already holds.
                if (this.catName.equalsIgnoreCase("Favorite")) {
                    this.catAdapter.setItems(this.themes);
                }
                this.catAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new horizontal adapter over themes on each call. Any exception, such as
     * requireActivity throwing when the fragment is detached, is swallowed and leaves the list as
     * it was.
     */
    public final void showRowThemes() {
        try {
            List<RenriLinThemesInfoDataBean> list = this.themes;
            if (list != null && list.size() != 0) {
                this.binding.thumbList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                this.rowAdapter = new ThemeAdapter3(requireActivity(), this.themes, this.catName);
                this.binding.thumbList.setAdapter(this.rowAdapter);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Acts only while the hint is hidden. The message depends on
     * RenriLinMyApplication.isInterstitialShown.
     */
    public final void showFavoriteHint() {
        if (this.binding.headerBinding.rootView.getVisibility() != View.VISIBLE) {
            this.binding.headerBinding.rootView.setVisibility(View.VISIBLE);
            if (RenriLinMyApplication.isInterstitialShown) {
                this.binding.headerBinding.tvMessage.setText(R.string.unity_preview_favorite_msg);
            } else {
                this.binding.headerBinding.tvMessage.setText(R.string.favorite_msg);
            }
        }
    }

    /**
     * onViewCreated runs before onResume, so themeRepository and categoryHelper are set before
     * onResume reads them. The no-favorite view starts hidden here.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        hideNoFavoriteView();
        themeRepository = HomeThemeRepository.getInstance();
        categoryHelper = PrefsManager.getInstance(requireActivity());
    }

    /**
     * Removes the bean at position from themes, so position must be valid there or remove throws.
     * The favorite hint is shown once the caller reports zero remaining.
     */
    @Override
    public final void onItemRemoved(int remaining, int position) {
        this.themes.remove(position);
        if (remaining == 0) {
            showFavoriteHint();
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
