/*
 * Holds the home screen's views as typed fields so the screen can reach them without lookups. It
 * has no inflate or bind, so whoever builds it must pass views from the same inflated layout. The
 * toolbar icons, tab strip and pager sit beside two nested bindings for the overlays.
 */
package app.binding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.layouts.NoInternetBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Views of the home screen (bl_activity_home). */
public final class ActivityHomeBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ImageView ivMyCreation;
    public final ImageView ivSetting;
    /**
     * These two are bindings, not views: show or hide them through their own root view.
     */
    public final NoInternetBinding noInternetView;
    public final ProgressViewBinding progressView;
    public final TabLayout tabHome;
    public final ViewPager2 vpHome;

    /**
     * Every field is final and set once here. Nothing is checked, so a null argument stays null.
     */
    public ActivityHomeBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView ivMyCreation, ImageView ivSetting, NoInternetBinding noInternetView, ProgressViewBinding progressView, TabLayout tabHome, ViewPager2 vpHome) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.ivMyCreation = ivMyCreation;
        this.ivSetting = ivSetting;
        this.noInternetView = noInternetView;
        this.progressView = progressView;
        this.tabHome = tabHome;
        this.vpHome = vpHome;
    }
}
