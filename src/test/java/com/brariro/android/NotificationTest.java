/*
 * Checks how push data turns into screens: NotificationIntentFactory maps a notification type and
 * its data to an intent, MessagingService turns a received message into a system notification
 * whose tap opens the mapped screen, and LaunchActivity forwards a tray notification to
 * NotificationActivity. Screens are compared by the activity the package manager resolves for each
 * intent, so the tests follow where an intent really leads rather than how it was built.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.brariro.android.navigation.NotificationIntentFactory;
import com.brariro.android.service.MessagingService;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class NotificationTest extends ClubTest {

    /** The screen the system opens for the intent. */
    private String screenOf(Intent intent) {
        // Activities under the app's ui.activity package come out as bare class names, which is
        // the form the assertions use; any other activity keeps its full name and would not match.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name.replace("com.brariro.android.ui.activity.", "");
    }

    @Test
    public void intentFactoryRules() {
        // Pairs of notification type and expected screen, read two at a time; depositDetail and
        // memberShipDetail both lead to MyAccountActivity.
        String[] typesAndScreens = {"depositDetail", "MyAccountActivity", "memberShipDetail", "MyAccountActivity",
                "newsStoryDetail", "NewsStoryDetailActivity", "reservationDetail", "ReservationDetailActivity",
                "seasonTicketDetail", "SeasonTicketDetailActivity"};
        for (int i = 0; i < typesAndScreens.length; i += 2) {
            Intent intent = NotificationIntentFactory.create(app, typesAndScreens[i], Map.of("id", "7", "csPushMulticastId", "m"));
            assertEquals(typesAndScreens[i + 1], screenOf(intent));
            // Every mapped intent must carry csPushMulticastId through unchanged.
            assertEquals("m", intent.getStringExtra("csPushMulticastId"));
        }
        // newReservationForm opens the reservation form only when tabIndex is present; the same
        // data without it falls back to NotificationActivity below.
        assertEquals("ReservationActivity", screenOf(NotificationIntentFactory.create(app, "newReservationForm",
                Map.of("objectId", "l1", "startTime", "2026-12-21T08:00:00", "tabIndex", "0", "csPushMulticastId", "m"))));

        assertEquals("NotificationActivity", screenOf(NotificationIntentFactory.create(app, "newReservationForm",
                Map.of("objectId", "l1", "startTime", "2026-12-21T08:00:00", "csPushMulticastId", "m"))));
        // Even an unknown type yields an intent that keeps the multicast id.
        assertEquals("m", NotificationIntentFactory.create(app, "unknown", Map.of("csPushMulticastId", "m")).getStringExtra("csPushMulticastId"));
        // With null data a known type still falls back to NotificationActivity, and the intent
        // carries no extras at all.
        Intent bare = NotificationIntentFactory.create(app, "depositDetail", null);
        assertEquals("NotificationActivity", screenOf(bare));
        assertNull(bare.getExtras());
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensItsScreen() {
        // The service is built through Robolectric and handed the message directly, as nothing
        // delivers messages in this setup.
        Robolectric.buildService(MessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("type", "reservationDetail", "title", "Moved", "id", "res1", "csPushMulticastId", "m")));
        // get(0) takes the first posted notification, which relies on this message being the only
        // one posted.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Moved", shadowOf(notification).getContentTitle());
        // The intent saved in the notification's PendingIntent is the one resolved to a screen;
        // its id extra must come from the message's id.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("ReservationDetailActivity", screenOf(intent));
        assertEquals("res1", intent.getStringExtra("id"));
    }

    @Test
    public void launcherOpenedFromATrayNotificationShowsIt() {
        // A launcher intent carrying csPushMulticastId stands for the app being opened from a
        // notification in the tray.
        Intent tray = new Intent(app, LaunchActivity.class).putExtra("csPushMulticastId", "m-42");
        // setup runs LaunchActivity through its start-up, and openNext expects it to have started
        // NotificationActivity with the multicast id passed on.
        NotificationActivity shown = openNext(Robolectric.buildActivity(LaunchActivity.class, tray).setup().get(), NotificationActivity.class);
        assertEquals("m-42", shown.getIntent().getStringExtra("csPushMulticastId"));
    }
}
