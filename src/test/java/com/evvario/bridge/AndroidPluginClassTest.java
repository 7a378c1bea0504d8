/*
 * Each test calls the static entry points the Unity scene uses, passing the hub activity, then
 * checks the outcome from the outside: the screen started next, the latest message sent back to
 * Unity, a dialog fragment found by tag, or views and fields on the hub. Plug-in calls post their
 * work to the main looper, so the helpers idle it before looking. Static flags on the application
 * class drive some outcomes, such as where discard returns, so setUp resets them before each test
 * builds a fresh hub.
 */
package com.evvario.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinTextEditorActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.renrilin.model.RenriLinThemesInfoDataBean;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.explore.UnityBgFragment;
import app.explore.UnityTextFragment;
import app.utils.PrefsManager;

/** The calls the Unity scene makes into Java, grouped by what they do; Unity passes its activity, the hub. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPluginClassTest {
    private RenriLinUnityPlayerActivity hub;

    @Before
    public void setUp() {
        // These flags are static and outlive a test; discard and export read isFromStorySeeAll and
        // isNetworkAvailable, so stale values would change where they lead.
        RenriLinMyApplication.isTrimEnabled = false;
        RenriLinMyApplication.isFromStorySeeAll = false;
        RenriLinMyApplication.isFromPostSeeAll = false;
        RenriLinMyApplication.isNetworkAvailable = false;
        hub = Robolectric.buildActivity(RenriLinUnityPlayerActivity.class).setup().get();
        // Drains the intent the hub starts while being set up, so next() only sees intents started
        // by the test's own calls.
        shadowOf(hub).getNextStartedActivity();   // the home lists opened over the scene
        UnityPlayer.sentMessages.clear();
    }

    /**
     * Returns the started intent so extras can be checked; if nothing was started, the null intent
     * fails the test with a NullPointerException.
     */
    private Intent next(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertSent(String object, String method, String message) {
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{object, method, message}, UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
    }

    /**
     * Fails when the tagged fragment was never added, with a NullPointerException, or when its
     * dialog is not showing.
     */
    private View dialogButton(String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void screenCallsOpenTheScreenUnityAsksFor() {
        AndroidPluginClass.openMainScreen(hub);
        next(RenriLinHomeActivity.class);
        assertSent("SpawnManager", "confirmBackToMain", "");

        AndroidPluginClass.openImageGallery(hub, "3", "", "");
        Intent gallery = next(RenriLinGalleryMainActivity.class);
        // The button number arrives as the string "3" and reaches the gallery as the int 3.
        assertEquals(3, gallery.getIntExtra("BUTTON_NO", -1));
        assertTrue(gallery.getBooleanExtra("GALLERY_SEND_DATA_TO_UNITY", false));
        assertSent("SpawnManager", "setNormalThemePreview", "");

        AndroidPluginClass.openTextEditor(hub, "Happy birthday", "2", "1");
        Intent editor = next(RenriLinTextEditorActivity.class);
        assertEquals("Happy birthday", editor.getStringExtra("TEXT"));
        assertEquals("2", editor.getStringExtra("TEXT_SELECTED_NO"));
        assertEquals("1", editor.getStringExtra("IS_CUSTOM_TEXT"));

        AndroidPluginClass.videoPath = "DCIM/Story Maker/Story/v1.mp4";
        AndroidPluginClass.videoUri = "content://media/external/video/media/7";
        RenriLinMyCreationActivity.shouldRefresh = false;
        // Hands the stored path and Uri to the share screen with media type "story" and marks the
        // creation list for refresh.
        AndroidPluginClass.LoadVideo(hub);
        Intent share = next(RenriLinReadyToShareActivity.class);
        assertEquals(AndroidPluginClass.videoPath, share.getStringExtra("PATH"));
        assertEquals(AndroidPluginClass.videoUri, share.getStringExtra("URI"));
        assertEquals("story", share.getStringExtra("SAVE_MEDIA_TYPE"));
        assertTrue(RenriLinMyCreationActivity.shouldRefresh);

        RenriLinMyApplication.unityPlayerActivity = null;   // the scene's screen is gone
        // Without the scene's screen the share screen still opens, from the hub passed in.
        AndroidPluginClass.LoadVideo(hub);
        assertEquals(AndroidPluginClass.videoPath, next(RenriLinReadyToShareActivity.class).getStringExtra("PATH"));
    }

    @Test
    public void themeCallsStepLikeAndSaveTheTemplate() throws Exception {
        for (String name : new String[]{"Heart", "Star"}) {
            RenriLinThemesInfoDataBean theme = new RenriLinThemesInfoDataBean();
            theme.setId(name);
            theme.setGameObjName(name);
            theme.setIsPremium("0");
            theme.setThemeBundleStoragePath(hub.getCacheDir() + "/");
            theme.setThemeBundleName(name + ".unity3d");
            // Each theme gets an empty bundle file at storage path plus bundle name, the path the
            // changeTemplet message carries.
            new FileOutputStream(new File(hub.getCacheDir(), name + ".unity3d")).close();
            hub.themesList.add(theme);
        }
        // The expected message joins game object name, bundle path, an empty field and the premium
        // flag with '$'; for Star it becomes "Star$<cache>/Star.unity3d$$0".
        String first = "Heart$" + hub.getCacheDir() + "/Heart.unity3d$$0";
        AndroidPluginClass.nextTheme(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hub.currentIndex);
        // Stepping from index 0 to 1 sends changeTemplet for Star first, then isPremiumTheme, so
        // messages 0 and 1.
        assertArrayEquals(new String[]{"SpawnManager", "changeTemplet", first.replace("Heart", "Star")}, UnityPlayer.sentMessages.get(0));
        assertSent("SpawnManager", "isPremiumTheme", "0");
        AndroidPluginClass.previousTheme(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, hub.currentIndex);
        // Stepping back to 0 sends Heart's changeTemplet as message 2.
        assertArrayEquals(new String[]{"SpawnManager", "changeTemplet", first}, UnityPlayer.sentMessages.get(2));

        // Removed first so the favourite call is seen to store Heart, the theme at index 0, and to
        // select the like button.
        PrefsManager.getInstance(hub).removeTheme("Heart");
        AndroidPluginClass.updateThemeFavorite(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Heart", PrefsManager.getInstance(hub).getTheme("Heart"));
        assertTrue(hub.binding.ivLike.isSelected());

        AndroidPluginClass.saveTheme(hub);
        assertSent("SpawnManager", "saveAsVideo", "");
    }

    @Test
    public void viewCallsShowAndHideTheHubsPanels() {
        // hideViews true hides the top bar, "1" shows the text style panel, "0" shows the
        // background panel, and the selected image index becomes 2.
        AndroidPluginClass.hideViews(hub, true);
        AndroidPluginClass.showHideTextStyleViews(hub, "1", "");
        AndroidPluginClass.showHideAndroidBGView(hub, "0");
        AndroidPluginClass.highlightCurrentSelectedImage(hub, "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hub.binding.topBar.getVisibility());
        assertEquals(View.VISIBLE, hub.binding.textStylePanel.getVisibility());
        assertEquals(View.VISIBLE, hub.binding.favoritePanel.getVisibility());
        assertEquals(2, hub.selectedIndex);

        hub.focusedView = new RenriLinThemesInfoDataBean();   // the template on screen
        hub.focusedView.setThemeInfoData(new Gson().fromJson("{\"theme_type\":\"a\"}", RenriLinThemesInfoDataBean.ThemeInfoData.class));
        // The JSON goes to pendingName, the third argument to defaultOffsetValue and the fourth to
        // selectedTextIndex.
        AndroidPluginClass.openEditTextEditor(hub, "{\"texts\":[\"Hi\"]}", "0", "3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId()) instanceof UnityTextFragment);
        assertEquals("{\"texts\":[\"Hi\"]}", hub.pendingName);
        assertEquals("3", RenriLinMyApplication.selectedTextIndex);
        assertEquals("0", RenriLinMyApplication.defaultOffsetValue);
        // The first int becomes the shadow size progress, 40, and the last the text size progress,
        // 25.
        AndroidPluginClass.setTextData(hub, 40, 60, "", "", "", "", "", "", 25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, RenriLinMyApplication.unityTextFragment.binding.sbTextSize.getProgress());
        assertEquals(40, RenriLinMyApplication.unityTextFragment.binding.sbShadowSize.getProgress());
        // Closing the editor removes its fragment, shows the text panel and hides the overlay.
        AndroidPluginClass.showHideEditTextView(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId()));
        assertEquals(View.VISIBLE, hub.binding.bottomPanel.textPanelView.getVisibility());
        assertEquals(View.GONE, hub.binding.overlayView.getVisibility());

        AndroidPluginClass.showImageLoadingDialog(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AndroidPluginClass.loadingDialog.dialog.isShowing());
        AndroidPluginClass.dismissImageLoadingDialog(hub);
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing clears the static dialog field, not just its visibility.
        assertNull(AndroidPluginClass.loadingDialog);
    }

    @Test
    public void backgroundPanelUnityShowsOpensTheBackgroundEditorWhoseColoursReachUnity() {
        // Fills the colour list as the home screen would, since the background editor lists these
        // colours.
        hub.dataManager.colorCodes.addAll(Arrays.asList(hub.getResources().getStringArray(R.array.colors)));   // as the home loads them
        AndroidPluginClass.showHideAndroidBGView(hub, "0");
        shadowOf(Looper.getMainLooper()).idle();
        hub.binding.favoritePanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnityBgFragment editor = (UnityBgFragment) hub.getSupportFragmentManager().findFragmentById(hub.binding.fragmentContainer.getId());
        // Scrolling first makes sure a holder exists for position 2.
        editor.binding.rvBgColor.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.rvBgColor.findViewHolderForAdapterPosition(2).itemView.performClick();   // the first colour after default and picker
        // Position 2 is expected to send "#FFFFFF".
        assertSent("SpawnManager", "setBgColor", "#FFFFFF");

        // "1" hides the background panel that "0" showed.
        AndroidPluginClass.showHideAndroidBGView(hub, "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hub.binding.favoritePanel.getVisibility());
    }

    @Test
    public void dialogCallsAskTheUserAndActOnTheAnswer() {
        AndroidPluginClass.chooseOptionDialog(hub);
        // Each dialog call shows a dialog fragment under its own tag; the button pressed decides
        // what reaches Unity or which screen starts.
        dialogButton("SingleViewSaveOptionDialogFragment", R.id.btnSaveVideo).performClick();
        assertSent("SpawnManager", "saveAsVideo", "");

        AndroidPluginClass.selectAtLeastOnImageDialog(hub, "1");
        dialogButton("SelectOneImageDialogFragment", R.id.btnGallery).performClick();
        assertEquals(1, next(RenriLinGalleryMainActivity.class).getIntExtra("BUTTON_NO", -1));

        AndroidPluginClass.setMoreImageDialog(hub, "4", "", "");
        dialogButton("EnoughImageNotSelectDialogFragment", R.id.btnContinue).performClick();
        assertSent("SpawnManager", "continueDialog", "");

        AndroidPluginClass.showBackFromPreviewDialog(hub);
        dialogButton("DiscardDialogFragment", R.id.btnDiscard).performClick();
        next(RenriLinHomeActivity.class);
        assertSent("SpawnManager", "confirmBackToMain", "");
        // Discard also clears the selected image index to -1 and leaves trimming off.
        assertEquals(-1, hub.selectedIndex);
        assertFalse(RenriLinMyApplication.isTrimEnabled);

        AndroidPluginClass.NoEditableTextPanel(hub, "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog noText = ShadowDialog.getLatestDialog();
        assertTrue(noText.isShowing());
        noText.findViewById(R.id.btnOk).performClick();
        assertFalse(noText.isShowing());

        // The "particle" text list opens the edit-text dialog fragment.
        AndroidPluginClass.EditInput(hub, "{\"particle\":[\"Hi\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("EditTextDialog"));
    }

    @Test
    public void exportCallsPutTheVideoAndImageIntoTheGallery() throws Exception {
        com.renrilin.DeviceMedia.install();
        new FileOutputStream(new File(hub.getCacheDir(), "story1.mp4")).close();
        RenriLinMyApplication.isNetworkAvailable = true;
        AndroidPluginClass.WithAudiocreateVideo(hub, hub.getCacheDir().getPath(), "story1.mp4", "");
        // The video export is answered to ApplyExportSetting, while the image move below is
        // answered to ThemeSpawner.
        assertSent("ApplyExportSetting", "addAudioSuccess", "1");
        assertEquals("story1.mp4", AndroidPluginClass.audioFileName);
        new FileOutputStream(new File(hub.getCacheDir(), "story2.jpg")).close();
        AndroidPluginClass.moveImage(hub, hub.getCacheDir().getPath(), "story2.jpg", "");
        assertSent("ThemeSpawner", "addAudioSuccess", "1");

        List<ContentValues> inserts = shadowOf(hub.getContentResolver()).getInsertStatements().stream().map(s -> s.getContentValues()).collect(java.util.stream.Collectors.toList());
        assertEquals("story1.mp4", inserts.get(0).getAsString("_display_name"));
        assertEquals("video/*", inserts.get(0).getAsString("mime_type"));
        assertEquals("story2.jpg", inserts.get(1).getAsString("_display_name"));

        File song = new File(hub.getCacheDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) { out.write(new byte[]{1, 2, 3}); }
        File audio = new File(hub.getCacheDir(), "export/audio.mp3");
        // Arguments run song path, target folder, file name; the copy is awaited for up to 200
        // polls of 10 ms until all 3 bytes are there.
        AndroidPluginClass.prepareSongForCreateVideo(hub, song.getPath(), audio.getParent(), "audio.mp3", "0", "");
        for (int i = 0; i < 200 && audio.length() < 3; i++) Thread.sleep(10);
        assertEquals(3, audio.length());

        RenriLinMyApplication.isNetworkAvailable = false;
        UnityPlayer.sentMessages.clear();
        AndroidPluginClass.createVideo(hub, song.getPath(), hub.getCacheDir().getPath(), "story3.mp4");
        // Advances three seconds of main-looper time, then waits up to two seconds of real time,
        // so both delayed main-thread work and work on another thread can send their reply.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        for (int i = 0; i < 200 && UnityPlayer.sentMessages.isEmpty(); i++) Thread.sleep(10);
        assertSent("ThemeSpawner", "addAudioSuccess", "1");
        assertEquals("story3.mp4", AndroidPluginClass.audioFileName);

        AndroidPluginClass.RefressGellary(hub);
        // RefressGellary leaves the exported video's path and content Uri in the static fields
        // that LoadVideo reads.
        assertTrue(AndroidPluginClass.videoPath.endsWith("Story Maker/Story/story3.mp4"));
        assertTrue(AndroidPluginClass.videoUri.startsWith("content://media/external/video/media/"));
    }

    @Test
    public void onlyOneDialogIsShownAtATime() {
        AndroidPluginClass.chooseOptionDialog(hub);
        // Refused while another dialog is open, so no fragment is added under its tag.
        AndroidPluginClass.selectAtLeastOnImageDialog(hub, "1");   // while the first is open
        View close = dialogButton("SingleViewSaveOptionDialogFragment", R.id.ivClose);
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("SelectOneImageDialogFragment"));
        close.performClick();
        assertFalse(RenriLinMyApplication.isTrimEnabled);
        // After the first dialog closes, the same request does show.
        AndroidPluginClass.selectAtLeastOnImageDialog(hub, "1");
        dialogButton("SelectOneImageDialogFragment", R.id.btnGallery);
    }

    @Test
    public void removeWatermarkShowsTheWatchAdsDialogUntilItsCountdownEnds() {
        AndroidPluginClass.RemoveWatermark(hub);
        AndroidPluginClass.chooseOptionDialog(hub);   // while it is open
        // Commits the dialog fragment now so it can be found before the looper is idled.
        hub.getSupportFragmentManager().executePendingTransactions();
        assertTrue(((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("WatchAdsDialogFragment")).getDialog().isShowing());
        // The save options request made while the watch-ads dialog is open is dropped.
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("SingleViewSaveOptionDialogFragment"));
        shadowOf(Looper.getMainLooper()).idle();   // the five-second countdown runs out
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("WatchAdsDialogFragment"));
        AndroidPluginClass.chooseOptionDialog(hub);
        dialogButton("SingleViewSaveOptionDialogFragment", R.id.btnSaveVideo);
    }

    @Test
    public void discardReturnsToTheListTheTemplateWasPickedFrom() {
        RenriLinMyApplication.isFromStorySeeAll = true;
        AndroidPluginClass.showBackFromPreviewDialog(hub);
        dialogButton("DiscardDialogFragment", R.id.btnDiscard).performClick();
        // A template picked from the story list returns there, marked as coming from Unity, and
        // the flag is reset.
        assertTrue(next(RenriLinStorySeeAllActivity.class).getBooleanExtra("isFromUnity", false));
        assertSent("SpawnManager", "confirmBackToMain", "");
        assertFalse(RenriLinMyApplication.isFromStorySeeAll);

        RenriLinMyApplication.isNetworkAvailable = true;   // a template of the online lists
        AndroidPluginClass.showBackFromPreviewDialog(hub);
        dialogButton("DiscardDialogFragment", R.id.btnDiscard).performClick();
        next(RenriLinHomeActivity.class);
        // With isNetworkAvailable set, discard tells TemplateLoader instead and clears the flag.
        assertSent("TemplateLoader", "BackToHome", "");
        assertFalse(RenriLinMyApplication.isNetworkAvailable);
    }

    @Test
    public void themeSteppingStopsAtTheFirstAndLastTheme() throws Exception {
        for (String name : new String[]{"Heart", "Star"}) {
            RenriLinThemesInfoDataBean theme = new RenriLinThemesInfoDataBean();
            theme.setGameObjName(name);
            theme.setIsPremium("1");
            theme.setThemeBundleStoragePath(hub.getCacheDir() + "/");
            theme.setThemeBundleName(name);
            new FileOutputStream(new File(hub.getCacheDir(), name)).close();
            hub.themesList.add(theme);
        }
        // At index 0 the previous step stays at 0 but still resends Heart, as message 0.
        AndroidPluginClass.previousTheme(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, hub.currentIndex);
        assertTrue(UnityPlayer.sentMessages.get(0)[2].startsWith("Heart$"));
        hub.currentIndex = 1;
        // At the last index the next step stays at 1 and resends Star, as message 2, followed by
        // isPremiumTheme "1".
        AndroidPluginClass.nextTheme(hub);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hub.currentIndex);
        assertTrue(UnityPlayer.sentMessages.get(2)[2].startsWith("Star$"));
        assertSent("SpawnManager", "isPremiumTheme", "1");
    }
}
