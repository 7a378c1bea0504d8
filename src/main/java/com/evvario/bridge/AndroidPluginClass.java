/*
 * Static bridge methods that drive the host activity, dialogs, gallery files and video export.
 * Most of them hop onto the UI thread of `RenriLinMyApplication.unityPlayerActivity`, or of the
 * passed `Context` cast to `Activity`, before touching views. Results go back to the Unity side
 * through `UnityPlayer.UnitySendMessage`. The methods share a few static fields. `audioFileName`
 * is set by `createVideo`, `WithAudiocreateVideo` and `moveImage`, and `RefressGellary` turns it
 * into `videoPath` and `videoUri`. `loadVideoBody` later reads those two fields to open the share
 * screen. The application-wide `isTrimEnabled` flag makes sure only one of the guarded dialogs is
 * opened at a time.
 */
package com.evvario.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.k_2;

import app.clicks.ItemCache;
import app.clicks.SwitchRunnable;
import app.ui.decor.ProgressDialogHelper;
import app.dialogs.DiscardDialogFragment;
import app.dialogs.EnoughImagesDialogFragment;
import app.dialogs.SelectImageDialogFragment;
import app.dialogs.SingleViewSaveOptionDialog;
import app.dialogs.WatchAdsDialogFragment;
import app.edit.TextFieldDialog;
import app.ui.events.HideAdBannerRunnable;
import app.ui.events.TaskRunnable;
import app.explore.StateRestoreTask;
import app.explore.UnityTextFragment;
import app.storage.StorageHelper;

import com.adsdk.CustomInterstitialAds;
import com.adsdk.CustomInterstitialAds.InterstitialAdListener;
import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.mainactivities.RenriLinHomeActivity;
import com.renrilin.mainactivities.RenriLinMyCreationActivity;
import com.renrilin.mainactivities.RenriLinPostSeeAllActivity;
import com.renrilin.mainactivities.RenriLinReadyToShareActivity;
import com.renrilin.mainactivities.RenriLinStorySeeAllActivity;
import com.renrilin.mainactivities.RenriLinTextEditorActivity;
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.unity3d.player.UnityPlayer;

import tasks.AppContext;
import tasks.MainThreadActions;
import tasks.PrepareSongTask;
import tasks.VideoCreateTask;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import listener.CreateVideoRunnable;

import workers.LoadVideoRunnable;

public class AndroidPluginClass {

    /**
     * Holds at most one progress dialog. `showImageLoadingBody` creates it only while this is
     * null, and `dismissImageLoadingDialog` sets it back to null, so repeated show calls before a
     * dismiss reuse the dialog that is already open.
     */
    public static ProgressDialogHelper loadingDialog;
    /**
     * Name of the last exported or moved file. It starts empty, so `RefressGellary` called before
     * any setter builds a path that is the story directory alone.
     */
    public static String audioFileName = "";
    /**
     * Both fields are written only by `RefressGellary` and stay null until it runs.
     * `loadVideoBody` reads them when no player activity exists, so that refresh has to happen
     * first.
     */
    public static String videoPath, videoUri;

    public static void RefressGellary(Context ctx)
    {
        StorageHelper sHleper = new StorageHelper();
        String extStorageDirectory = sHleper.getStoryDirectory("Story");


        // The directory and the name are concatenated with no separator added, so the resulting
        // path is only well formed if one of them already carries the slash.
        String str2 = extStorageDirectory + audioFileName;
        videoPath = str2;
        // Stays empty when the MediaStore lookup finds nothing, so `videoUri` then becomes an
        // empty string rather than null.
        String str3 = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = new File(videoPath).getName();
            // The image column constants are used for video queries too; `_id` and `_display_name`
            // are shared `MediaStore` column names, so the same projection and selection work
            // against both collections.
            String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};
            // The selection passes the bare file name to `LIKE` without `%`, so it matches that
            // display name as a whole rather than as a prefix or suffix.
            String selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + " LIKE ?";
            String[] selectionArgs = new String[]{fileName};
            Cursor cursor = null;
            long id = 0;

            // Picks the collection by substring: `.../clip.mp4` queries the external Video
            // collection, and any other name, such as `pic.jpg`, queries Images.
            if (videoPath.contains(".mp4")) {
                Uri videoUri = MediaStore.Video.Media.getContentUri("external");
                cursor = ctx.getContentResolver().query(videoUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    // An empty result keeps id at 0
                    if (cursor.moveToFirst()) {
                        // Only the first matching row is used when several entries share the
                        // display name.
                        id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    }
                    cursor.close();
                }
                // An id of 0 is treated as not found. Otherwise, for id 42, the result is the
                // collection URI with `/42` appended.
                if (id != 0) {
                    str3 = String.valueOf(Uri.parse(videoUri.toString() + "/" + id));
                }
            } else {
                Uri imageUri = MediaStore.Images.Media.getContentUri("external");
                cursor = ctx.getContentResolver().query(imageUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    }
                    cursor.close();
                }
                if (id != 0) {
                    str3 = String.valueOf(Uri.parse(imageUri.toString() + "/" + id));
                }
            }
        }
        else {
            // Before Q no lookup happens and the file path itself is stored as the URI string.
            str3 = videoPath;
        }
        videoUri = str3;

        // Rescan
        try {
            // Runs on every SDK level after the lookup. The completion callback only converts the
            // URI to a string and discards it.
            MediaScannerConnection.scanFile(ctx, new String[]{videoPath}, null,
                    (path, uri) -> Objects.toString(uri));
        } catch (Exception e) {
            // Scanner failures are logged and swallowed, so the caller never sees them.
            e.printStackTrace();
        }

    }

    /**
     * `new Handler()` binds to the calling thread's Looper and throws if that thread has none. The
     * runnable starts 3000 ms later, and `audioFileName` is already updated before it runs.
     */
    public static void createVideo(Context ctx, String audioPath, String audioUrl, String audioFileNameISAC) {
        audioFileName = audioFileNameISAC;
        new Handler().postDelayed(new CreateVideoRunnable(audioPath, ctx, audioUrl, audioFileNameISAC), 3000);
    }

    /**
     * Two UI-thread hops: first onto the player activity, then onto the activity held by the text
     * fragment. Nothing happens when no `UnityTextFragment` is registered.
     */
    public static void setTextData(Context ctx, int position, int filType, String fontType, String alpha, String str, String optionFiltr, String threeDfilType, String selectedGif, int textGravity) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> {
            UnityTextFragment fragment = RenriLinMyApplication.unityTextFragment;
            if (fragment != null) {
                ((Activity) fragment.context).runOnUiThread(
                        new StateRestoreTask(fragment, position, filType, fontType, alpha, str, textGravity, optionFiltr, threeDfilType, selectedGif));
            }
        });
    }

    /**
     * Stores the JSON as the player activity's `pendingName` from the UI thread of the given
     * activity, which must be an `Activity` or the cast fails.
     */
    public static void TextJsonData(Context ctx, final String jsonData) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinMyApplication.unityPlayerActivity.pendingName = jsonData;
            }
        });
    }

    /**
     * The song is prepared on a new background thread only when `audioPath` is non-empty; an empty
     * path starts no work, and a null one throws.
     */
    public static void prepareSongForCreateVideo(Context ctx, String audioPath, String audioUrl, String audioFileNameISAC, String audioDelayISAC, String txtAst) {
        if (!audioPath.isEmpty()) {
            Context appContext = AppContext.context;
            Thread t = (new Thread(new PrepareSongTask(audioUrl, audioFileNameISAC, ctx, audioDelayISAC, audioPath, txtAst)));
            t.start();
        }

        ((Activity) ctx).runOnUiThread(() -> { });
    }

    public static void openMainScreen(Context ctx) { RenriLinMyApplication.unityPlayerActivity.handleBack(); }

    /**
     * Copies `audioFolder/audioFileNameISAC` into the gallery and then tells Unity that audio was
     * added. The receiving object depends on `isNetworkAvailable`: `ApplyExportSetting` when set,
     * otherwise `ThemeSpawner`. On `IOException` no message is sent.
     */
    public static void WithAudiocreateVideo(Context ctx, String audioFolder, String audioFileNameISAC, String backButtonTransType) {
        audioFileName = audioFileNameISAC;
        try {
            StorageHelper storageHelper = new StorageHelper();
            storageHelper.saveVideoToGallery(new File(audioFolder + File.separator + audioFileNameISAC), ctx);

            if(RenriLinMyApplication.isNetworkAvailable) {
                UnityPlayer.UnitySendMessage("ApplyExportSetting", "addAudioSuccess", "1");
            } else {
                UnityPlayer.UnitySendMessage("ThemeSpawner", "addAudioSuccess", "1");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the theme index and stops at the last one. With 3 themes, index 0 becomes 1, and
     * index 2 stays 2, reselecting the same theme. The `currentIndex < size` check keeps `get` in
     * range.
     */
    public static void nextTheme(Context ctx) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> {
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null && activity.themesList.size() > 0  && activity.currentIndex < activity.themesList.size()) {
                if (activity.currentIndex < (activity.themesList.size()-1)) {
                    activity.currentIndex++;
                    activity.themesList.size();
                }

                activity.onThemeSelected(activity.themesList.get(activity.currentIndex));
            }
        });
    }

    /**
     * Steps back one theme and stops at 0, so at the first theme the same theme is selected again.
     */
    public static void previousTheme(Context ctx) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> {
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null && activity.themesList.size() > 0) {
                if (activity.currentIndex != 0) {
                    activity.currentIndex--;
                    activity.themesList.size();
                }

                activity.onThemeSelected(activity.themesList.get(activity.currentIndex));
            }
        });
    }

    public static void saveTheme(Context ctx) { RenriLinMyApplication.unityPlayerActivity.runOnUiThread(MainThreadActions.saveTheme); }

    /**
     * Also overwrites `audioFileName`, so a later `RefressGellary` resolves this image's name
     * instead of the last video. Any exception is printed and swallowed.
     */
    public static void moveImage(Context ctx, String path, String fileName, String isFromWhatsAppGif) {
        try {
            audioFileName = fileName;
            StorageHelper storageHelper = new StorageHelper();
            storageHelper.saveImageToGallery(new File(path + File.separator + fileName), ctx);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `isTrimEnabled` is set to true before the dialog is shown. While it stays true, this method
     * and the other guarded dialog methods return at once, until the flag is set back to false.
     * `con` must be a `RenriLinUnityPlayerActivity`.
     */
    public static void RemoveWatermark(Context con) {
        if (RenriLinMyApplication.isTrimEnabled) {
            return;
        }
        RenriLinMyApplication.isTrimEnabled = true;
        new WatchAdsDialogFragment().show(((RenriLinUnityPlayerActivity) con).getSupportFragmentManager(), "WatchAdsDialogFragment");
    }

    public static void updateThemeFavorite(Context context) { RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> { RenriLinMyApplication.unityPlayerActivity.toggleLike(); });
    }

    public static void hideViews(Context context, boolean hide) { RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> { RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null){
                activity.updateTopBarState(hide);
            }
        });
    }

    /**
     * The cast sits inside the try, so a non-`Activity` context is caught. Nulling the field after
     * dismissing lets the next show create a fresh dialog.
     */
    public static void dismissImageLoadingDialog(Context con) {
        try{
            ((Activity) con).runOnUiThread(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                    loadingDialog = null;
                }
            });
        } catch (Exception e){
            e.getMessage();
            e.printStackTrace();
        }
    }

    public static void showHideAndroidBGView(Context context, String view) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new SwitchRunnable(view, 5));
    }

    /**
     * A context that is not an `Activity` fails the cast, and the exception is caught and printed.
     */
    public static void showImageLoadingDialog(Context context) {
        try {
            ((Activity) context).runOnUiThread(new TaskRunnable(context, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAdBanner(Context context) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(MainThreadActions.showAdBanner);
    }

    /**
     * The outer hop already runs on the UI thread, and `Activity.runOnUiThread` executes at once
     * when called from that thread, so the inner runnable runs immediately.
     */
    public static void hideAdBanner(Context con) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> {
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null) {
                activity.runOnUiThread(new HideAdBannerRunnable(activity));
            }
        });
    }

    public static void updateAndroidBottomView(Context context, String ratio) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new k_2(ratio, 5));
    }

    /**
     * Parses `str` as an int on the UI thread, and a non-numeric value throws there. Fragments are
     * always popped, but the adapter is refreshed only on a change: with `selectedIndex` 2, `"2"`
     * just pops, while `"3"` stores 3 and notifies.
     */
    public static void highlightCurrentSelectedImage(Context context, String str) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                int newIndex = Integer.parseInt(str);
                activity.popAllFragments();
                if (activity.selectedIndex != newIndex) {
                    activity.selectedIndex = newIndex;
                    activity.categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hides both text panels, swaps in a new `UnityTextFragment`, and stores `str3` and `str2` in
     * application statics before `TextJsonData` records `str` as the pending JSON.
     */
    public static void openEditTextEditor(Context context, String str, String str2, String str3) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                if (androidx.concurrent.futures.a_2.d(activity.focusedView, "a")) {
                    activity.pauseTheme();
                }
                activity.layoutBinding.bottomPanel.textPanelView.setVisibility(View.GONE);
                activity.layoutBinding.bottomPanel.textPanelCloseView.setVisibility(View.GONE);
                activity.replaceFragment(new UnityTextFragment());
                RenriLinMyApplication.selectedTextIndex = str3;
                RenriLinMyApplication.defaultOffsetValue = str2;
                TextJsonData(context, str);
            }
        });
    }

    /**
     * Starts the text editor activity and passes the three strings as extras under fixed keys.
     */
    public static void openTextEditor(Context context, String str, String str2, String str3) {
        Intent intent = new Intent(context, RenriLinTextEditorActivity.class);
        intent.putExtra("TEXT", str);
        intent.putExtra("TEXT_SELECTED_NO", str2);
        intent.putExtra("IS_CUSTOM_TEXT", str3);
        context.startActivity(intent);
    }

    /**
     * Pops all fragments and then restores the bottom bar, hides the keyboard and refreshes the
     * overlay, all on the UI thread and only if the activity exists.
     */
    public static void showHideEditTextView(Context context) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                if (activity != null) {
                    activity.popAllFragments();
                    RenriLinMyApplication.unityPlayerActivity.showBottomBar();
                    RenriLinMyApplication.unityPlayerActivity.hideKeyboard();
                    RenriLinMyApplication.unityPlayerActivity.updateOverlayVisibility();
                }
            }
        });
    }

    /**
     * `"0"` hides the panel and any other value shows it. `showHideBgViewBody` uses the opposite
     * mapping for the favorite panel.
     */
    public static void showHideTextStyleViews(Context context, String str, String str2) {
        RenriLinMyApplication.Companion sentinel = RenriLinMyApplication.Companion;
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinUnityPlayerActivity activity;
                boolean visible;
                if (str.equalsIgnoreCase("0")) {
                    activity = RenriLinMyApplication.unityPlayerActivity;
                    visible = false;
                } else {
                    activity = RenriLinMyApplication.unityPlayerActivity;
                    visible = true;
                }
                activity.setPanelVisible(visible);
            }
        });
    }

    /**
     * Pauses the playing theme before the save-options dialog opens. The guard flag is set before
     * the try block.
     */
    public static void chooseOptionDialog(Context context) {
        if (RenriLinMyApplication.isTrimEnabled) {
            return;
        }
        RenriLinMyApplication.isTrimEnabled = true;
        try {
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null) {
                activity.pauseTheme();
            }
            SingleViewSaveOptionDialog singleViewSaveOptionDialog = SingleViewSaveOptionDialog.newInstance();
            singleViewSaveOptionDialog.show(((RenriLinUnityPlayerActivity) context).getSupportFragmentManager(), "SingleViewSaveOptionDialogFragment");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Builds a custom alert from `bl_no_text_panel` whose OK button dismisses it through
     * `DismissClickListener`.
     */
    public static void NoEditableTextPanel(Context context, String str) {
        Log.e("NoEditableTextPanel", "NoEditableTextPanel");
        RenriLinMyApplication.Companion sentinel = RenriLinMyApplication.Companion;
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RenriLinMyApplication.Companion sentinel2 = RenriLinMyApplication.Companion;
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppAlertDialogExit);
                View inflate = LayoutInflater.from(RenriLinMyApplication.unityPlayerActivity).inflate(R.layout.bl_no_text_panel, null);
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                inflate.findViewById(R.id.btnOk).setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
            }
        });
    }

    /**
     * Passes `str` to the dialog under `SELECTED_IMAGE_BUTTON`, the same key that
     * `setMoreImageDialog` uses.
     */
    public static void selectAtLeastOnImageDialog(Context context, String str) {
        if (RenriLinMyApplication.isTrimEnabled) {
            return;
        }
        RenriLinMyApplication.isTrimEnabled = true;
        SelectImageDialogFragment fragment = new SelectImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_IMAGE_BUTTON", str);
        fragment.setArguments(bundle);
        fragment.show(((RenriLinUnityPlayerActivity) context).getSupportFragmentManager(), "SelectOneImageDialogFragment");
    }

    public static void setMoreImageDialog(Context context, String str, String str2, String str3) {
        String str4 = "SELECTED_IMAGE_BUTTON";
        if (RenriLinMyApplication.isTrimEnabled) {
            return;
        }
        RenriLinMyApplication.isTrimEnabled = true;
        EnoughImagesDialogFragment fragment = new EnoughImagesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(str4, str);
        fragment.setArguments(bundle);
        fragment.show(((RenriLinUnityPlayerActivity) context).getSupportFragmentManager(), "EnoughImageNotSelectDialogFragment");
    }

    /**
     * Guarded by `isTrimEnabled`. The callback is attached before `show`, so both buttons are
     * wired by the time the dialog appears.
     */
    public static void showBackFromPreviewDialog(Context context) {
        if (RenriLinMyApplication.isTrimEnabled) {
            return;
        }
        RenriLinMyApplication.isTrimEnabled = true;
        DiscardDialogFragment dialog = DiscardDialogFragment.newInstance(
                context.getResources().getString(R.string.discard_video_story),
                context.getResources().getString(R.string.discard_video_story_subtitle));
        dialog.callback = new DiscardDialogFragment.Callback2() {
            @Override
            public final void onDiscard() {
                dialog.dismiss();
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                if (activity != null) {
                    activity.popAllFragments();
                }
                RenriLinMyApplication.isPreviewShown = false;
                // Throws if the application instance is null, before any list is cleared.
                Objects.requireNonNull(RenriLinMyApplication.instance);
                RenriLinMyApplication.pendingItems.clear();
                RenriLinMyApplication.photoItems.clear();
                ItemCache.getInstance().pendingItems.clear();
                ItemCache.getInstance().items.clear();
                ItemCache.getInstance().snapshot.clear();
                RenriLinUnityPlayerActivity currentActivity = RenriLinMyApplication.unityPlayerActivity;
                currentActivity.selectedIndex = -1;
                currentActivity.showBottomBar();
                if (RenriLinMyApplication.isFromStorySeeAll) {
                    Intent intent = new Intent(context, RenriLinStorySeeAllActivity.class);
                    intent.putExtra("isFromUnity", true);
                    context.startActivity(intent);
                    UnityPlayer.UnitySendMessage("SpawnManager", "confirmBackToMain", "");
                    RenriLinMyApplication.isFromStorySeeAll = false;
                } else if (RenriLinMyApplication.isFromPostSeeAll) {
                    int position = RenriLinMyApplication.postSeeAllPosition;
                    Intent intent = new Intent(context, RenriLinPostSeeAllActivity.class);
                    intent.putExtra("isFromUnity", true);
                    context.startActivity(intent);
                    UnityPlayer.UnitySendMessage("SpawnManager", "confirmBackToMain", "");
                    RenriLinMyApplication.isFromPostSeeAll = false;
                } else if (RenriLinMyApplication.isNetworkAvailable) {
                    Intent intent = new Intent(context, RenriLinHomeActivity.class);
                    context.startActivity(intent);
                    UnityPlayer.UnitySendMessage("TemplateLoader", "BackToHome", "");
                } else {
                    Intent intent = new Intent(context, RenriLinHomeActivity.class);
                    context.startActivity(intent);
                    UnityPlayer.UnitySendMessage("SpawnManager", "confirmBackToMain", "");
                }
                // Cleared on every discard path, so a following `WithAudiocreateVideo` reports to
                // `ThemeSpawner` until the flag is set again.
                RenriLinMyApplication.isNetworkAvailable = false;
            }

            @Override
            public final void onSave() {
                RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
                if (activity != null) {
                    activity.popAllFragments();
                }
                dialog.dismiss();
            }
        };
        dialog.show(((RenriLinUnityPlayerActivity) context).getSupportFragmentManager(), "DiscardDialogFragment");
    }

    /**
     * Puts Unity back into normal preview and tidies the UI before launching the gallery.
     * `BUTTON_NO` is `str` parsed as an int, so non-numeric input throws on the UI thread.
     */
    public static void openImageGallery(final Context context, final String str, final String str2, final String str3) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("SpawnManager", "setNormalThemePreview", "");

                RenriLinMyApplication.unityPlayerActivity.showBottomBar();
                RenriLinMyApplication.unityPlayerActivity.popAllFragments();
                RenriLinMyApplication.unityPlayerActivity.hideKeyboard();

                Intent intent = new Intent(context, RenriLinGalleryMainActivity.class);
                intent.putExtra("BUTTON_NO", Integer.parseInt(str));
                intent.putExtra("GALLERY_VIDEO_TAB_SHOW", true);
                intent.putExtra("GALLERY_SEND_DATA_TO_UNITY", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The raw JSON goes to `TextFieldDialog` under the `"json"` argument key. The context must be
     * a `RenriLinUnityPlayerActivity`.
     */
    public static void EditInput(final Context context, final String jsonData) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int startIndex = TextFieldDialog.START_INDEX;
                Bundle bundle = new Bundle();
                bundle.putString("json", jsonData);
                TextFieldDialog dialog = new TextFieldDialog();
                dialog.setArguments(bundle);
                dialog.show(((RenriLinUnityPlayerActivity) context).getSupportFragmentManager(), "EditTextDialog");
            }
        });
    }

    /**
     * `shouldRefresh` is set on the caller's thread right away, possibly before the posted
     * runnable runs.
     */
    public static void LoadVideo(Context ctx) {
        ((Activity) ctx).runOnUiThread(new LoadVideoRunnable(ctx, 6));
        RenriLinMyCreationActivity.shouldRefresh = true;
    }

    public static void whatsNewStoryCreate(Context context) {
        RenriLinMyApplication.unityPlayerActivity.runOnUiThread(() -> {
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null) {
                activity.showMainContent();
            }
        });
    }

    /**
     * Creates and shows the progress dialog only when none is held, so repeated calls keep a
     * single dialog.
     */
    private static void showImageLoadingBody(Context context) {
        if (loadingDialog == null) {
            ProgressDialogHelper dialogHelper = new ProgressDialogHelper(context);
            loadingDialog = dialogHelper;
            dialogHelper.showProgress();
        }
    }

    /**
     * This public method and the other `...Now` wrappers, plus `startVideoCreation`, call the
     * private bodies directly without a thread hop, so callers must already be on the right thread
     * for the view work inside.
     */
    public static void showImageLoadingDialogNow(Context context) {
        showImageLoadingBody(context);
    }

    public static void saveThemeNow() {
        saveThemeBody();
    }

    public static void startVideoCreation(String str, Context context, String str2, String str3) {
        runVideoCreation(str, context, str2, str3);
    }

    public static void showAdBannerNow() {
        showAdBannerBody();
    }

    public static void updateBottomViewNow(String str) {
        updateBottomViewBody(str);
    }

    public static void showHideBgViewNow(String str) {
        showHideBgViewBody(str);
    }

    public static void loadVideoNow(Context ctx) {
        loadVideoBody(ctx);
    }

    /**
     * Clears the selection state and temporary folders, then continues to the share screen. With a
     * player activity, an interstitial may come first; without one, `RenriLinReadyToShareActivity`
     * is started from the static path fields.
     */
    private static void loadVideoBody(Context ctx) {
        System.gc();
        Objects.requireNonNull(RenriLinMyApplication.instance);
        RenriLinMyApplication.pendingItems.clear();
        RenriLinMyApplication.photoItems.clear();
        StorageHelper storageHelper = new StorageHelper();
        storageHelper.clearFolder("selectedImages");
        storageHelper.clearFolder("filterSelectedImages");

        File accentColor = new File(androidx.fragment.app.a_2.c(new StringBuilder().append(RenriLinMyApplication.appFolderFile), File.separator, "CropTempImg"));
        // `listFiles` returns null when the path is missing or not a directory, so that case skips
        // deletion.
        File[] files = accentColor.listFiles();
        if (files != null) {
            for (File file : files) {
                // Delete results are ignored, so files that cannot be removed are left behind
                // silently.
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        ItemCache.getInstance().pendingItems.clear();
        ItemCache.getInstance().items.clear();
        ItemCache.getInstance().snapshot.clear();
        RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
        if (activity != null) {
            activity.layoutBinding.overlayView.setVisibility(View.GONE);
            activity.showInterstitialAd();
            activity.showMainContent();
            // Any remote value other than `"0"` counts as enabled. When an interstitial object
            // exists, it gets this activity and `adListener`, and the method returns. The share
            // screen is then opened by the listener instead of the line below.
            if (!RenriLinMyApplication.instance.getRemoteConfigValue("remote_video_or_image_creation_inter_ad_on_off").equals("0")) {
                CustomInterstitialAds interstitialAds = RenriLinMyApplication.instance.interstitialAd;
                if (interstitialAds != null) {
                    interstitialAds.activity = (Activity) ctx;
                    CustomInterstitialAds interstitialAds2 = RenriLinMyApplication.instance.interstitialAd;
                    interstitialAds2.listener = adListener;
                    interstitialAds2.show();
                    return;
                }
            }
            RenriLinMyApplication.unityPlayerActivity.openReadyToShare();
            return;
        }
        Intent intent = new Intent(ctx, RenriLinReadyToShareActivity.class);
        // The media type follows the path: `.../x.mp4` gives `"story"` and `.../x.jpg` gives
        // `"STORY_IMAGE"`, with the path and URI from `RefressGellary`.
        intent.putExtra("SAVE_MEDIA_TYPE", videoPath.contains(".mp4") ? "story" : "STORY_IMAGE");
        intent.putExtra("PATH", videoPath);
        intent.putExtra("URI", videoUri);
        intent.putExtra("IS_FROM_PREVIEW", true);
        ctx.startActivity(intent);
    }

    /**
     * `"0"` shows the favorite panel and any other value hides it.
     */
    private static void showHideBgViewBody(String str) {
        RenriLinUnityPlayerActivity activity;
        boolean visible;
        if (str.equalsIgnoreCase("0")) {
            activity = RenriLinMyApplication.unityPlayerActivity;
            visible = true;
        } else {
            activity = RenriLinMyApplication.unityPlayerActivity;
            visible = false;
        }
        activity.setFavoritePanelVisible(visible);
    }

    /**
     * Starts `VideoCreateTask` on a new thread only when `str` is non-empty. The task receives
     * only `str2` and `str3`.
     */
    private static void runVideoCreation(String str, Context context, String str2, String str3) {
        if (!str.isEmpty()) {
            Context appContext = AppContext.context;
            new Thread(new VideoCreateTask(str2, str3)).start();
        }
    }

    private static void saveThemeBody() {
        RenriLinMyApplication.unityPlayerActivity.onSaveRequested();
    }

    private static void showAdBannerBody() {
        RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
        if (activity != null) {
            activity.showInterstitialAd();
        }
    }

    /**
     * `"0.5"` sets a bias of 0.5f. A non-numeric string throws `NumberFormatException`.
     */
    private static void updateBottomViewBody(String str) {
        RenriLinMyApplication.unityPlayerActivity.setLayoutBias(Float.parseFloat(str));
    }

    /**
     * Shared by every interstitial shown from `loadVideoBody`. Closing the ad and failing to show
     * it both open the share screen, so the flow continues either way.
     */
    public static InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public final void onAdClosed(){
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null) {
                activity.openReadyToShare();
            }
        }

        @Override
        public final void onAdShown(){
        }

        @Override
        public final void onAdFailed(){
            RenriLinUnityPlayerActivity activity = RenriLinMyApplication.unityPlayerActivity;
            if (activity != null) {
                activity.openReadyToShare();
            }
        }
    };


}
