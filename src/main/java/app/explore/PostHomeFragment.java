/*
 * Builds the post home screen in three lifecycle steps. onCreate reads remote config values and
 * the section keys of the shared HomeThemeRepository cache into an ordered list of tab titles.
 * onCreateView assembles a PostHomeBinding from the inflated layout, and onViewCreated wires the
 * click, rating and scroll listeners and hands the titles to a vertical HomeCategoryAdapter.
 * Fragment runs these callbacks in that order, so tabTitles exists before the adapter reads it and
 * binding exists before listeners are attached. Share, rate and promo clicks all go through
 * onClick, which drops any click within one second of the last accepted one.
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
import app.binding.PostHomeBinding;
import app.binding.RatingViewBinding;
import app.binding.ShareAppBinding;
import app.theme.HomeCategoryAdapter;
import app.ui.decor.ImageSelectionAnimator;
import app.utils.AppUtils;

import com.adsdk.CustomMediumBanner;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.card.MaterialCardView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.ArrayList;

public class PostHomeFragment extends Fragment implements View.OnClickListener {
    public static final int NO_INDEX = 0;
    public PostHomeBinding binding;
    // Category tab titles
    public ArrayList tabTitles;
    /**
     * Holds the five rating star ImageViews once onCreateView has built the binding; it stays null
     * if that setup throws before the assignment.
     */
    public ImageSelectionAnimator iconHelper;
    public Context context;
    /**
     * Raw remote config value; empty or "0" forces bannerType to "0", so the banner config key is
     * never read.
     */
    public String adFlag;
    private final long DURATION = 1000;
    /**
     * Elapsed-realtime milliseconds of the last click onClick accepted; 0 lets the first click
     * through once the device has been up longer than DURATION.
     */
    public long lastClickTime = 0;
    public boolean isShown = false;
    /**
     * Empty or "0" means no Ad tab is inserted into tabTitles.
     */
    public String bannerType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeThemeRepository homeThemeRepository = HomeThemeRepository.getInstance();
        tabTitles = new ArrayList();
        ArrayList sectionTitles = new ArrayList();
        adFlag = RenriLinMyApplication.instance.getRemoteConfigValue("remote_ad_on_off");
        if(adFlag.equals("") || adFlag.equals("0")){
            bannerType="0";
        }else{
            bannerType = RenriLinMyApplication.instance.getRemoteConfigValue("remote_home_post_activity_adapter_medium_banner_type");
        }
        // Keys are copied in the map's own iteration order, which becomes the order of the section
        // tabs after the fixed ones.
        sectionTitles.addAll(homeThemeRepository.homeCacheMap.keySet());
        tabTitles.add("Trending Post");
        // Every section key except "New" becomes a tab; the cast assumes each key is a String.
        for (int j = 0; j < sectionTitles.size(); j++) {
            if (!sectionTitles.get(j).equals("New")){
                tabTitles.add((String) sectionTitles.get(j));
            }

        }
        // Highlight and Explore go at indexes 1 and 2 after the sections are appended. For keys A,
        // New, B the list becomes Trending Post, Highlight, Explore, A, B; with a banner type, Ad
        // goes at min(4, 5) = 4, giving Trending Post, Highlight, Explore, A, Ad, B. With no
        // sections the list has 3 entries, so Ad is appended at index 3.
        if(bannerType.equals("") || bannerType.equals("0")) {
            tabTitles.add(1, "Highlight");
            tabTitles.add(2, "Explore");
        }else{
            tabTitles.add(1, "Highlight");
            tabTitles.add(2, "Explore");
            tabTitles.add(Math.min(4, tabTitles.size()), "Ad");
        }
        RenriLinMyApplication application = RenriLinMyApplication.instance;
    }

    public PostHomeFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Fragment
        View rootView = inflater.inflate(R.layout.bl_fragment_post_home, container, false);
        // Binding
        int id = R.id.app_ad;
        // Each required child is checked in turn and id always holds the one last tried, so a null
        // result falls through to the exception that names that ID.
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
                        id = R.id.rvPostTheme;
                        RecyclerView rvPostTheme = (RecyclerView) h0_2.r(rootView, id);
                        if (rvPostTheme != null) {
                            id = com.olokobayusuf.natrender.R.id.scrollView;
                            NestedScrollView scrollView = (NestedScrollView) h0_2.r(rootView, id);
                            if (scrollView != null) {
                                id = R.id.shareApp;
                                View shareApp = h0_2.r(rootView, id);
                                if (shareApp != null) {
                                    ShareAppBinding bindingShare = ShareAppBinding.bind(shareApp);
                                    // Only the ad card, rating, list, scroll and share parts go
                                    // into the binding; the banner and card views must be present
                                    // but are not kept.
                                    binding = new PostHomeBinding((RelativeLayout) rootView, bindingAdd, bindingRate, rvPostTheme, scrollView, bindingShare);
                                    try {
                                        // Stars are added in order one to five, at indexes 0 to 4;
                                        // a failure here is only printed, and the view is still
                                        // returned with iconHelper unset.
                                        ArrayList stars = new ArrayList<ImageView>();
                                        stars.add(binding.ratingView.starOne);
                                        stars.add(binding.ratingView.starTwo);
                                        stars.add(binding.ratingView.starThree);
                                        stars.add(binding.ratingView.starFour);
                                        stars.add(binding.ratingView.starFive);
                                        iconHelper = new ImageSelectionAnimator();
                                        iconHelper.imageViews = stars;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above fails; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Rounded Corner
        binding.appAd.iconView.setClipToOutline(true);
        // Apply OnClickListeners
        binding.ratingView.btnRate.setOnClickListener(this);
        // All three clickable views share this fragment's onClick, which tells them apart by
        // comparing against the binding's fields.
        binding.shareApp.shareLayout.setOnClickListener(this);
        binding.appAd.openButton.setOnClickListener(this);
        // Apply Rating
        binding.ratingView.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollVisibilityListener(this));

        // Subtitle scrolling setup is wrapped so that a failure is only printed and the list below
        // is still configured.
        try {
            // Subtitle
            binding.ratingView.edtSub.setScroller(new Scroller(requireActivity()));
            binding.ratingView.edtSub.setVerticalScrollBarEnabled(true);
            binding.ratingView.edtSub.setMovementMethod(new ScrollingMovementMethod());
            binding.ratingView.edtSub.setOnTouchListener(EditTextTouchListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Category margin
        int margin = (int) getResources().getDimension(R.dimen.home_cat_margin_top_half);
        // RecyclerView
        requireActivity();
        // Vertical and not reversed, so rows appear in the same order as the tabTitles built in
        // onCreate.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        HomeCategoryAdapter adapter = new HomeCategoryAdapter(requireActivity(), tabTitles);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment delivers the host context here before onCreate runs.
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
        // Updated only when a click is accepted, even if the view matches no branch below. For
        // example, after a click accepted at 5000 ms, a click at 5600 ms is dropped (600 < 1000)
        // and one at 6100 ms passes.
        lastClickTime = SystemClock.elapsedRealtime();
        if(v.equals(binding.shareApp.shareLayout)) AppUtils.shareApp(requireActivity());
        else if(v.equals(binding.ratingView.btnRate)) {
            // The rate branch resets the shared screen index to 0 before leaving; the share branch
            // does not.
            RenriLinMyApplication.currentScreenIndex = 0;
            AppUtils.rateApp(requireActivity());}
        else if(v.equals(binding.appAd.openButton)) {
            RenriLinMyApplication.currentScreenIndex = 0;
            // startActivity throws ActivityNotFoundException when no app handles the ACTION_VIEW
            // URL; the catch prints it and the click ends without effect.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.home_app_ad_url))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
