/*
 * Gathers the favourite story themes of a StoryThemeFragment on a background thread, then posts
 * the result through the given handler. Only kind 1 does any work. A home theme counts as a
 * favourite when categoryHelper.getTheme for its id is non-empty, and each id is kept only once.
 * The posted step replaces the fragment's themes, then either shows the hint (also emptying an
 * existing adapter) or shows the list.
 */
package app.tasks;

import android.os.Handler;

import com.renrilin.model.RenriLinThemesInfoDataBean;

import java.util.ArrayList;
import java.util.List;

import app.explore.StoryThemeFragment;

/** Collects a theme list off the main thread and shows it there: kind 1 = the favourite story themes of a StoryThemeFragment. */
public final class CategoryLoader implements Runnable {
    public final Object owner;
    public final Handler handler;
    public final int kind;

    public CategoryLoader(Object owner, Handler handler, int kind) {
        this.owner = owner;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind returns at once and posts nothing.
        if (kind != 1) {
            return;
        }
        final StoryThemeFragment fragment = (StoryThemeFragment) owner;
        final List<RenriLinThemesInfoDataBean> favorites = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Object item : fragment.themeRepository.homeThemes) {
            RenriLinThemesInfoDataBean theme = (RenriLinThemesInfoDataBean) item;
            // The ids list removes duplicates. Home themes with ids A, B, A, where A and B are
            // both saved, give [A, B].
            if (!fragment.categoryHelper.getTheme(theme.getId()).isEmpty() && !ids.contains(theme.getId())) {
                ids.add(theme.getId());
                favorites.add(theme);
            }
        }
        // The fragment's fields and views are changed on the handler's thread, not on the loader's
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.themes = favorites;
                fragment.hideNoFavoriteView();
                if (favorites.isEmpty()) {
                    fragment.showFavoriteHint();
                    // If catAdapter has not been created yet, only the hint is shown.
                    if (fragment.catAdapter != null) {
                        fragment.catAdapter.setItems(favorites);
                        fragment.catAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.showThemes(favorites, false);
                }
            }
        });
    }
}
