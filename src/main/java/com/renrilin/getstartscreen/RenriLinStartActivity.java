/*
 * Runs a three-page onboarding pager with one dot indicator per page, a styled privacy-policy
 * line, an action button and a bottom banner ad. onCreate builds the styled text, the page list
 * and the indicator images. It keeps the dots and the button label matched to the pager through
 * updateIndicators, which runs once for page 0 and again on every page change. The button moves
 * forward one page at a time. On the last page it stores a preference flag and opens the Unity
 * player screen.
 */
package com.renrilin.getstartscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.theme.BoardingAdapter;
import base.BaseActivity;
import com.adsdk.CustomMediumBanner;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import compat.ContextResources;
import model.OnboardingPage;
import app.utils.PrefsManager;
import span.PrivacyPolicyClickSpan;

import java.util.ArrayList;

public class RenriLinStartActivity extends BaseActivity {
    /**
     * Page whose indicator is marked active before the pager reports any selection.
     */
    public static final int DEFAULT_PAGE_INDEX  = 0;
    public TextView privacyText;
    public BoardingAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_on_boarding_design_one);

        // Initialize views
        indicatorLayout = findViewById(R.id.layoutOnboardingIndicators);
        actionButton = findViewById(R.id.buttonOnBoardingAction);
        privacyText = findViewById(R.id.tvClick);

        CustomMediumBanner customBannerBottom = findViewById(R.id.customBannerBottom);
        customBannerBottom.loadBanner(this);

        // Privacy Policy text and link handling
        String fullText = getString(R.string.privacy_policy_i_agree).replace("IDS_PRIVACY_POLICY", getResources().getString(R.string.Ids_nav_privacy_policy));
        // fullText already has the placeholder replaced by the policy name, so the policy name can
        // be found inside it below.
        SpannableString spannableString = new SpannableString(fullText);
        String privacyPolicyLink = getString(R.string.Ids_nav_privacy_policy);
        String linkText = getString(R.string.let_s_start_new);
        // The link span covers the first case-insensitive match of the policy name. Both strings
        // are lowercased for indexOf, and the end is that start plus the name's length. The name
        // must occur in fullText, because indexOf returns -1 when it does not and setSpan rejects
        // a negative start.
        PrivacyPolicyClickSpan linkSpan = new PrivacyPolicyClickSpan(this);

        // Make the "Privacy Policy" text clickable
        spannableString.setSpan(linkSpan, fullText.toLowerCase().indexOf(privacyPolicyLink.toLowerCase()), fullText.toLowerCase().indexOf(privacyPolicyLink.toLowerCase()) + privacyPolicyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Highlight the "Privacy Policy" text
        int highlightColor = ContextResources.Colors.get(this, R.color.white);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        // The colour span covers the same range as the link span. Flag 0 is passed instead of
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(colorSpan, fullText.toLowerCase().indexOf(privacyPolicyLink.toLowerCase()), fullText.toLowerCase().indexOf(privacyPolicyLink.toLowerCase()) + privacyPolicyLink.length(), 0);



        // Highlight the start text
        int highlightColor1 = ContextResources.Colors.get(this, R.color.white);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(highlightColor1);
        // This uses the same case-insensitive lookup for the let_s_start_new string, so the
        // agreement text must contain that string as well.
        spannableString.setSpan(colorSpan1, fullText.toLowerCase().indexOf(linkText.toLowerCase()), fullText.toLowerCase().indexOf(linkText.toLowerCase()) + linkText.length(), 0);


        // Set the modified text to the TextView
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just above is what lets the PrivacyPolicyClickSpan react to
        // taps in this TextView.
        privacyText.setText(spannableString);

        // Setup ViewPager and Adapter
        ArrayList<OnboardingPage> pages = new ArrayList<>();
        OnboardingPage page1 = new OnboardingPage();
        page1.title = "Fuel your creativity with\ntrendy templates";
        page1.imageResId = R.drawable.bl_start_one;

        OnboardingPage page2 = new OnboardingPage();
        page2.title = "#Highlights that Make You\nSay \"Wow\"";
        page2.imageResId = R.drawable.bl_start_two;

        OnboardingPage page3 = new OnboardingPage();
        page3.title = "Tell Your Tale with Cool\n Captions";
        page3.imageResId = R.drawable.bl_start_three;

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        // List order is display order. The adapter's item count (3 here) sets the number of
        // indicators and which page counts as last.
        pagerAdapter = new BoardingAdapter(pages);
        ViewPager2 viewPager = findViewById(R.id.onboardingViewPager);
        viewPager.setAdapter(pagerAdapter);

        // Setup Indicators
        int count = pagerAdapter.getItemCount();
        ImageView[] imageViews = new ImageView[count];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The margins are in pixels. A single params object is shared by every indicator view.
        params.setMargins(8, 0, 8, 0);

        for (int i = 0; i < count; i++) {
            // Child i of indicatorLayout stands for page i. updateIndicators relies on this, so
            // the layout must hold no other children.
            imageViews[i] = new ImageView(getApplicationContext());
            imageViews[i].setImageDrawable(ContextResources.Drawables.getDrawable(getApplicationContext()
                    , R.drawable.bl_onboarding_indicator_inactive));
            imageViews[i].setLayoutParams(params);
            indicatorLayout.addView(imageViews[i]);
        }

        // Set up the first indicator
        updateIndicators(DEFAULT_PAGE_INDEX);

        // Keeps the dots and the button label in step whether the page changes by swipe or by the
        // button's setCurrentItem.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });

        // Setup Action Button
        actionButton.setOnClickListener(v -> {
            // With 3 pages, pages 0 and 1 advance to the next page, since 1+1 < 3. On page 2, 3 <
            // 3 is false, so the else branch runs.
            if (viewPager.getCurrentItem() + 1 < pagerAdapter.getItemCount()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                SharedPreferences.Editor editor = PrefsManager.getInstance(RenriLinStartActivity.this).preferences.edit();
                // Written with apply, so the write finishes in the background after the next
                // screen is requested.
                editor.putBoolean("pref_startactivityones", true);
                editor.apply();
                Intent intent = new Intent(RenriLinStartActivity.this, RenriLinUnityPlayerActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one in the task that share its affinity.
        finishAffinity();
    }


    // Function to update indicators based on current page
    public final void updateIndicators(int currentPage) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageDrawable(ContextResources.Drawables.getDrawable(getApplicationContext()
                    , i == currentPage
                            ? R.drawable.bl_onboarding_indicator_active
                            : R.drawable.bl_onboarding_indicator_inactive));
        }

        // Update button text based on the current page
        if (currentPage == pagerAdapter.getItemCount() - 1) {
            actionButton.setText(R.string.let_s_start);
        } else {
            actionButton.setText(R.string.next);
        }
    }
}
