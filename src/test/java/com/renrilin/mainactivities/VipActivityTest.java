/*
 * Turns ads on through Firebase Remote Config defaults with an interstitial unit id. It then
 * checks that flows waiting on an ad still go on when no ad fills: settings opens My Creations and
 * the upgrade screen, and the upgrade screen reports that purchase is unavailable. Without a
 * purchase, a premium theme chosen in the hub is sent to Unity marked premium. The @After step
 * puts the defaults back to empty so later tests run with ads off.
 */
package com.renrilin.mainactivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @After
    public void adsOffAgain() {
        // setDefaultsAsync replaces the whole defaults map, so the empty map drops both ad keys.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void adsNeverFillSoScreensGoOnAndWithoutAPurchaseThePremiumThemeStaysPremium() throws Exception {
        Map<String, Object> remote = new HashMap<>();
        // "1" is the value that switches ads on.
        remote.put("remote_ad_on_off", "1");
        remote.put("remote_inter_id", "ca-app-pub-3940256099942544/1033173712");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        // Idling runs the pending ad-load callback before settings opens, so the screens see the
        // finished "no fill" result.
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial's load ends in "no fill"

        RenriLinSettingActivity settings = Robolectric.buildActivity(RenriLinSettingActivity.class).setup().get();
        RenriLinSettingActivityTest.click(settings.binding.rlMyStoryVideo); // behind an interstitial that never shows
        // next returns the intent settings started, and fails unless it targets the given class.
        RenriLinSettingActivityTest.next(settings, RenriLinMyCreationActivity.class);

        RenriLinSettingActivityTest.click(settings.binding.cardUpgrade);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class,
                RenriLinSettingActivityTest.next(settings, VipActivity.class)).setup().get();
        vip.findViewById(R.id.btnAction).performClick();
        // With no billing available in the test, the action button only shows this toast.
        assertEquals("Purchase is not available", ShadowToast.getTextOfLatestToast());

        RenriLinThemesInfoDataBean theme = new RenriLinThemesInfoDataBean();
        theme.setId("7");
        theme.setIsPremium("1");
        theme.setGameObjName("Heart");
        // The storage path and bundle name are set separately, so the path carries the trailing
        // slash.
        theme.setThemeBundleStoragePath(hub.getFilesDir() + "/");
        theme.setThemeBundleName("Heart.unity3d");
        // The bundle file must exist on disk for the hub to go ahead with the theme.
        new File(hub.getFilesDir(), "Heart.unity3d").createNewFile();
        // Cleared so that the last recorded message is the one caused by onThemeSelected.
        UnityPlayer.sentMessages.clear();
        hub.onThemeSelected(theme);
        // The final message tells SpawnManager isPremiumTheme "1": the theme stays premium because
        // nothing was bought.
        assertArrayEquals(new String[]{"SpawnManager", "isPremiumTheme", "1"},
                UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
    }
}
