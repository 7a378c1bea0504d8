/*
 * Shows the themes of one category in a RecyclerView and keeps each visible row's download overlay
 * in step with download callbacks. onCreate reads the category and layout mode from the arguments
 * that newInstance builds, and onCreateView binds the views. onResume then chooses the data: "All"
 * gets a sorted copy of the repository's themes with duplicates removed, "Favorite" is loaded on a
 * background thread, and any other category is read from the repository's home cache and shown as
 * a grid or a horizontal strip. The four download methods share one lookup: they find the theme by
 * bundle name and treat its list index as the row's layout position.
 */
package app.explore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import app.theme.ThemeListAdapter;
import app.theme.ThemeListAdapter2;
import app.binding.EmptyViewBinding;
import app.binding.ExecutionScope;
import app.binding.ItemTabBinding;
import app.highlight.background.ThemeTask;
import app.callbacks.ItemRemoveCallback;
import app.ui.decor.GridSpacingDecoration;
import app.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executors;

public class CategoryThemesFragment extends Fragment implements ItemRemoveCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Category key read from CAT_NAME. "All" and "Favorite" are matched ignoring case and each has
     * its own data path, and onResume rewrites "Trending" to "New" before the cache lookup.
     */
    public String catName;
    /**
     * When true and the category is neither All nor Favorite, onResume shows a horizontal
     * ThemeListAdapter2 strip instead of the two-column grid.
     */
    public boolean horizontal;
    public HomeThemeRepository repository;
    /**
     * Backing list for normal categories and favourites. For "All" it holds the unsorted copy of
     * repository.themeBeans, and setupThemeGrid uses it only for its emptiness check.
     */
    public List<RenriLinThemesInfoDataBean> themes;
    public PrefsManager helper;
    public ExecutionScope binding;
    /**
     * Sorted list for "All" with duplicates removed. The download callbacks index into it, so its
     * order must match the grid's.
     */
    public ArrayList<RenriLinThemesInfoDataBean> allThemes;
    /**
     * Created once by setupThemeGrid and reused on later calls, so the layout manager and spacing
     * decoration are added only once.
     */
    public ThemeListAdapter gridAdapter;
    public ThemeListAdapter2 listAdapter;


    /**
     * Marks a finished download. It picks the list behind the category and finds the first theme
     * whose bundle name matches ignoring case. It hides that row's overlay if the row is laid out
     * and records the theme as available offline. The list index is used as the layout position,
     * which holds only while the adapter shows that same list in the same order.
     */
    public final void onDownloadComplete(RenriLinThemesInfoDataBean infoDataBean, String catName, String bundleName) {
        List<RenriLinThemesInfoDataBean> configs;
        if (catName.equalsIgnoreCase("Favorite")) {
            configs = themes;
        } else if (catName.equalsIgnoreCase("All")) {
            configs = allThemes;
        } else {
            // For ordinary categories the cache key comes from the theme's own category, not from
            // the catName argument.
            configs = (List) repository.homeCacheMap.get(infoDataBean.getCatName());
        }
        if (configs != null && configs.size() > 0) {
            int index = 0;
            for (RenriLinThemesInfoDataBean bean : configs) {
                if (bean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                    // Returns null when the row is off-screen or not yet laid out. In that case no
                    // view changes, but the flags below are still updated.
                    RecyclerView.ViewHolder holder = ((RecyclerView) binding.constants).findViewHolderForLayoutPosition(index);
                    if (holder instanceof ThemeListAdapter.ThemeViewHolder) {
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.rlDownloadTheme.setVisibility(View.GONE);
                    } else if (holder instanceof ThemeListAdapter2.ThemeViewHolder) {
                        ((RelativeLayout) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.rlDownloadTheme).setVisibility(View.GONE);
                    }
                    // Static flag shared by every instance of this fragment, so clearing it here
                    // affects all categories.
                    ThemeDownloader.isDownloading = false;
                    bean.setOfflineAvailable(true);
                    bean.setDownloadRunning(false);
                    // Only the first match is handled; a later entry with the same bundle name is
                    // left untouched.
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Uses the same lookup as onDownloadComplete. It resets the row's progress bar and label to "0
     * %" and marks the theme as not available offline.
     */
    public final void onDownloadCancelled(RenriLinThemesInfoDataBean infoDataBean, String catName, String bundleName) {
        List<RenriLinThemesInfoDataBean> configs;
        if (catName.equalsIgnoreCase("Favorite")) {
            configs = themes;
        } else if (catName.equalsIgnoreCase("All")) {
            configs = allThemes;
        } else {
            configs = (List) repository.homeCacheMap.get(infoDataBean.getCatName());
        }
        if (configs != null && configs.size() > 0) {
            int index = 0;
            for (RenriLinThemesInfoDataBean bean : configs) {
                if (bean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) binding.constants).findViewHolderForLayoutPosition(index);
                    if (holder instanceof ThemeListAdapter.ThemeViewHolder) {
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.rlDownloadTheme.setVisibility(View.GONE);
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.pbDownload.setProgress(0);
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.tvDownloadProgress.setText("0 %");
                    } else if (holder instanceof ThemeListAdapter2.ThemeViewHolder) {
                        ((RelativeLayout) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.rlDownloadTheme).setVisibility(View.GONE);
                        ((ProgressBar) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.pbDownload).setProgress(0);
                        ((TextView) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.tvDownloadProgress).setText("0 %");
                    }
                    ThemeDownloader.isDownloading = false;
                    bean.setOfflineAvailable(false);
                    bean.setDownloadRunning(false);
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Shows percent on the matching row; for example, 42 sets the bar to 42 and the label to "42
     * %". Here the running flags are set only when a laid-out holder of either adapter type is
     * found, so progress for an off-screen row changes nothing.
     */
    public final void updateDownloadProgress(RenriLinThemesInfoDataBean infoDataBean, String catName, String bundleName, int percent) {
        List<RenriLinThemesInfoDataBean> configs;
        if (catName.equalsIgnoreCase("Favorite")) {
            configs = themes;
        } else if (catName.equalsIgnoreCase("All")) {
            configs = allThemes;
        } else {
            configs = (List) repository.homeCacheMap.get(infoDataBean.getCatName());
        }
        if (configs != null && configs.size() > 0) {
            int index = 0;
            for (RenriLinThemesInfoDataBean bean : configs) {
                if (bean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) binding.constants).findViewHolderForLayoutPosition(index);
                    if (holder instanceof ThemeListAdapter.ThemeViewHolder) {
                        ThemeDownloader.isDownloading = true;
                        bean.setDownloadRunning(true);
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.pbDownload.setProgress(percent);
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.tvDownloadProgress.setText(percent + " %");
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                    } else if (holder instanceof ThemeListAdapter2.ThemeViewHolder) {
                        ThemeDownloader.isDownloading = true;
                        bean.setDownloadRunning(true);
                        ((ProgressBar) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.pbDownload).setProgress(percent);
                        ((TextView) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.tvDownloadProgress).setText(percent + " %");
                        ((RelativeLayout) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.rlDownloadTheme).setVisibility(View.VISIBLE);
                    }
                    // Returns on the first name match even when no holder was found.
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Reveals the matching row's overlay and marks the download as running. As with progress
     * updates, nothing changes when the row has no laid-out holder.
     */
    public final void showDownloadStarted(RenriLinThemesInfoDataBean infoDataBean, String catName, String bundleName) {
        List<RenriLinThemesInfoDataBean> configs;
        if (catName.equalsIgnoreCase("Favorite")) {
            configs = themes;
        } else if (catName.equalsIgnoreCase("All")) {
            configs = allThemes;
        } else {
            configs = (List) repository.homeCacheMap.get(infoDataBean.getCatName());
        }
        if (configs != null && configs.size() > 0) {
            int index = 0;
            for (RenriLinThemesInfoDataBean bean : configs) {
                if (bean.getThemeBundleName().equalsIgnoreCase(bundleName)) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) binding.constants).findViewHolderForLayoutPosition(index);
                    if (holder instanceof ThemeListAdapter.ThemeViewHolder) {
                        ThemeDownloader.isDownloading = true;
                        ((ThemeListAdapter.ThemeViewHolder) holder).binding.rlDownloadTheme.setVisibility(View.VISIBLE);
                        bean.setDownloadRunning(true);
                    } else if (holder instanceof ThemeListAdapter2.ThemeViewHolder) {
                        ThemeDownloader.isDownloading = true;
                        ((RelativeLayout) ((ThemeListAdapter2.ThemeViewHolder) holder).binding.rlDownloadTheme).setVisibility(View.VISIBLE);
                        bean.setDownloadRunning(true);
                    }
                    return;
                }
                index++;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without these arguments catName stays null, and onResume calls methods on it, so the
        // fragment must be created through newInstance.
        if (getArguments() != null) {
            catName = getArguments().getString("CAT_NAME");
            horizontal = getArguments().getBoolean("IS_SET_HORIZONTAL_RV");
        }
        helper = PrefsManager.getInstance(requireActivity());
        repository = HomeThemeRepository.getInstance();
        // This early lookup uses the raw catName, before onResume maps Trending to New. onResume
        // reads the list again in either case.
        themes = (List) repository.homeCacheMap.get(catName);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bl_fragment_post_cat_theme, container, false);
        // id tracks the view currently being looked up, so when a lookup returns null the
        // exception names that view; for example, a layout without rvPostTheme fails with
        // rvPostTheme's resource name.
        int id = R.id.noFavoriteView;
        View noFavoriteView = h0_2.r(root, R.id.noFavoriteView);
        if (noFavoriteView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(noFavoriteView);
            id = R.id.progressView;
            View progressView = h0_2.r(root, R.id.progressView);
            if (progressView != null) {
                ItemTabBinding progressBinding = ItemTabBinding.bindWithProgress(progressView);
                id = R.id.rvPostTheme;
                RecyclerView rvPostTheme = (RecyclerView) h0_2.r(root, R.id.rvPostTheme);
                if (rvPostTheme != null) {
                    // Later methods reach these views by casting binding.constants to
                    // RecyclerView, binding.variables to ItemTabBinding and binding.interpreter to
                    // EmptyViewBinding.
                    return (binding = new ExecutionScope((RelativeLayout) root, emptyViewBinding, progressBinding, rvPostTheme, 1)).getRootLayout();
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the lists are rebuilt each time the fragment returns to the
        // foreground.
        if (catName.equalsIgnoreCase("All")) {
            themes = new ArrayList<>();
            themes.addAll(repository.themeBeans);

            // The TreeSet orders themes by ThemeNameComparator2 and drops any theme the comparator
            // reports as equal to one already added.
            TreeSet<RenriLinThemesInfoDataBean> set = new TreeSet<RenriLinThemesInfoDataBean>(new ThemeNameComparator2());
            set.addAll(themes);

            allThemes = new ArrayList<RenriLinThemesInfoDataBean>(set);
            // themes still holds the unsorted copy, which setupThemeGrid checks for emptiness.
            setupThemeGrid(allThemes, true);
        } else if (catName.equalsIgnoreCase("Favorite")) {
            // Shows the progress view before the background load, because onViewCreated hid it.
            if (((LinearLayout) ((ItemTabBinding) binding.variables).textView).getVisibility() != View.VISIBLE) {
                ((LinearLayout) ((ItemTabBinding) binding.variables).textView).setVisibility(View.VISIBLE);
            }
            loadFavorites();
        } else {
            // Trending is served from the New cache entry. catName keeps the new value, so later
            // adapters and callbacks see "New".
            if (catName.equals("Trending")) {
                catName = "New";
            }
            themes = (List) repository.homeCacheMap.get(catName);
            if (horizontal) {
                // Half of the top margin is applied both above and below the strip.
                int dimension = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);
                ((RecyclerView) binding.constants).setPadding(0, dimension, 0, dimension);
                setupHorizontalList();
            } else {
                setupThemeGrid(themes, false);
            }
        }
    }

    /**
     * Stores the category and layout mode in the arguments bundle, which onCreate reads back; the
     * framework restores fragments from their arguments.
     */
    public static CategoryThemesFragment newInstance(String catName, boolean setHorizontalList) {
        Bundle args = new Bundle();
        CategoryThemesFragment fragment = new CategoryThemesFragment();
        args.putString("CAT_NAME", catName);
        args.putBoolean("IS_SET_HORIZONTAL_RV", setHorizontalList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs ThemeTask on a new single-thread executor and passes it a Handler bound to the main
     * looper, the standard way to post work back to the UI thread.
     */
    public final void loadFavorites() {
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new ThemeTask(this, handler, 2));
    }

    public final void hideNoFavorite() {
        if (((EmptyViewBinding) binding.interpreter).rootView.getVisibility() == View.VISIBLE) {
            ((EmptyViewBinding) binding.interpreter).rootView.setVisibility(View.GONE);
        }
    }

    public final void hideProgress() {
        if (((LinearLayout) ((ItemTabBinding) binding.variables).textView).getVisibility() == View.VISIBLE) {
            ((LinearLayout) ((ItemTabBinding) binding.variables).textView).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the themes field is null or empty, whatever list is passed in. The first
     * call builds a two-column grid, sets the items and scrolls to the app-wide
     * selectedThemePosition. Later calls only refresh the existing adapter, and only Favorite
     * swaps in the current themes list first.
     */
    public final void setupThemeGrid(List<RenriLinThemesInfoDataBean> allThemes, boolean useAllThemes) {
        if (themes != null && themes.size() > 0) {
            hideNoFavorite();
            // Building the grid only once matters, because each addItemDecoration call adds
            // another spacing decoration.
            if (gridAdapter == null) {
                int spacing = (int) getResources().getDimension(R.dimen.see_all_cat_item_spacing);
                ((RecyclerView) binding.constants).setLayoutManager(new GridLayoutManager(requireActivity(), 2));
                gridAdapter = new ThemeListAdapter(requireActivity(), catName, this);
                gridAdapter.setItems((useAllThemes) ? allThemes : themes);
                ((RecyclerView) binding.constants).setAdapter(gridAdapter);
                ((RecyclerView) binding.constants).addItemDecoration(new GridSpacingDecoration(2, spacing));
                ((RecyclerView) binding.constants).scrollToPosition(RenriLinMyApplication.selectedThemePosition);
            } else {
                if (catName.equalsIgnoreCase("Favorite")) {
                    gridAdapter.setItems(themes);
                }
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new adapter on each call, so every resume replaces the strip with the current
     * themes.
     */
    public final void setupHorizontalList() {
        // throws if the fragment is not attached
        requireActivity();
        ((RecyclerView) binding.constants).setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        listAdapter = new ThemeListAdapter2(requireActivity(), themes, catName);
        ((RecyclerView) binding.constants).setAdapter(listAdapter);
    }

    /**
     * The message depends on RenriLinMyApplication.isInterstitialShown and is chosen only when the
     * view turns visible; if the view is already visible, the text is not updated.
     */
    public final void showNoFavorite() {
        if (((EmptyViewBinding) binding.interpreter).rootView.getVisibility() != View.VISIBLE) {
            ((EmptyViewBinding) binding.interpreter).rootView.setVisibility(View.VISIBLE);
            if (RenriLinMyApplication.isInterstitialShown) {
                ((EmptyViewBinding) binding.interpreter).tvMessage.setText(R.string.unity_preview_favorite_msg);
            } else {
                ((EmptyViewBinding) binding.interpreter).tvMessage.setText(R.string.favorite_msg);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The progress view starts hidden, and only the Favorite path in onResume shows it again.
        hideProgress();
    }

    @Override
    public final void onItemRemoved(int catPos, int itemPos) {
        // itemPos must be inside the list, or List.remove throws IndexOutOfBoundsException.
        this.themes.remove(itemPos);
        // A catPos of 0 triggers the empty-favourites view.
        if (catPos == 0) {
            showNoFavorite();
        }
    }
}
