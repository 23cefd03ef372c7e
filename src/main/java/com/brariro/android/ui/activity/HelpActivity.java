/*
 * A screen with no behaviour beyond the shared base.
 */
package com.brariro.android.ui.activity;

public class HelpActivity extends BaseActivity {
}
