package com.brariro.android.ui.activity;

/**
 * Where a push notification without a screen of its own, or without its data, lands.
 */
public class NotificationActivity extends BaseActivity {
}
