/*
 * Builds the explore home screen: it inflates the layout, binds four required child views into a
 * CardItemBinding, and fills two RecyclerViews from the HomeThemeRepository singleton. The
 * highlight list drives a two-row horizontal grid and decides whether the ad card shows, based on
 * remote config. The background theme list always fills a vertical list. A click on the highlight
 * header sets requestCode to 101, then either shows the shared interstitial, whose close or
 * failure callback navigates, or navigates at once; openHighlights acts only after that flag is
 * set.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.h0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.AdStateChecker;
import com.adsdk.CustomInterstitialAds;
import com.adsdk.CustomMediumBanner;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.highlight.activity.RenriLinHighlightSeeAllActivity;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

import app.binding.CardItemBinding;
import app.binding.ExploreBinding;
import app.binding.GlTextureSurface;
import app.highlight.ui.HighlightThemeAdapter;
import app.theme.ExploreCategoryAdapter;
import app.ui.decor.CategoryGridDecoration;
import app.ui.decor.ListSpacingDecoration;

public class ExploreFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreateView; onViewCreated and onClick dereference it, so both rely on
     * onCreateView having returned normally.
     */
    public CardItemBinding binding;

    public HomeThemeRepository repository;

    /**
     * Holds the same list object as repository.fontList, not a copy.
     */
    public ArrayList highlights;

    /**
     * Stays 0 until the first click on the highlight header, so openHighlights does nothing before
     * that.
     */
    public int requestCode;

    public String remoteAdSetting;


    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

    }


    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.bl_fragment_explore_home, container, false);

        // Updated before each lookup so that, if a lookup yields null, the thrown message names
        // that exact view; e.g. a null exploreHighlight leaves id at R.id.exploreHighlight.
        int id = R.id.customBannerBottom;

        CustomMediumBanner customBannerBottom = (CustomMediumBanner) h0_2.r(v, R.id.customBannerBottom);

        if (customBannerBottom != null) {

            id = R.id.cvAdView;

            MaterialCardView cv_ad_view = (MaterialCardView) h0_2.r(v, R.id.cvAdView);

            if (cv_ad_view != null) {

                id = R.id.exploreHighlight;

                View exploreHighlight = h0_2.r(v, R.id.exploreHighlight);

                if (exploreHighlight != null) {

                    GlTextureSurface contentBinding = GlTextureSurface.bindHighlightView(exploreHighlight);

                    id = R.id.exploreView;

                    View exploreView = h0_2.r(v, R.id.exploreView);

                    if (exploreView != null) {

                        ExploreBinding interpreter = ExploreBinding.bind(exploreView);

                        // The cast requires the layout's root to be a LinearLayout; any other root
                        // type throws ClassCastException here.
                        LinearLayout rootView = (LinearLayout) v;

                        binding = new CardItemBinding(rootView, cv_ad_view, contentBinding, interpreter);

                        return rootView;

                    }
                }
            }
        }

        // getResourceName returns the qualified "package:type/entry" form of the missing view's
        // ID.
        String name = v.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));


    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        repository = HomeThemeRepository.getInstance();

        ((View) binding.contentBinding.eglSurface).setOnClickListener(this);

        // The grid block runs only when this list is non-null and non-empty; otherwise the grid
        // gets no adapter and the ad card keeps its layout-defined visibility.
        highlights = repository.fontList;

        if (highlights != null && highlights.size() > 0) {

            // getDimension gives pixels as a float; the cast truncates it toward zero.
            int innerSpacing = (int) requireActivity().getResources().getDimension(R.dimen.home_cat_margin_top);

            ((RecyclerView) binding.contentBinding.surfaceTexture).setLayoutManager(new GridLayoutManager(requireActivity(), 2, GridLayoutManager.HORIZONTAL, false));


            HighlightThemeAdapter highlightThemeAdapter = new HighlightThemeAdapter(requireActivity(), highlights);

            ((RecyclerView) binding.contentBinding.surfaceTexture).setAdapter(highlightThemeAdapter);

            ((RecyclerView) binding.contentBinding.surfaceTexture).addItemDecoration(new CategoryGridDecoration(innerSpacing, -1, "Highlight"));

            // Starts at "0" so the margin step below is skipped whenever ads are switched off.
            String showBannerAd = "0";


            remoteAdSetting = RenriLinMyApplication.instance.getRemoteConfigValue("remote_ad_on_off");
            // An empty or "0" remote value hides the ad card; any other value shows it and reads
            // the banner type.
            if (!remoteAdSetting.equals("") && !remoteAdSetting.equals("0")) {

                binding.cardView.setVisibility(View.VISIBLE);

                showBannerAd = RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_explore_activity_medium_banner_bottom_type");

            } else {

                binding.cardView.setVisibility(View.GONE);

            }

            // Example: remote_ad_on_off "1" with a banner type of "2" applies the margins;
            // remote_ad_on_off "0" leaves this at "0", so the margins are untouched.
            if (!showBannerAd.equals("0")) {
                int margin = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);
                int margin1 = (int) getResources().getDimension(R.dimen.thumb_color_radius);
                // The cast holds only while cardView's parent is a LinearLayout, since the parent
                // decides the params type.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cardView.getLayoutParams();
                params.setMargins(margin1, margin, margin1, margin);
                binding.cardView.setLayoutParams(params);
            }

        }

        // A separate spacing value, taken from the half-size dimension, for the vertical theme
        // list.
        int innerSpacing = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);

        ((RecyclerView) binding.interpreter.defaultHandler).setLayoutManager(new LinearLayoutManager(requireActivity()));


        // This list is set up whether or not the highlight list had entries.
        ExploreCategoryAdapter exploreCategoryAdapter = new ExploreCategoryAdapter(requireActivity(), repository.bgThemeList);

        ((RecyclerView) binding.interpreter.defaultHandler).setAdapter(exploreCategoryAdapter);

        ((RecyclerView) binding.interpreter.defaultHandler).addItemDecoration(new ListSpacingDecoration(innerSpacing));


    }


    @Override
    public final void onClick(View v) {

        // Reference comparison, so only the bound header view triggers navigation.
        if (v == binding.contentBinding.eglSurface) {

            // Remembered so the navigation runs once the interstitial has finished.
            requestCode = 101;

            // Incremented on every header click, whether or not an ad is shown.
            RenriLinMyApplication.currentScreenIndex++;

            // The remote switch is checked first, so canShowAd is not called when that value is
            // "0".
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_explore_inter_ad_on_off").equals("0") && AdStateChecker.instance.canShowAd()) {

                if (RenriLinMyApplication.instance.interstitialAd != null) {

                    // Activity and listener are set before show so the ad reports back to
                    // adCallback, which performs the navigation.
                    RenriLinMyApplication.instance.interstitialAd.activity = requireActivity();
                    RenriLinMyApplication.instance.interstitialAd.listener = adCallback;
                    RenriLinMyApplication.instance.interstitialAd.show();

                } else {

                    // With no interstitial loaded, navigation happens at once.
                    openHighlights();

                }

            } else {

                openHighlights();

            }

        }
    }


    /**
     * onAdShown does nothing; navigation waits until the ad is closed or fails.
     */
    public CustomInterstitialAds.InterstitialAdListener adCallback = new CustomInterstitialAds.InterstitialAdListener() {
        @Override
        public final void onAdShown() {


        }

        @Override
        public final void onAdClosed() {

            openHighlights();

        }

        @Override
        public final void onAdFailed() {
            openHighlights();
        }
    };

    @Override
    public final void onResume() {

        // Marks the lifecycle callback as handled, as the base implementation does.
        super.onResume();

    }


    /**
     * Sets the shared isRemoteConfigReady flag, finishes any stored home and see-all activities,
     * then starts a new RenriLinHighlightSeeAllActivity from this fragment's activity.
     */
    public final void openHighlights() {

        if (requestCode == 101) {

            RenriLinMyApplication.isRemoteConfigReady = true;

            if (RenriLinMyApplication.homeActivity != null) {
                RenriLinMyApplication.homeActivity.finish();
            }

            if (RenriLinMyApplication.highlightSeeAllActivity != null) {
                RenriLinMyApplication.highlightSeeAllActivity.finish();
            }


            Intent intent = new Intent(requireActivity(), RenriLinHighlightSeeAllActivity.class);
            startActivity(intent);

        }

    }


}
