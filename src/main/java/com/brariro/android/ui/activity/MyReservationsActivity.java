/*
 * A screen that only inherits the shared behaviour.
 */
package com.brariro.android.ui.activity;

public class MyReservationsActivity extends BaseActivity {
}
