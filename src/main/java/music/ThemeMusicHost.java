package music;

import androidx.fragment.app.Fragment;

import com.renrilin.network.HomeThemeRepository;

/**
 * A page that lists the theme songs by category. Its songs are grouped in the background into
 * {@code themeRepository.themeGroupMap}; then {@link #onThemeMusicLoaded()} runs on the main thread.
 */
public abstract class ThemeMusicHost extends Fragment {
    public HomeThemeRepository themeRepository = HomeThemeRepository.getInstance();

    public abstract void onThemeMusicLoaded();
}
