/*
 * A screen with nothing beyond the shared base.
 */
package com.brariro.android.ui.activity;

public class ReservablesActivity extends BaseActivity {
}
