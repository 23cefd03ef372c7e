/*
 * Shows a notification's title and text on two lines when one is passed as "notificationDetail".
 * Otherwise the screen stays empty.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.notifications.NotificationEntity;

public class MyNotificationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationEntity notification = getEntityExtra("notificationDetail");
        if (notification != null) {
            showText(notification.title, notification.text);
        }
    }
}
