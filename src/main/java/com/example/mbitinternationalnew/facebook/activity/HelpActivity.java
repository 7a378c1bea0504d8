/*
 * Shows a full-screen help pager with a circle indicator, a page-flow transition and skip, next
 * and done buttons. onCreate sets the full-screen flag before super.onCreate, hides system bars,
 * binds views, builds the pager and then attaches click handlers. Skip, done and the back key all
 * open RenriLinUnityPlayerActivity and finish this screen. A page listener swaps next and skip for
 * done on page index 3.
 */
package com.example.mbitinternationalnew.facebook.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import shared.story.core.facebook.PageTransformer;
import shared.story.core.facebook.adapter.HelpPagerAdapter;

import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import me.relex.circleindicator.CircleIndicator;

public class HelpActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public CircleIndicator indicator;
    public Button skipButton;
    public Button doneButton;
    public ImageButton nextButton;
    public HelpPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_help);
        hideSystemUi();
        bindViews();
        setupPager();
        setupClickListeners();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        hideSystemUi();
    }

    /**
     * Uses one visibility flag value below API 19 and another from API 19 on.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    public final void setupClickListeners() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HelpActivity.this.openMainAndFinish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HelpActivity.this.openMainAndFinish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moves to the page after the current one with smooth scrolling, then registers
                // the page listener again, which replaces the previous one. From index 2 this
                // selects index 3 and shows the done button.
                viewPager.setCurrentItem(getRelativePage(1), true);
                setupPageListener();
            }
        });
    }

    public final void bindViews() {
        this.viewPager = (ViewPager) this.findViewById(R.id.vwPager);
        this.skipButton = (Button) this.findViewById(R.id.bnSkip);
        this.doneButton = (Button) this.findViewById(R.id.bnDone);
        this.skipButton = (Button) this.findViewById(R.id.bnSkip);
        this.nextButton = (ImageButton) this.findViewById(R.id.imgNext);
        this.indicator = (CircleIndicator) this.findViewById(R.id.circularIndicator);
    }

    public final void openMainAndFinish() {
        this.startActivity(new Intent(this, RenriLinUnityPlayerActivity.class));
        this.finish();
    }

    /**
     * Returns the current index plus pos with no bounds check, for example 1 + 1 = 2.
     */
    public final int getRelativePage(int pos) {
        return this.viewPager.getCurrentItem() + pos;
    }

    /**
     * The indicator is tied to the pager after the adapter is set, so it can count the pages. The
     * transformer is installed with reverse drawing order before the listener is attached.
     */
    public final void setupPager() {
        this.pagerAdapter = new HelpPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setCurrentItem(0);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.indicator.setViewPager(this.viewPager);
        this.viewPager.setPageTransformer(true, new PageTransformer(PageTransformer.Type.FLOW));
        setupPageListener();
    }

    public final void setupPageListener() {
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs on every selection, including swipes, so the buttons follow the page however it
            // was reached.
            @Override
            public void onPageSelected(int position) {
                // The last help page shows the done button instead of next/skip
                if (position == 3){
                    nextButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.GONE);
                    // Done gets its handler again here, with the same action as in
                    // setupClickListeners.
                    doneButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            HelpActivity.this.openMainAndFinish();
                        }
                    });
                } else{
                    nextButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                    skipButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to RenriLinUnityPlayerActivity rather than the previous screen,
        // matching skip and done.
        this.startActivity(new Intent(this, RenriLinUnityPlayerActivity.class));
        this.finish();
    }
}
