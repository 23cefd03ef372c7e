/*
 * Turns each incoming push message into a posted system notification. The message's data map
 * supplies both the tap target, built by NotificationIntentFactory from the "type" key and the
 * whole map, and the shown title and body. One id taken from the uptime clock keys both the
 * pending intent and the notification, so messages that arrive at different moments get separate
 * entries in the tray.
 */
package com.brariro.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.brariro.android.blueorange.R;
import com.brariro.android.navigation.NotificationIntentFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Turns a push message into a notification. Its data holds "type", "title" and "body", and the
 * values that the type's screen needs.
 */
public class MessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "club";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Milliseconds of uptime cast to int serve as notification id and request code. The cast
        // wraps after about 24.8 days of uptime, which changes the number but not its use as a
        // key.
        int notificationId = (int) SystemClock.uptimeMillis();
        Intent intent = NotificationIntentFactory.create(this, data.get("type"), data);
        // A distinct request code keeps FLAG_UPDATE_CURRENT from overwriting the extras of an
        // earlier notification's pending intent. Newer Android releases require a mutability flag
        // such as FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating the same channel id again on every message
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification once it is tapped. A missing "title" or "body" key
        // gives null text.
        notificationManager.notify(notificationId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
