/*
 * Robolectric tests of the settings screen and the screens it opens: privacy policy, how-to-use,
 * rate-us, about, feedback and the home's exit dialog. They also test how open settings interact
 * with the Unity hub's template flow. click waits out the double-tap guard before clicking and
 * then runs the work the click posts. next checks which activity was started and returns its
 * intent so the target can be built with it. Feedback submissions are read from the values map of
 * ya.FirebaseDatabase, connectivity is switched through ShadowConnectivityManager, and the hub
 * tests start their own ContentServer and load "New" through hubWithNewThemes.
 */
package com.renrilin.mainactivities;

import static com.renrilin.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.evvario.bridge.AndroidPluginClass;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.renrilin.network.HomeThemeRepository;
import com.renrilin.network.ThemeDownloaderTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.dialogs.ExitAppDialogFragment;
import app.dialogs.RateUsDialogFragment;
import app.utils.PrefsManager;
import contentserver.ContentServer;
import ya.FirebaseDatabase;

@RunWith(RobolectricTestRunner.class)
public class RenriLinSettingActivityTest {
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the screens' double-tap guard
        v.performClick();
        // Idling after the click lets posted work, such as a dialog fragment transaction, finish
        // before the caller looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test if the next started activity is not the expected class. The intent it returns
     * is consumed, so a later call sees the following one.
     */
    static Intent next(android.app.Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void settingsStoreTheSwitchAndOpenPolicyHowToUseRateUsFeedbackAndExit() {
        RenriLinSettingActivity settings = Robolectric.buildActivity(RenriLinSettingActivity.class).setup().get();
        click(settings.binding.rlNotification);
        // The read uses true as its default, so the assertion fails both when the switch wrote
        // nothing and when it wrote true.
        assertFalse(PrefsManager.getInstance(settings).preferences.getBoolean("IS_NOTIFICATION_ENABLE", true));

        click(settings.binding.rlPrivacyPolicy);
        RenriLinPrivacyPolicyActivity policy = Robolectric.buildActivity(RenriLinPrivacyPolicyActivity.class,
                next(settings, RenriLinPrivacyPolicyActivity.class)).setup().get();
        assertEquals(settings.getString(R.string.privacy_policy), policy.binding.tvTitle.getText().toString());
        assertEquals(settings.getString(R.string.privacy_policy_url), shadowOf(policy.binding.webView).getLastLoadedUrl());

        click(settings.binding.rlHowToUse);
        next(settings, HowToUseActivity.class);

        click(settings.binding.rlRateus);
        // The rate-us dialog can be found by tag here only because click idled the looper after
        // the tap.
        RateUsDialogFragment rateUs = (RateUsDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment");
        click(rateUs.rateUsBinding.btnRatePlayStore);
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings.binding.rlAboutUs);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(settings, AboutUsActivity.class)).setup().get();
        // "1.0" is the version name of the build under test; the feedback payload below carries
        // the same value.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvText)).getText().toString());

        click(settings.binding.rlFeedback);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(settings, FeedbackActivity.class)).setup().get();
        feedback.highlightCheckBox.setChecked(true);
        feedback.suggestionsEditText.setText("More fonts");
        // A stored address lets submit send straight away. Without one, submit asks for an account
        // first, as the third test shows.
        PrefsManager.getInstance(feedback).putString("pref_key_email_id", "user@example.com");
        click(feedback.submitButton);
        String sent = "";
        // Every key under the feedback path is scanned and the last match wins. If none matches,
        // sent stays empty and the assertions fail with it as their message.
        for (String path : FirebaseDatabase.getInstance().values.keySet()) {
            if (path.startsWith("BeelyStroyUserFeedBack/")) sent = new Gson().toJson(FirebaseDatabase.getInstance().values.get(path));
        }
        // A checked feature box is sent with the feature's string as key and the "good" string as
        // value.
        assertTrue(sent, sent.contains("\"" + feedback.getString(R.string.highlights_feature) + "\":\"" + feedback.getString(R.string.feedback_good) + "\""));
        assertTrue(sent, sent.contains("More fonts"));
        assertTrue(sent, sent.contains("\"version_name\":\"1.0\""));
        assertTrue(feedback.isFinishing());

        RenriLinMyApplication.isTrimEnabled = false;
        RenriLinHomeActivity home = Robolectric.buildActivity(RenriLinHomeActivity.class).setup().get();
        // Back on the home shows the exit dialog, and idling commits it so it can be found by tag.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitAppDialogFragment exit = (ExitAppDialogFragment) home.getSupportFragmentManager().findFragmentByTag("ExitAppDialogFragment");
        click(exit.binding.btnExit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineTheLegalLinksOnlyToastAndThePolicyScreenRetriesOnceOnline() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network info is kept before the active network is set to null, so it can be
        // restored later to go back online.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        RenriLinSettingActivity settings = Robolectric.buildActivity(RenriLinSettingActivity.class).setup().get();
        // While offline, the terms link only shows the no-internet toast and starts no activity.
        click(settings.binding.rlTermsService);
        assertEquals(settings.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // The policy screen is built directly with the "Terms" extra, because the offline link
        // would not open it.
        Intent terms = new Intent(settings, RenriLinPrivacyPolicyActivity.class).putExtra("privacy_terms", "Terms");
        RenriLinPrivacyPolicyActivity policy = Robolectric.buildActivity(RenriLinPrivacyPolicyActivity.class, terms).setup().get();
        assertEquals(View.VISIBLE, ((View) policy.binding.noInternetBinding.container).getVisibility());
        assertNull(shadowOf(policy.binding.webView).getLastLoadedUrl());
        network.setActiveNetworkInfo(online);
        ((View) policy.binding.noInternetBinding.retryButton).performClick();
        assertEquals(View.GONE, ((View) policy.binding.noInternetBinding.container).getVisibility());
        assertEquals(settings.getString(R.string.terms_and_condition_url), shadowOf(policy.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackWithoutAKnownAccountAsksForOneThenSendsIt() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        for (RadioGroup group : new RadioGroup[]{feedback.easyUseRadioGroup, feedback.storyMakerRadioGroup,
                feedback.captionsRadioGroup, feedback.photoGridRadioGroup, feedback.highlightRadioGroup}) {
            // The child at index 2 of each group is chosen so that every rating question has an
            // answer.
            group.getChildAt(2).performClick();
        }
        // Writes left by other tests are cleared, so the emptiness check below sees only this
        // submission.
        FirebaseDatabase.getInstance().values.clear();
        feedback.submitButton.performClick();
        // With no stored address, submit starts an account picker with request code 1 and writes
        // nothing yet.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertTrue(FirebaseDatabase.getInstance().values.isEmpty());

        // Returning an account name saves it, sends exactly one entry and finishes the screen.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
        assertEquals("user@example.com", PrefsManager.getInstance(feedback).getString("pref_key_email_id", ""));
        assertEquals(1, FirebaseDatabase.getInstance().values.size());
        assertTrue(feedback.isFinishing());
    }

    /** The hub and the home lists over it, once the server's "New" templates are loaded. */
    private static RenriLinUnityPlayerActivity hubWithNewThemes(ContentServer server, String... names) throws InterruptedException {
        // The repository is reset and appDataPath is pointed at the files directory, with a
        // trailing slash, so template files are written inside the test sandbox.
        HomeThemeRepository.instance = null;
        RenriLinMyApplication.instance.appDataPath = RenriLinMyApplication.instance.getFilesDir() + "/";
        ContentServer.Category category = server.addCategory("theme", "361", "New");
        for (String name : names) category.add(ThemeDownloaderTest.theme(name, "n"));
        RenriLinHomeActivityTest.highlightCovers(server);
        RenriLinUnityPlayerActivity hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        // The hub starts the home itself. Building that started intent reproduces the order the
        // app uses, and the wait ends once "New" is in the repository's section cache.
        Robolectric.buildActivity(RenriLinHomeActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        waitFor(() -> HomeThemeRepository.getInstance().homeSectionCache.get("New") != null);
        return hub;
    }

    @Test
    public void settingsLeftThroughStoryTemplateNoLongerTakesTheHubsNextTemplate() throws Exception {
        ContentServer server = ContentServer.start();
        System.setProperty("renrilin.content.server", server.baseUrl());
        try {
            // Only Star's bundle and sound are served; Heart is never downloaded.
            server.putFile("bundles/star.unity3d", new byte[]{1});
            server.putFile("sounds/star.mp3", new byte[]{2});
            RenriLinUnityPlayerActivity hub = hubWithNewThemes(server, "Heart", "Star");

            RenriLinSettingActivity settings = Robolectric.buildActivity(RenriLinSettingActivity.class).setup().get();
            click(settings.binding.rlStoryTemplate);
            next(settings, RenriLinStorySeeAllActivity.class);
            List<RenriLinThemesInfoDataBean> shown = (List<RenriLinThemesInfoDataBean>) HomeThemeRepository.getInstance().homeSectionCache.get("New");
            // Heart is shown on the hub after the settings screen was left through the
            // story-template entry. nextTheme must then still step to Star: m[1] is the method
            // name sent to Unity and m[2] its payload.
            hub.showThemeDetail("story", shown.get(0));
            UnityPlayer.sentMessages.clear();
            AndroidPluginClass.nextTheme(hub);
            waitFor(() -> UnityPlayer.sentMessages.stream().anyMatch(m -> m[1].equals("changeTemplet") && m[2].startsWith("Star$")));
        } finally {
            server.close();
            System.clearProperty("renrilin.content.server");
        }
    }

    @Test
    public void aTemplateDownloadedWhileTheSettingsAreOpenIsPlayedOnceAndClosesThem() throws Exception {
        ContentServer server = ContentServer.start();
        System.setProperty("renrilin.content.server", server.baseUrl());
        try {
            server.putFile("bundles/moon.unity3d", new byte[]{1});
            server.putFile("sounds/moon.mp3", new byte[]{2});
            RenriLinUnityPlayerActivity hub = hubWithNewThemes(server, "Moon");

            RenriLinSettingActivity settings = Robolectric.buildActivity(RenriLinSettingActivity.class).setup().get();
            UnityPlayer.sentMessages.clear();
            // Selecting Moon while settings are open downloads it and plays it. This closes the
            // settings and sends whatsNewScene exactly once, no more.
            hub.onThemeSelected(((List<RenriLinThemesInfoDataBean>) HomeThemeRepository.getInstance().homeSectionCache.get("New")).get(0));
            waitFor(settings::isFinishing);
            assertEquals(1, UnityPlayer.sentMessages.stream().filter(m -> m[1].equals("whatsNewScene")).count());
        } finally {
            server.close();
            System.clearProperty("renrilin.content.server");
        }
    }
}
