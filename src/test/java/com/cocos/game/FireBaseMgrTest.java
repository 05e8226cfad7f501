/*
 * Checks FireBaseMgr's event logging, remote config defaults and token fetching, plus
 * FirebaseMsgService's notifications and token refresh. Results are read from the stubs' log tags
 * and from the notification manager's shadow.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FireBaseMgrTest extends AppTest {
    @Test
    public void trackEventLogsItsPairsSkipsMalformedOnesAndNeedsAName() {
        start();
        // Pairs are split on | and then on :, and "broken" has no colon, so it is dropped and the
        // event logs as level_up {k1=v1, k2=v2}.
        FireBaseMgr.trackEvent("level_up", "k1:v1|k2:v2|broken");
        // An event with an empty name logs nothing at all.
        FireBaseMgr.trackEvent("", "k1:v1");
        assertEquals(List.of("level_up {k1=v1, k2=v2}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void remoteConfigDefaultsReachTheGame() {
        start();
        // Remote config defaults reach the game as onRemoteUpdate calls, here nocombo with 0, and
        // read back as the string "0".
        assertTrue(js().contains("window.NativeAPIHelper.onRemoteUpdate('nocombo',0)"));
        assertEquals("0", FireBaseMgr.getRemoteParam("nocombo"));
    }

    @Test
    public void tokensAreObtainedAndLogged() {
        start();
        FireBaseMgr.getFCMToken();
        FireBaseMgr.getUserToken();
        js();
        // The FCM token is logged as 36 characters of hex digits and dashes.
        assertTrue(logs("FireBaseMgr").stream().anyMatch(message -> message.matches("Fcm token:[0-9a-f-]{36}")));
        // Each user-token request logs one Installations line, so two calls give two lines.
        assertEquals(List.of("Installation auth token received", "Installation auth token received"), logs("Installations"));
    }

    @Test
    public void notificationWithABodyShowsOneThatOpensTheGame() {
        // The service is built on its own, without starting the activity.
        FirebaseMsgService service = Robolectric.buildService(FirebaseMsgService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        Bundle message = new Bundle();
        message.putString("from", "sender");
        message.putString("gcm.notification.title", "Gift");
        service.onMessageReceived(new RemoteMessage(message));
        // A message with a title but no body shows no notification.
        assertEquals(0, shadowOf(manager).size());
        message.putString("gcm.notification.body", "Your daily coins are here");
        service.onMessageReceived(new RemoteMessage(message));
        // Once a body is added, a single notification appears on channel game_notification with
        // the notification icon and the message's title and body, and tapping it opens
        // AppActivity.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("game_notification", notification.getChannelId());
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
        assertEquals("Gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your daily coins are here", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A refreshed token is checked only through its log line.
        service.onNewToken("token-2");
        assertTrue(logged("FirebaseMsgService", "Refreshed token: token-2"));
    }
}
