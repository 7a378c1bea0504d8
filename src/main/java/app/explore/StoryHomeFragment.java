/*
 * Builds the story home screen in three lifecycle steps. onCreate turns remote config values and
 * the keys of HomeThemeRepository's homeSectionCache into ordered tab titles. onCreateView
 * assembles a ColorPickerBinding, and onViewCreated attaches listeners and gives the titles to a
 * vertical HomeAdapter. The binding's contents are read through casts, so each field must hold the
 * type its cast names, or a ClassCastException stops setup. Share, rate and promo clicks pass
 * through onClick, which ignores clicks within one second of the last accepted one and resets the
 * shared screen index to 0 on each handled click.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.h0_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdCardBinding;
import app.binding.ColorPickerBinding;
import app.binding.RatingViewBinding;
import app.binding.ShareAppBinding;
import app.theme.HomeAdapter;
import app.ui.decor.ImageSelectionAnimator;
import app.utils.AppUtils;

import com.adsdk.CustomMediumBanner;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public class StoryHomeFragment extends Fragment implements View.OnClickListener {

    public Context context;
    private final long DURATION = 1000;
    /**
     * Elapsed-realtime milliseconds of the last accepted click; it is compared against DURATION in
     * onClick.
     */
    public long lastClickTime = 0;
    /**
     * Tab titles in display order, built once in onCreate and passed as-is to the adapter.
     */
    public ArrayList tabTitles;
    /**
     * Empty or "0" means no Ad tab is added.
     */
    public String bannerType;
    public String adFlag;
    /**
     * Receives the five rating stars, one to five, after the binding is built; it stays null if
     * that step throws first.
     */
    public ImageSelectionAnimator iconHelper;
    public boolean isShown = false;
    public static final int NO_INDEX = 0;
    /**
     * The casts in this class read dayBackground as the ad card, rangeEndBackground as the rating
     * view, selectedDayPaint as the share view, selectedDayBackground as the scroll view,
     * rangeMiddleBackground as the list and todayBackground as the root layout.
     */
    public ColorPickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeThemeRepository homeThemeRepository = HomeThemeRepository.getInstance();
        tabTitles = new ArrayList();
        ArrayList sectionTitles = new ArrayList();
        adFlag = RenriLinMyApplication.instance.getRemoteConfigValue("remote_ad_on_off");
        // An empty or "0" ad flag skips the banner key and sets bannerType to "0".
        if(adFlag.equals("") || adFlag.equals("0")){
            bannerType="0";
        }else{
            bannerType = RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_story_activity_adapter_medium_banner_type");
        }
        // The map's iteration order decides the order of the section tabs.
        sectionTitles.addAll(homeThemeRepository.homeSectionCache.keySet());
        // NO_INDEX is 0, so Trending Story always comes first.
        tabTitles.add(NO_INDEX, "Trending Story");
        for (int j = NO_INDEX; j < sectionTitles.size(); j++) {
            // "New" is left out; every other key is cast to String and appended.
            if (!sectionTitles.get(j).equals("New")) {
                tabTitles.add((String) sectionTitles.get(j));
            }

        }
        try {
            // For keys A, New, B the list is Trending Story, A, B, so Ad goes at min(4, 3) = 3,
            // the end; the two inserts then give Trending Story, Highlight, Explore, A, B, Ad.
            // With five sections Ad lands at 4 and moves to 6 after the two inserts. With no
            // sections Ad goes at 1, and the result is Trending Story, Highlight, Explore, Ad.
            if(bannerType.equals("") || bannerType.equals("0")) {
                tabTitles.add(1, "Highlight");
                tabTitles.add(2, "Explore");
            }else{
                // The ad tab is placed before the fixed tabs are inserted
                tabTitles.add(Math.min(4, tabTitles.size()), "Ad");
                tabTitles.add(1, "Highlight");
                tabTitles.add(2, "Explore");
            }

        } catch (Exception e) {
            // A failure is only printed, leaving whatever tabs were already added.
            e.printStackTrace();
        }
        RenriLinMyApplication application = RenriLinMyApplication.instance;
    }

    /**
     * Fragment requires a public no-argument constructor so the system can recreate it.
     */
    public StoryHomeFragment() {
        // Unused list allocation
        new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Fragment
        View rootView = inflater.inflate(R.layout.bl_fragment_story_home, container, false);
        // Binding
        int id = R.id.app_ad;
        // id always holds the last ID tried, so the exception below names the first required view
        // that came back null.
        View app_ad = h0_2.r(rootView, id);
        if (app_ad != null) {
            AdCardBinding bindingAdd = AdCardBinding.bind(app_ad);
            id = R.id.customBannerBottom;
            CustomMediumBanner customBannerBottom = (CustomMediumBanner) h0_2.r(rootView, id);
            if (customBannerBottom != null) {
                id = R.id.cvAdView;
                MaterialCardView cvAdView = (MaterialCardView) h0_2.r(rootView, id);
                if (cvAdView != null) {
                    id = R.id.ratingView;
                    View ratingView = h0_2.r(rootView, id);
                    if (ratingView != null) {
                        RatingViewBinding bindingRate = RatingViewBinding.bind(ratingView);
                        id = R.id.rvStoryTheme;
                        RecyclerView rvStoryTheme = (RecyclerView) h0_2.r(rootView, id);
                        if (rvStoryTheme != null) {
                            id = com.olokobayusuf.natrender.R.id.scrollView;
                            NestedScrollView scrollView = (NestedScrollView) h0_2.r(rootView, id);
                            if (scrollView != null) {
                                id = R.id.shareApp;
                                View shareApp = h0_2.r(rootView, id);
                                if (shareApp != null) {
                                    ShareAppBinding bindingShare = ShareAppBinding.bind(shareApp);
                                    // Unlike the post screen's binding, this one also keeps the
                                    // banner and the ad card view.
                                    binding = new ColorPickerBinding((RelativeLayout) rootView, bindingAdd, customBannerBottom, cvAdView, bindingRate, rvStoryTheme, scrollView, bindingShare);
                                    try {
                                        // A failure while collecting the stars is only printed;
                                        // the view is still returned.
                                        ArrayList stars = new ArrayList<ImageView>();
                                        stars.add(((RatingViewBinding) binding.rangeEndBackground).starOne);
                                        stars.add(((RatingViewBinding) binding.rangeEndBackground).starTwo);
                                        stars.add(((RatingViewBinding) binding.rangeEndBackground).starThree);
                                        stars.add(((RatingViewBinding) binding.rangeEndBackground).starFour);
                                        stars.add(((RatingViewBinding) binding.rangeEndBackground).starFive);
                                        iconHelper = new ImageSelectionAnimator();
                                        iconHelper.imageViews = stars;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return (RelativeLayout) binding.todayBackground;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above fails; getResourceName converts the ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Rounded Corner
        ((AdCardBinding) binding.dayBackground).iconView.setClipToOutline(true);
        // Apply OnClickListeners
        ((RatingViewBinding) binding.rangeEndBackground).btnRate.setOnClickListener(this);
        ((AdCardBinding) binding.dayBackground).openButton.setOnClickListener(this);
        ((RelativeLayout) ((ShareAppBinding) binding.selectedDayPaint).shareLayout).setOnClickListener(this);
        // Apply Rating
        ((RatingViewBinding) binding.rangeEndBackground).ratingBar.setOnRatingBarChangeListener(new RatingChangeListener2(this));
        ((NestedScrollView) binding.selectedDayBackground).getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener2(this));

        // The subtitle setup is wrapped so that a failure is only printed and the list below is
        // still configured.
        try {
            // Subtitle
            ((RatingViewBinding) binding.rangeEndBackground).edtSub.setScroller(new Scroller(requireActivity()));
            ((RatingViewBinding) binding.rangeEndBackground).edtSub.setVerticalScrollBarEnabled(true);
            ((RatingViewBinding) binding.rangeEndBackground).edtSub.setMovementMethod(new ScrollingMovementMethod());
            ((RatingViewBinding) binding.rangeEndBackground).edtSub.setOnTouchListener(SubtitleTouchListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Category margin
        int margin = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);
        // RecyclerView
        requireActivity();
        ((RecyclerView) binding.rangeMiddleBackground).setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        // HomeAdapter receives the same tabTitles list built in onCreate, so rows follow the tab
        // order traced there.
        HomeAdapter categoryAdapter = new HomeAdapter(requireActivity(), tabTitles);
        ((RecyclerView) binding.rangeMiddleBackground).setAdapter(categoryAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment delivers the host context here before onCreate.
        this.context = context;
    }


    @Override
    public void onResume() {
        // Mark the lifecycle callback as called
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // avoid double clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < DURATION) {
            return;
        }
        // Set only for accepted clicks. For example, after a click accepted at 2000 ms, a click at
        // 2999 ms is ignored and one at 3000 ms passes, because 1000 is not less than DURATION.
        lastClickTime = SystemClock.elapsedRealtime();
        // In this screen, each of the three branches resets currentScreenIndex to 0 before
        // leaving.
        if(v.equals((RelativeLayout) ((ShareAppBinding) binding.selectedDayPaint).shareLayout)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            AppUtils.shareApp(requireActivity());
        }
        else if(v.equals(((RatingViewBinding) binding.rangeEndBackground).btnRate)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            AppUtils.rateApp(requireActivity());
        }
        else if(v.equals(((AdCardBinding) binding.dayBackground).openButton)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            // ActivityNotFoundException from startActivity, when nothing handles the URL, is
            // caught and printed, so the click has no further effect.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_app_ad_url))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
