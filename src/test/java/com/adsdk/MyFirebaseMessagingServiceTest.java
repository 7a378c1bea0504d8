/*
 * Checks what the messaging service posts for two kinds of push bundle by reading the notification
 * manager's shadow afterwards. A bundle with notification title and body keys must yield one
 * auto-cancelling notification on the "default_channel" channel whose tap opens the splash screen;
 * a bundle with only data keys must yield none.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.renrilin.mainactivities.RenriLinSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import xb.v_2;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void pushWithNotificationPostsOneThatOpensTheSplash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "sender");
        // Title and body use the notification keys of a push bundle; the expected title and text
        // below are taken straight from them.
        data.putString("gcm.notification.title", "New themes");
        data.putString("gcm.notification.body", "Try them now");
        service.d(new v_2(data));

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 0.
        Notification posted = shadowOf(manager).getNotification(0);
        assertNotNull(posted);
        ShadowNotification shown = shadowOf(posted);
        assertEquals("New themes", shown.getContentTitle().toString());
        assertEquals("Try them now", shown.getContentText().toString());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The channel must exist as well as the notification.
        assertNotNull(manager.getNotificationChannel("default_channel"));

        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(RenriLinSplashActivity.class.getName(), opens.getComponent().getClassName());
        // The content intent must start an activity, the splash screen, not a service or
        // broadcast.
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
    }

    @Test
    public void dataOnlyPushPostsNoNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "sender");
        // With no notification keys, only the data key, nothing may be posted.
        data.putString("theme_id", "42");
        service.d(new v_2(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
