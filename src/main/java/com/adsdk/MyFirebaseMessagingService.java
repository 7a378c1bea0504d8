/*
 * Handles incoming push messages by logging the sender and, when the message carries a P()
 * payload, posting a system notification that opens the splash activity when tapped. A refreshed
 * token is only logged.
 */
package com.adsdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.renrilin.mainactivities.RenriLinSplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import xb.v_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void d(v_2 message) {
        StringBuilder fromLog = androidx.activity.b_2.e("From: ");
        fromLog.append(message.b.getString("from"));
        AdManager.log(fromLog.toString());
        // Messages without a P() payload stop after the sender log, so no notification is posted
        // for them.
        if (message.P() != null) {
            StringBuilder bodyLog = androidx.activity.b_2.e("Message Notification Body: ");
            bodyLog.append(message.P().b);
            AdManager.log(bodyLog.toString());
            String title = message.P().a;
            String body = message.P().b;
            Intent intent = new Intent(this, RenriLinSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // From API level S on, every PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT on older releases.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            a0.p_2 builder = new a0.p_2(this, "default_channel");
            builder.s.icon = R.mipmap.ic_launcher;
            // Appending to an empty string turns a null title into the text null.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(title);
            builder.e(sb.toString());
            builder.d(body);
            builder.c(true);
            builder.g(defaultUri);
            builder.g = activity;
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            // Channels exist only from API level O, and creating one whose id already exists does
            // not add a second channel, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("default_channel", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 0 makes each new notification replace the one shown before it.
            notificationManager.notify(0, builder.a());
        }
    }

    @Override
    public final void e(String str) {
        AdManager.log("Refreshed token received");
    }
}
