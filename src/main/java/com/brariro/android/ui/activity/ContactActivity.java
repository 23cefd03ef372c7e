/*
 * A screen with only the shared base behaviour and no content of its own.
 */
package com.brariro.android.ui.activity;

public class ContactActivity extends BaseActivity {
}
