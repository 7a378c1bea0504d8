/*
 * Handles incoming push messages and token refreshes, turning them into local broadcasts, a
 * notification sound, stored preferences or status-bar notifications. Incoming data flows from r
 * into showBodyNotification and handleDataPayload, and the latter branches on whether the app is
 * in the background. Background messages go through showNotification, either to NotificationUtils
 * for display or, when the title is "Update Msg", to the version check in checkVersionAndNotify.
 * Update state is shared through AppPreferences keys for the latest version, feature text and
 * description.
 */
package com.example.mbitinternationalnew.fcm.notification.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import b.i.e.h_2;

import app.core.common.fcm.notification.util.NotificationUtils;
import app.core.common.prefs.AppPreferences;
import c.f.c.u.r;

import com.example.mbitinternationalnew.activity.MainActivity;
import com.example.mbitinternationalnew.application.MyApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Replaced with a new NotificationUtils on every simple or big-image notification, so it only
     * ever holds the helper from the latest call.
     */
    public NotificationUtils notificationHelper;

    /**
     * Builds a notification whose tap opens the app's store listing for the current package name,
     * then posts it under the fixed id 1003, so a repeated call replaces the earlier update
     * notification instead of stacking a second one.
     */
    public static void showAppUpdateNotification(Context context, int iconId, String title, String content) {
        Intent intnt;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        h_2.e_2 builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is created only when it is missing, so later calls reuse it and keep any
            // settings already applied to it.
            if (notificationManager.getNotificationChannel("com.photo.slideshow.birthdaywishes.appupdate_id") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("com.photo.slideshow.birthdaywishes.appupdate_id", "com.photo.slideshow.birthdaywishes.appupdate", 4);
                notificationChannel.setDescription("com.photo.slideshow.birthdaywishes_appupdate_channel");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new h_2.e_2(context, "com.photo.slideshow.birthdaywishes.appupdate_id");
            try {
                intnt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
            } catch (ActivityNotFoundException e) {
                intnt = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            }
            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
            intnt.setFlags(603979776);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intnt, 0);
            builder.k(title);
            builder.j(content);
            builder.v(iconId);
            builder.l(-1);
            builder.f(true);
            builder.i(resultPendingIntent);
            builder.y(null);
            builder.o(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            builder.z(new long[]{0});
        } else {
            // The pre-26 branch uses the same channel id string and the same builder calls,
            // differing only in the extra t(1) call.
            builder = new h_2.e_2(context, "com.photo.slideshow.birthdaywishes.appupdate_id");
            try {
                intnt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
            } catch (ActivityNotFoundException e2) {
                intnt = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            }
            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
            intnt.setFlags(603979776);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intnt, 0);
            builder.k(title);
            builder.j(content);
            builder.v(iconId);
            builder.l(-1);
            builder.f(true);
            builder.i(resultPendingIntent);
            builder.y(null);
            builder.o(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
            builder.z(new long[]{0});
            builder.t(1);
        }
        // The notify call sits outside both branches, so the builder from whichever branch ran is
        // the one posted.
        notificationManager.notify(1003, builder.b());
    }

    // updateText may carry a custom title and message separated by "?"
    public static void checkVersionAndNotify(String downloadedPlayStoreVersionCode, Context context, String updateText){
        // Parsed before anything else; a non-numeric string makes Float.parseFloat throw, and only
        // NameNotFoundException is caught below, so that exception leaves the method.
        float playStoreVersionCode = Float.parseFloat(downloadedPlayStoreVersionCode);
        String updated_title;
        String updatemsg;
        if(updateText.contains("?")){
            // Worked example: "New themes?Get them now" gives title "New themes" and message "Get
            // them now"; "a?b?c" splits into 3 parts and "abc?" into 1 (the trailing empty part is
            // dropped), so both fall back to the default texts.
            String[] newData = updateText.split("\\?");
            if (newData.length == 2) {
                try {
                    updated_title = newData[0];
                    updatemsg = newData[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    updated_title = "Update Beely";
                    updatemsg = "Update App and Enjoy new video themes!";
                }
            }else {
                updated_title = "Update Beely";
                updatemsg = "Update App and Enjoy new video themes!";
            }
        }else {
            updated_title = "Update Beely";
            updatemsg = "Update App and Enjoy new video themes!";
        }
        float currentAppVersionName;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String curVersionCode = pInfo.versionName;
            // The installed versionName is compared as a float, so a store value of "2.5" against
            // an installed "2.4" shows the notification, while an equal or lower value shows
            // nothing.
            currentAppVersionName = Float.parseFloat(curVersionCode);
            Log.d("VER", "playStoreVersionCode = " + playStoreVersionCode);
            Log.d("VER", "currentAppVersionName = " + currentAppVersionName);
            // Stored before the comparison, so it is saved whether or not an update is offered,
            // but only once the installed version has been read and parsed.
            AppPreferences.getInstance(context).putString("pref_key_latest_version", downloadedPlayStoreVersionCode);
            if (playStoreVersionCode > currentAppVersionName) {
                showAppUpdateNotification(context, R.drawable.icon_update, updated_title, updatemsg);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a different key from the pref_key_latest_version written in checkVersionAndNotify, so
     * both are set for an update message received in the background.
     */
    public final void saveLatestAppVersion(String latestAppVersion) {
        AppPreferences.getInstance(getApplicationContext()).putString("pref_key_latest_app_version", latestAppVersion);
    }

    public final void sendRegistrationToServer(String token) {
        // Only logs; the token is not passed on anywhere in this method.
        Log.e(TAG, "sendRegistrationToServer called");
    }

    /**
     * For an update message the image argument carries the version string and the timestamp
     * argument carries the "title?message" text, and that path skips the
     * pref_is_notification_active check.
     */
    public final void showNotification(String title, String image, String message, String timestamp, Intent intent) {
        Log.e(TAG, "showNotification call ");
        if (title.equals("Update Msg")) {
            saveLatestAppVersion(image);
            saveLatestAppFeature(message);
            checkVersionAndNotify(image , getApplicationContext() , timestamp);
        } else if (AppPreferences.getInstance(getApplicationContext()).getString("pref_is_notification_active", "1").equals("1")) {
            // A null or empty image URL gives the plain notification, and any other value gives
            // the big-image one.
            if (TextUtils.isEmpty(image)) {
                showSimpleNotification(getApplicationContext(), title, message, timestamp, intent);
            } else {
                showBigImageNotification(getApplicationContext(), title, message, timestamp, intent, image);
            }
        }
    }

    public final void showSimpleNotification(Context context, String title, String message, String timestamp, Intent intent) {
        notificationHelper = new NotificationUtils(context);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        notificationHelper.showNotificationMessage(title, message, intent);
    }

    public final void showBigImageNotification(Context context, String title, String message, String timestamp, Intent intent, String imageUrl) {
        Log.d(TAG, "showNotificationMessageWithBigImage Call");
        notificationHelper = new NotificationUtils(context);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        notificationHelper.showNotificationMessageWithImage(title, message, intent, imageUrl);
    }

    public final void saveRegistrationId(String token) {
        // Mode 0 keeps the file private to the app; commit writes synchronously, so the id is on
        // disk before t goes on to broadcast.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ah_firebase", 0).edit();
        editor.putString("regId", token);
        editor.commit();
    }

    @Override
    public void r(r remoteMessage) {
        // A null message is silently ignored.
        if (remoteMessage == null) {
        } else {
            // The two checks are independent, so one message can both trigger showBodyNotification
            // and be processed as a data payload.
            if (remoteMessage.h() != null) {
                Log.e(TAG, "Notification Body: " + remoteMessage.h().a());
                showBodyNotification(remoteMessage.h().a());
            }
            if (remoteMessage.f().size() > 0) {
                Log.e(TAG, "Data Payload: " + remoteMessage.f().toString());
                try {
                    // The toString text must parse as JSON containing a "data" object; parse and
                    // handling failures are only logged.
                    handleDataPayload(new JSONObject(remoteMessage.f().toString()));
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void t(String token) {
        // The super call runs first, and the token is then saved before the "registrationComplete"
        // intent carrying it is passed to b.r.a.a_2.b(this).d.
        super.t(token);
        Log.d("HHH", "refreshedToken received");
        saveRegistrationId(token);
        sendRegistrationToServer(token);
        Intent pushNotification = new Intent("registrationComplete");
        pushNotification.putExtra("token", token);
        b.r.a.a_2.b(this).d(pushNotification);
    }

    public final void handleDataPayload(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        try {
            // All four keys are required; a missing one throws JSONException, caught at the end,
            // so the message is dropped after logging.
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("AppName");
            String message = data.getString("AppDes");
            String image = data.getString("ImgUrl");
            String timestamp = data.getString("TimeStamp");
            try {
                // ApiCall is optional and stored as-is under its own key when present.
                if (data.has("ApiCall")) {
                    AppPreferences.getInstance(this).putString("pref_key_fource_call_api", data.getString("ApiCall"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Details defaults to the empty string and is added to the intent only when non-empty.
            String details = "";
            try {
                if (data.has("Details")) {
                    details = data.getString("Details");
                }
                if (title.equals("Update Msg")) {
                    // The description is stored for update messages in both foreground and
                    // background.
                    AppPreferences.getInstance(this).putString("pref_key_description", message);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
            // In the background a system notification is built that opens MainActivity; otherwise
            // the message is only broadcast and a sound played.
            if (NotificationUtils.isAppInBackground(getApplicationContext())) {
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                resultIntent.putExtra("message", message);
                if (!details.equalsIgnoreCase("")) {
                    resultIntent.putExtra("details", details);
                }
                showNotification(title, image, message, timestamp, resultIntent);
                return;
            }
            // The foreground path posts no status-bar notification, only the "pushNotification"
            // intent and a sound.
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            b.r.a.a_2.b(this).d(pushNotification);
            new NotificationUtils(getApplicationContext()).playNotificationSound();
            // In the foreground the version and feature text are stored and
            // MyApplication.appUpdateAction is broadcast, but checkVersionAndNotify is not called,
            // so no update notification is posted.
            if (title.equals("Update Msg")) {
                saveLatestAppVersion(image);
                saveLatestAppFeature(message);
                Intent pushNotification1 = new Intent(MyApplication.appUpdateAction);
                b.r.a.a_2.b(this).d(pushNotification1);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e2) {
            Log.e(TAG, "Exception: " + e2.getMessage());
        }
    }

    public final void showBodyNotification(String message) {
        // Acts only while the app is in the foreground; in the background this method does
        // nothing.
        if (!NotificationUtils.isAppInBackground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            b.r.a.a_2.b(this).d(pushNotification);
            new NotificationUtils(getApplicationContext()).playNotificationSound();
        }
    }

    public final void saveLatestAppFeature(String latestAppFeature) {
        // Receives the message text of an update message from both paths of handleDataPayload.
        AppPreferences.getInstance(getApplicationContext()).putString("pref_key_latest_app_feature", latestAppFeature);
    }
}
