/*
 * Walks the onboarding screen through its three pages with the action button, checking the first
 * page's texts, the button label on each page, and that only the click on the last page marks
 * onboarding as done in PrefsManager and starts RenriLinUnityPlayerActivity.
 */
package com.renrilin.getstartscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;

import app.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenriLinStartActivityTest {
    @Test
    public void onboardingPagesThroughToTheMainScreen() {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // attached before the first findViewById.
        RenriLinStartActivity activity = Robolectric.buildActivity(RenriLinStartActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.onboardingViewPager);
        Button action = activity.findViewById(R.id.buttonOnBoardingAction);

        assertEquals("Fuel your creativity with\ntrendy templates",
                ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvClick)).getText().toString().contains("Privacy Policy"));
        assertEquals("Next", action.getText().toString());

        // Each click before the last page moves the pager on by one item: 0 to 1, then 1 to 2.
        action.performClick();
        assertEquals(1, pager.getCurrentItem());
        action.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Page 2 is the last one, and reaching it switches the button label from "Next" to "Let's
        // Start".
        assertEquals("Let's Start", action.getText().toString());
        // Reaching the last page does not finish onboarding: the flag is still false and no
        // activity has been started yet.
        assertFalse(PrefsManager.getInstance(activity).preferences.getBoolean("pref_startactivityones", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // This click on the last page both sets "pref_startactivityones" to true and launches the
        // next screen.
        action.performClick();
        assertTrue(PrefsManager.getInstance(activity).preferences.getBoolean("pref_startactivityones", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RenriLinUnityPlayerActivity.class.getName(), started.getComponent().getClassName());
    }
}
