/*
 * Walks the app's launch path under Robolectric, building each screen from the intent the previous
 * one started. A first splash start goes to onboarding, and three clicks on its action button
 * reach the hub. A second splash start in the same test then goes straight to the hub. The second
 * launch's route depends on whatever the first run through onboarding left behind.
 */
package com.renrilin.mainactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.getstartscreen.RenriLinStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenriLinSplashActivityTest {
    @Test
    public void firstLaunchOnboardsThenLaterLaunchesGoStraightToTheHub() {
        RenriLinSplashActivity splash = Robolectric.buildActivity(RenriLinSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RenriLinStartActivity.class.getName(), next.getComponent().getClassName());
        // The splash closes itself once it has started the next screen.
        assertTrue(splash.isFinishing());

        RenriLinStartActivity onboarding = Robolectric.buildActivity(RenriLinStartActivity.class, next).setup().get();
        Button action = onboarding.findViewById(R.id.buttonOnBoardingAction);
        // One click per onboarding page; the test expects the third click to leave onboarding for
        // the hub.
        for (int page = 0; page < 3; page++) action.performClick();
        next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(RenriLinUnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class, next).setup().get();
        // On setup, the hub stores itself in the static RenriLinMyApplication.unityPlayerActivity
        // field, which other screens read.
        assertSame(hub, RenriLinMyApplication.unityPlayerActivity);

        // This is a fresh splash in the same test, so it sees the state from the finished
        // onboarding.
        splash = Robolectric.buildActivity(RenriLinSplashActivity.class).setup().get();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RenriLinUnityPlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
